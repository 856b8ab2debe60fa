/*
 * Reports DialogResult.OK to the owning AlertDialogFragment's listener when the positive button is
 * pressed; nothing happens if no listener was set.
 */
package com.alvotra.rss.ui2;

import android.content.DialogInterface;

import com.alvotra.rss.component.DialogResult;

class OkClickListener implements DialogInterface.OnClickListener {
    final AlertDialogFragment dialog;

    OkClickListener(AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onFeedItem(DialogResult.OK);
        }
    }
}
