package com.alvotra.announcement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ak;
import android.support.v4.app.o;
import android.support.v4.app.y;

/**
 * Builds an alert from the serialized Announcement. The positive button's behaviour depends on the
 * announcement's action code.
 */
public class AnnouncementDialog extends o {
    private int action;
    private String buttonText;

    // show
    public void showDialog(y fragmentManager) {
        // With a null manager nothing happens.
        if (fragmentManager != null) {
            // The tag is the same on every call, so the lookup below finds any instance left from
            // an earlier call.
            final String tag = String.valueOf(1333);
            final ak fragmentTransaction = fragmentManager.a();
            final Fragment prev = fragmentManager.a(tag);
            // 如果有，先移除
            if (prev != null) {
                fragmentTransaction.a(prev);
                fragmentTransaction.b();
            }
            a(fragmentManager, tag);
        }
    }

    // 创建
    @Override
    public Dialog c(final Bundle savedInstanceState) {
        final AlertDialog d;

        final Bundle bundle = i();
        Announcement ah = null;
        if (bundle != null) {
            ah = (Announcement) bundle.getSerializable("BUNDLE_DATA_SERIALIZED");
        }

        // When no announcement is found, the result is a null dialog.
        if (ah == null) {
            d = null;
        } else {
            action = ah.getAction();
            buttonText = ah.getVerb();

            final AlertDialog.Builder builder = new AlertDialog.Builder(j());
            builder.setTitle(ah.getTitle());
            builder.setMessage(ah.getDetail());

            final String uri = ah.getUri();
            // A null or empty verb falls back to "OK" as the label for the 1001 and 1002 buttons.
            if (buttonText == null || buttonText.length() == 0) {
                buttonText = "OK";
            }

            switch (action) {
                // open the uri
                case 1001:
                    builder.setPositiveButton(buttonText, new UrlClickListener(this, uri));
                    break;
                case 1002:
                    final String title = ah.getTitle();
                    final String detail = ah.getDetail();
                    builder.setPositiveButton(buttonText, new AnnouncementClickListener(this, title, detail, uri));
                    break;
                // Any other code, including the parser's -1, gets a plain "OK" button with no
                // listener, and the verb is ignored.
                default:
                    builder.setPositiveButton("OK", null);
                    break;
            }

            d = builder.create();
            // Enlarges the positive button text once the dialog is shown.
            d.setOnShowListener(new DialogShowListener(this, d));
        }
        return d;
    }
}
