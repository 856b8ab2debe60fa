/*
 * Tapping the dialog's positive button starts an ACTION_VIEW intent for the announcement's url,
 * launched from the dialog fragment.
 */
package com.alvotra.announcement;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UrlClickListener implements DialogInterface.OnClickListener {
    private final String url;
    final AnnouncementDialog fragment;

    UrlClickListener(final AnnouncementDialog fragment, final String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The url is parsed only at click time, not when the dialog is built.
        final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        fragment.startActivity(i);
    }
}
