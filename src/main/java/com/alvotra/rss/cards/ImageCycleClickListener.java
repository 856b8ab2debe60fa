/*
 * Advances the ad template's shared image index on each tap and shows the next image URL in the
 * holder's left image, wrapping back to the first image after the last one.
 */
package com.alvotra.rss.cards;

import android.view.View;

import com.alvotra.rss.network.ImageLoaderHelper;

class ImageCycleClickListener implements View.OnClickListener {
    private final PinnedGroupViewHolder holder;
    final AdsCardTemplate template;

    ImageCycleClickListener(AdsCardTemplate adsCardTemplate, PinnedGroupViewHolder pinnedGroupViewHolder) {
        this.template = adsCardTemplate;
        this.holder = pinnedGroupViewHolder;
    }

    @Override
    public void onClick(View v) {
        // The modulo wraps the index; for example, with 3 URLs, index 2 becomes 0.
        this.template.imageIndex = (this.template.imageIndex + 1) % this.template.imageUrls.length;
        ImageLoaderHelper.getImageLoader().displayImage(this.template.imageUrls[this.template.imageIndex], this.holder.leftImage);
    }
}
