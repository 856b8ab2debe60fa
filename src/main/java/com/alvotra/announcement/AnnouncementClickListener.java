/*
 * Shares an announcement through the system share chooser when a dialog button is pressed. The
 * listener carries its own copy of the title, detail and uri, so what gets shared is fixed when
 * the listener is built. The chooser is started from the dialog fragment.
 */
package com.alvotra.announcement;

import android.content.DialogInterface;
import android.content.Intent;

class AnnouncementClickListener implements DialogInterface.OnClickListener {
    private final String title;
    private final String detail;
    private final String uri;
    final AnnouncementDialog fragment;

    AnnouncementClickListener(final AnnouncementDialog fragment, final String title, final String detail, final String uri) {
        this.fragment = fragment;
        this.title = title;
        this.detail = detail;
        this.uri = uri;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Shares the announcement the way the article screens share an article: the title as the
        // subject, and the detail and uri joined by CRLF as the text.
        final Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, title);
        i.putExtra(Intent.EXTRA_TEXT, detail + "\r\n" + uri);
        // createChooser makes the system show the app picker titled "Share" even if the user has
        // set a default app for text/plain sends.
        fragment.startActivity(Intent.createChooser(i, "Share"));
    }
}
