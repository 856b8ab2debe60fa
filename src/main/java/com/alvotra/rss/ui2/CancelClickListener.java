package com.alvotra.rss.ui2;

import android.content.DialogInterface;

import com.alvotra.rss.component.DialogResult;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AlertDialogFragment dialog;

    CancelClickListener(AlertDialogFragment inst) {
        dialog = inst;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onFeedItem(DialogResult.CANCEL);
        }
    }
}
