/*
 * Handles the ad feed result. It takes the first item as the template's ad details, splits its
 * image and web URL strings into arrays, then asks the template to bind ads for the captured
 * holder and position. Null, failed or empty results leave the template unchanged.
 */
package com.alvotra.rss.cards;

import com.alvotra.rss.model.FeedDetails;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class PinnedGroupLoadCallback implements ResultListener {
    final AdsCardTemplate template;
    private final PinnedGroupViewHolder holder;
    private final int position;

    PinnedGroupLoadCallback(AdsCardTemplate adsCardTemplate, PinnedGroupViewHolder pinnedGroupViewHolder, int position) {
        this.template = adsCardTemplate;
        this.holder = pinnedGroupViewHolder;
        this.position = position;

    }

    @Override
    public void onWorkCompleted(FeedResult result) {
        if ((result == null) || (result.getStatus() != FeedStatus.Success) || (result.getItems().size() < 1)) {
            return;
        }
        this.template.adsInfo = (FeedDetails) result.getItems().get(0);
        result.getItems().clear();
        // split takes a regex, so the pipe is escaped; for example, "a.png|b.png" gives two image
        // URLs.
        this.template.imageUrls = this.template.adsInfo.getImageUrl().split("\\|");
        this.template.linkUrls = this.template.adsInfo.getWebUrl().split("\\|");
        this.template.bindAds(holder,position);
    }
}
