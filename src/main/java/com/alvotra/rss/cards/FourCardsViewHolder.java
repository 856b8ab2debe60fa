package com.alvotra.rss.cards;

import android.widget.FrameLayout;

public class FourCardsViewHolder extends BaseViewHolder {
    public FrameLayout card1;
    public FrameLayout card2;
    public FrameLayout card3;
    public FrameLayout largeCard;

    final FourCardsTemplate owner;
    
    public FourCardsViewHolder(FourCardsTemplate fourCardsTemplate) {
        this.owner = fourCardsTemplate;
    }

    @Override
    public void bindView(BaseTemplate template, int position) {
        // Stored before loading so a later async callback can tell whether this holder now shows
        // another position.
        setBoundPosition(position);
        ((FourCardsTemplate)template).loadArticles(this, position);
    }
}
