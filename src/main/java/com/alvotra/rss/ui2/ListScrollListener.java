package com.alvotra.rss.ui2;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final NavigationDrawerFragment fragment;

    ListScrollListener(NavigationDrawerFragment inst) {
        fragment = inst;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        if (!fragment.loading && fragment.adapter != null && fragment.adapter.getCount() > 0) {
            if (i + i1 + 1 >= i2) {
                // Request the next page only once while loading
                if (fragment.listener != null) {
                    fragment.loading = true;
                    fragment.listener.onLoadMore();
                }
            }
        }
    }
}
