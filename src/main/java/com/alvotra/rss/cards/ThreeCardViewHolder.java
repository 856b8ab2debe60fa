package com.alvotra.rss.cards;

import android.widget.FrameLayout;

/**
 * Holder for the three-card row with its three mini card containers; bindView records the position
 * first, which bindArticles later checks before drawing.
 */
public class ThreeCardViewHolder extends BaseViewHolder {
    public FrameLayout firstCard;
    public FrameLayout secondCard;
    public FrameLayout thirdCard;
    final ThreeCardNewsTemplate template;

    public ThreeCardViewHolder(ThreeCardNewsTemplate threeCardNewsTemplate) {
        this.template = threeCardNewsTemplate;
    }

    @Override
    public void bindView(BaseTemplate template, int position) {
        this.setBoundPosition(position);
        ((ThreeCardNewsTemplate)template).bindCard(this,position);
    }

}
