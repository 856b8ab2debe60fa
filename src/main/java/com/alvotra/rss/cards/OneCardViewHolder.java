/*
 * Holder for the one-card row, adding the large card container. Binding stores the position before
 * calling bindCard, so later load callbacks can compare against it.
 */
package com.alvotra.rss.cards;

import android.widget.FrameLayout;

public class OneCardViewHolder extends BaseViewHolder {
    public FrameLayout cardLayout;
    final OneCardNewsTemplate template;

    public OneCardViewHolder(OneCardNewsTemplate oneCardNewsTemplate) {
        this.template = oneCardNewsTemplate;
    }
    @Override
    public void bindView(BaseTemplate template, int position) {
        this.setBoundPosition(position);
        ((OneCardNewsTemplate)template).bindCard(this,position);
    }
}
