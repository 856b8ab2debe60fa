/*
 * Takes a finished search for ArticleAdapter. Results replace the adapter's articles only when
 * this callback's own task was not cancelled and the result reports Success; the result's item
 * list is then cleared and the list redrawn. onSearchFinished is called after every completion
 * when a listener is set, so failed and cancelled searches are reported too.
 */
package com.alvotra.rss.adapter;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;
import com.alvotra.rss.network.SearchFeedTask;

class SearchCallback implements ResultListener {
    private final SearchFeedTask task;
    final ArticleAdapter adapter;

    SearchCallback(ArticleAdapter adapter, SearchFeedTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onWorkCompleted(FeedResult data) {
        if (this.task.isCancelled() == false
                && data != null
                && data.getStatus() == FeedStatus.Success) {
            adapter.articles.clear();
            for (Object article : data.getItems())
                adapter.articles.add(article);
            data.getItems().clear();
            adapter.notifyDataSetChanged();
        }
        if (adapter.listener != null)
            adapter.listener.onSearchFinished();
    }
}
