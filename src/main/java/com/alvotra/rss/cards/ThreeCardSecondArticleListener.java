/*
 * Tap handler for the second mini card: sends the group data and the article at index 1 to the
 * template's callback, if set.
 */
package com.alvotra.rss.cards;

import android.view.View;

class ThreeCardSecondArticleListener implements View.OnClickListener {
    final ThreeCardNewsTemplate template;

    ThreeCardSecondArticleListener(ThreeCardNewsTemplate threeCardNewsTemplate) {
        this.template = threeCardNewsTemplate;
    }
    @Override
    public void onClick(View v) {
        if (template.listener != null) {
            template.listener.accept(template.getData(), template.articles.get(1));
        }
    }
}
