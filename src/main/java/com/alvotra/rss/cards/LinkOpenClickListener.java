package com.alvotra.rss.cards;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the pendingImages entry at the current imageIndex as a URL.
 */
class LinkOpenClickListener implements View.OnClickListener {
    final AdsCardTemplate template;

    LinkOpenClickListener(AdsCardTemplate adsCardTemplate) {
        this.template = adsCardTemplate;
    }

    @Override
    public void onClick(View v) {
        // imageIndex cycles over imageUrls, so it is valid for pendingImages only when both arrays
        // have the same length.
        if (template.pendingImages == null || template.pendingImages.length != template.imageUrls.length) {
           return;
        }

        Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(template.pendingImages[template.imageIndex]));
        v.getContext().startActivity(urlIntent);
    }
}
