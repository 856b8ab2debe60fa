/*
 * Receives the one-card article request result, appends each item to the template's list as a
 * RawArticle, and calls bindArticles with the holder and position saved when the request began;
 * that method then skips drawing if the holder was rebound. Null, failed or empty results change
 * nothing.
 */
package com.alvotra.rss.cards;

import com.alvotra.rss.model.RawArticle;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class OneCardLoadCallback implements ResultListener {
    private final OneCardViewHolder holder;
    private final int position;
    final OneCardNewsTemplate template;

    OneCardLoadCallback(OneCardNewsTemplate oneCardNewsTemplate, OneCardViewHolder oneCardViewHolder, int position) {
        this.template = oneCardNewsTemplate;
        this.holder = oneCardViewHolder;
        this.position = position;
    }
    @Override
    public void onWorkCompleted(FeedResult result) {
        if ((result == null) || (result.getStatus() != FeedStatus.Success) || (result.getItems().size() < 1)) {
            return;
        }
        for (Object item:result.getItems()) {
            template.articles.add((RawArticle)item);
        }
        result.getItems().clear();
        template.bindArticles(holder,position);
    }
}
