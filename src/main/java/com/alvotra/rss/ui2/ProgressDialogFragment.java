/*
 * Base for dialogs that show a spinner while their content loads. onCreateDialog puts a
 * ProgressBar in a padded FrameLayout, sets that layout as the dialog view and then calls
 * buildContent with the builder and the container. Subclasses set the title, start loading, and
 * later replace the spinner by adding views to the container.
 */
package com.alvotra.rss.ui2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public abstract class ProgressDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ViewGroup container = new FrameLayout(getActivity());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(getActivity());
        container.addView(progressBar);
        container.setPadding(10, 10, 10, 10);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(container);
        // Called before create(), so a subclass can still set the title or buttons on the builder.
        buildContent(builder, container);

        return builder.create();
    }

    protected abstract void buildContent(AlertDialog.Builder builder, ViewGroup container);
}
