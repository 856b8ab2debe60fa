/*
 * Drives paging for the navigation drawer list. On each scroll it asks the drawer's PagingListener
 * for more items once the last visible row is within one row of the end. The fragment's shared
 * loading flag ensures that only one request is made until something clears that flag.
 */
package com.alvotra.rss.ui2;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final NavigationDrawerFragment fragment;

    ListScrollListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!fragment.loading && fragment.adapter != null && fragment.adapter.getCount() > 0) {
            // Example: first visible 10, 8 visible and 19 in total give 10 + 8 + 1 = 19, which
            // reaches the total and triggers a load.
            if (firstVisibleItem + visibleItemCount + 1 >= totalItemCount) {
                // Request the next page only once while loading
                if (fragment.listener != null) {
                    fragment.loading = true;
                    fragment.listener.onLoadMore();
                }
            }
        }
    }
}
