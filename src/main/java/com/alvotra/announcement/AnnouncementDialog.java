/*
 * Shows an Announcement from the fragment arguments as an AlertDialog with one positive button.
 * That button opens the announcement's uri, passes its title, detail and uri to
 * AnnouncementClickListener, or just closes. Callers must put the Announcement under the key
 * BUNDLE_DATA_SERIALIZED before calling showDialog. showDialog first removes any earlier dialog
 * under the same tag, then shows this one.
 */
package com.alvotra.announcement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class AnnouncementDialog extends DialogFragment {
    private int action;
    private String buttonText;

    // show
    public void showDialog(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            // Every instance uses this same tag, so findFragmentByTag finds any earlier
            // announcement dialog.
            final String tag = String.valueOf(1333);
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            final Fragment prev = fragmentManager.findFragmentByTag(tag);
            // 如果有，先移除
            if (prev != null) {
                fragmentTransaction.remove(prev);
                // The removal is committed as its own transaction; show() then adds this fragment
                // in a separate one.
                fragmentTransaction.commit();
            }
            show(fragmentManager, tag);
        }
    }

    // 创建
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog d;

        final Bundle bundle = getArguments();
        Announcement announcement = null;
        if (bundle != null) {
            announcement = (Announcement) bundle.getSerializable("BUNDLE_DATA_SERIALIZED");
        }

        // With no arguments, or no Announcement under the key, onCreateDialog builds nothing and
        // returns null.
        if (announcement == null) {
            d = null;
        } else {
            action = announcement.getAction();
            buttonText = announcement.getVerb();

            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(announcement.getTitle());
            builder.setMessage(announcement.getDetail());

            final String uri = announcement.getUri();
            // A null or empty verb falls back to "OK", so the button never has an empty label.
            if (buttonText == null || buttonText.length() == 0) {
                buttonText = "OK";
            }

            switch (action) {
                // open the uri
                case 1001:
                    builder.setPositiveButton(buttonText, new UrlClickListener(this, uri));
                    break;
                case 1002:
                    final String title = announcement.getTitle();
                    final String detail = announcement.getDetail();
                    builder.setPositiveButton(buttonText, new AnnouncementClickListener(this, title, detail, uri));
                    break;
                // Unknown actions ignore the verb and show a plain OK button with no listener.
                default:
                    builder.setPositiveButton("OK", null);
                    break;
            }

            d = builder.create();
            // Once the dialog is showing, the listener enlarges the positive button's text.
            d.setOnShowListener(new DialogShowListener(this, d));
        }
        return d;
    }
}
