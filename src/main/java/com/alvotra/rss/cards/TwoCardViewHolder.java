package com.alvotra.rss.cards;

import android.widget.FrameLayout;

/**
 * Holder for the two-card row's medium and mini card containers; bindView stores the position
 * before calling bindCard, since bindArticles compares against it.
 */
public class TwoCardViewHolder extends BaseViewHolder {
    public FrameLayout firstCard;
    public FrameLayout secondCard;
    final TwoCardNewsTemplate template;

   public TwoCardViewHolder(TwoCardNewsTemplate twoCardNewsTemplate) {
        this.template = twoCardNewsTemplate;
    }

    @Override
    public void bindView(BaseTemplate template, int position) {
        this.setBoundPosition(position);
        ((TwoCardNewsTemplate) template).bindCard(this, position);
    }
}
