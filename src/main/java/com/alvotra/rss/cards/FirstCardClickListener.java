/*
 * When a listener is set, reports a tap on the large card by passing it the template's data and
 * the first cached article.
 */
package com.alvotra.rss.cards;

import android.view.View;

class FirstCardClickListener implements View.OnClickListener {

    final FourCardsTemplate owner;
    
    FirstCardClickListener(FourCardsTemplate fourCardsTemplate) {
        this.owner = fourCardsTemplate;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.accept(owner.getData(), owner.articles.get(0));
        }
    }

}
