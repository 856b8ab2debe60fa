package com.alvotra.rss.cards;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the linkUrls entry at the current imageIndex as a URL.
 */
class LinkOpenClickListener implements View.OnClickListener {
    final AdsCardTemplate template;

    LinkOpenClickListener(AdsCardTemplate adsCardTemplate) {
        this.template = adsCardTemplate;
    }

    @Override
    public void onClick(View v) {
        // imageIndex cycles over imageUrls, so it is valid for linkUrls only when both arrays
        // have the same length.
        if (template.linkUrls == null || template.linkUrls.length != template.imageUrls.length) {
           return;
        }

        Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(template.linkUrls[template.imageIndex]));
        v.getContext().startActivity(urlIntent);
    }
}
