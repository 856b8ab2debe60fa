/*
 * Receives the two-card article request result; with at least two items it appends all of them to
 * the template's list as RawArticle and calls bindArticles with the holder and position captured
 * at request time.
 */
package com.alvotra.rss.cards;

import com.alvotra.rss.model.RawArticle;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class TwoCardLoadCallback implements ResultListener {
    final TwoCardNewsTemplate template;
    private final TwoCardViewHolder holder;
    private final int position;

    TwoCardLoadCallback(TwoCardNewsTemplate twoCardNewsTemplate, TwoCardViewHolder twoCardViewHolder, int position) {
        this.template = twoCardNewsTemplate;
        this.holder = twoCardViewHolder;
        this.position = position;

    }

    @Override
    public void onWorkCompleted(FeedResult result) {
        // A single item cannot fill both cards, so it is handled like a failure.
        if ((result == null) || (result.getStatus() != FeedStatus.Success) || (result.getItems().size() < 2)) {
            return;
        }

        for (Object item:result.getItems()) {
            template.articles.add((RawArticle)item);
        }
        result.getItems().clear();
        template.bindArticles(holder,position);
    }
}
