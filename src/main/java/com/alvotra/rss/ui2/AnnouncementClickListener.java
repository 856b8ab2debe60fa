/*
 * Forwards a tap on the drawer's announcement label to the drawer's callbacks. The tap is ignored
 * while the callbacks are null, as they are before attach and after detach.
 */
package com.alvotra.rss.ui2;

import android.view.View;

final class AnnouncementClickListener implements View.OnClickListener {
    final NavigationDrawerFragment2 fragment;

    AnnouncementClickListener(NavigationDrawerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.callbacks != null) {
            this.fragment.callbacks.onAnnouncementClicked();
        }
    }
}
