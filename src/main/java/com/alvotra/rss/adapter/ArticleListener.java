/*
 * Receives row clicks with their article and position, and the end of each search.
 */
package com.alvotra.rss.adapter;

import com.alvotra.rss.model.Article;

public interface ArticleListener {
    void onItemClick(Article article, int position);
    void onSearchFinished();
}
