/*
 * Tap handler for the medium card: sends the group data and the article at index 0 to the
 * template's callback, when set.
 */
package com.alvotra.rss.cards;

import android.view.View;

class TwoCardFirstArticleListener implements View.OnClickListener {
   final TwoCardNewsTemplate template;

    TwoCardFirstArticleListener(TwoCardNewsTemplate twoCardNewsTemplate) {
        this.template = twoCardNewsTemplate;
    }
    @Override
    public void onClick(View v) {
        if (template.listener != null) {
            template.listener.accept(template.getData(), template.articles.get(0));
        }
    }
}
