/*
 * Shows a titled message dialog with OK and CANCEL buttons and reports the user's choice as a
 * DialogResult through an optional FeedItemListener. newInstance stores the title and message in
 * the argument bundle, and onCreateDialog reads them back to build the dialog. The two button
 * listeners and onCancel all read the shared listener field at the moment of the event, so
 * setListener must be called before the user answers.
 */
package com.alvotra.rss.ui2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.alvotra.callback.FeedItemListener;
import com.alvotra.rss.component.DialogResult;

public class AlertDialogFragment extends DialogFragment {
    /**
     * Package-visible so OkClickListener and CancelClickListener can read it; while it is null,
     * every result is dropped without notice.
     */
    FeedItemListener listener;

    public static final AlertDialogFragment newInstance(String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("DIALOG_TITLE", title);
        bundle.putString("DIALOG_MESSAGE", message);

        AlertDialogFragment frag = new AlertDialogFragment();
        frag.setArguments(bundle);

        return frag;
    }

    public void setListener(FeedItemListener aListener) {
        listener = aListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String dialogTitle = getArguments().getString("DIALOG_TITLE");
        String dialogMessage = getArguments().getString("DIALOG_MESSAGE");

        return new AlertDialog.Builder(getActivity())
                .setMessage(dialogMessage)
                .setTitle(dialogTitle)
                .setPositiveButton("OK", new OkClickListener(this))
                .setNegativeButton("CANCEL", new CancelClickListener(this))
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A back press or a touch outside the dialog arrives here rather than at a button
        // listener, and it also reports CANCEL.
        super.onCancel(dialog);

        if (listener != null) {
            listener.onFeedItem(DialogResult.CANCEL);
        }
    }
}
