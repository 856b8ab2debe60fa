/*
 * When the card is tapped, passes the template's group data and its first loaded article to the
 * template's callback, if one is set.
 */
package com.alvotra.rss.cards;

import android.view.View;

 class OneCardArticleListener implements View.OnClickListener {
    final OneCardNewsTemplate template;

    OneCardArticleListener(OneCardNewsTemplate oneCardNewsTemplate) {
        this.template = oneCardNewsTemplate;
    }
    @Override
    public void onClick(View v) {
        if (template.listener != null) {
            template.listener.accept(template.getData(), template.articles.get(0));
        }
    }
}
