/*
 * Receives the three-card article request result, appends every item to the template's list as a
 * RawArticle, and calls bindArticles with the holder and position captured when the request
 * started.
 */
package com.alvotra.rss.cards;

import com.alvotra.rss.model.RawArticle;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class ThreeCardLoadCallback implements ResultListener {
    final ThreeCardNewsTemplate template;
    private final ThreeCardViewHolder holder;
    private final int position;

     ThreeCardLoadCallback(ThreeCardNewsTemplate threeCardNewsTemplate, ThreeCardViewHolder threeCardViewHolder, int position) {
        this.template = threeCardNewsTemplate;
        this.holder = threeCardViewHolder;
        this.position = position;

    }

    @Override
    public void onWorkCompleted(FeedResult result) {
        // Fewer than three items cannot fill the three cards, so they are ignored; items beyond
        // three are kept but not drawn.
        if ((result == null) || (result.getStatus() != FeedStatus.Success) || (result.getItems().size() < 3)) {
            return;
        }
        for (Object item:result.getItems()) {
            template.articles.add((RawArticle)item);
        }
        result.getItems().clear();

        template.bindArticles(holder,position);
    }
}
