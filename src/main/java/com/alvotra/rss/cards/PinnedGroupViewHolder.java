package com.alvotra.rss.cards;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holder for the ad row's two images, text views and container. bindView records the position and
 * then hands this holder and that position to the template's loadAds.
 */
public class PinnedGroupViewHolder extends BaseViewHolder {
    public ImageView leftImage;
    public ImageView rightImage;
    public TextView nameView;
    public TextView descView;
    public RelativeLayout container;
    final AdsCardTemplate template;

   public PinnedGroupViewHolder(AdsCardTemplate adsCardTemplate) {
        this.template = adsCardTemplate;
    }

    @Override
    public void bindView(BaseTemplate template, int position) {
        this.setBoundPosition(position);
        ((AdsCardTemplate)template).loadAds(this,position);
    }
}
