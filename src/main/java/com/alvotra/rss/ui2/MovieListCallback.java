/*
 * Receives the movie feed result for MovieListFragment and replaces the adapter's contents only on
 * success with at least one item. The adapter is paused while it is cleared and refilled and
 * resumed afterwards, and the result list is emptied once it has been copied. A failed or empty
 * result leaves the current list untouched.
 */
package com.alvotra.rss.ui2;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class MovieListCallback implements ResultListener {
    final MovieListFragment fragment;

    MovieListCallback(MovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWorkCompleted(FeedResult result) {
        if (result.getStatus() == FeedStatus.Success) {
            if (result.getItems().size() > 0) {
                fragment.adapter.pause();
                fragment.adapter.clear();
                for (Object item: result.getItems()) {
                    fragment.adapter.addItem(item);
                }
                result.getItems().clear();
                fragment.adapter.resume();
            }
        }
    }
}
