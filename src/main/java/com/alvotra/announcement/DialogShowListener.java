/*
 * Sets the positive button text of an announcement dialog to 20sp as it appears.
 */
package com.alvotra.announcement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;

class DialogShowListener implements DialogInterface.OnShowListener {
    final AnnouncementDialog fragment;
    private final AlertDialog dialog;

    DialogShowListener(final AnnouncementDialog fragment, final AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(final DialogInterface dialogInterface) {
        // The button is looked up here, once the dialog is showing. The dialog given to the
        // constructor is used instead of dialogInterface.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }
}
