/*
 * Tap handler for the mini card: sends the group data and the article at index 1 to the template's
 * callback, when set.
 */
package com.alvotra.rss.cards;

import android.view.View;

class TwoCardSecondArticleListener implements View.OnClickListener {
    final TwoCardNewsTemplate template;

    TwoCardSecondArticleListener(TwoCardNewsTemplate twoCardNewsTemplate) {
        this.template = twoCardNewsTemplate;
    }
    @Override
    public void onClick(View v) {
        if (template.listener != null) {
            template.listener.accept(template.getData(), template.articles.get(1));
        }
    }
}
