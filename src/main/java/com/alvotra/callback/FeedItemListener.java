/*
 * Callback that receives a DialogResult for a feed item.
 */
package com.alvotra.callback;

import com.alvotra.rss.component.DialogResult;

public interface FeedItemListener {
    void onFeedItem(DialogResult result);
}
