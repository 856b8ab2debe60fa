package com.alvotra.rss.cards;

import com.alvotra.rss.model.RawArticle;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

/**
 * Fills the template's article cache when a load finishes, then rebinds the holder if it still
 * shows the position given at load time.
 */
class ArticleLoadCallback implements ResultListener {
    
    final FourCardsTemplate owner;
    private final FourCardsViewHolder holder;
    private final int position;

    ArticleLoadCallback(FourCardsTemplate fourCardsTemplate, FourCardsViewHolder holder, int position) {
        this.owner = fourCardsTemplate;
        this.holder = holder;
        this.position = position;
    }
    
    @Override
    public void onWorkCompleted(FeedResult result) {
        // Fewer than four items, a failure or a null result binds nothing. Clicks stay disabled
        // and the next bind fetches again.
        if (result != null && result.getStatus() == FeedStatus.Success && result.getItems().size() >= 4) {
            // Load articles
            for (Object item : result.getItems()) {
                owner.articles.add((RawArticle)item);
            }
            // Items are cleared from the result once they are copied into the cache.
            result.getItems().clear();
            
            // Bind another time
            owner.bindArticles(holder, position);
        }
    }

}
