/*
 * Callbacks for paged lists: onLoadMore asks for the next page, and onPageChanged reports a
 * position change.
 */
package com.alvotra.rss.ui2;

public interface PagingListener {
    void onLoadMore();
    void onPageChanged(int position);
}
