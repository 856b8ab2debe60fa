/*
 * Handles a click on one article row. It holds the article and position captured at bind time and
 * passes both to the adapter's ArticleListener, looked up at click time, when one is set.
 */
package com.alvotra.rss.adapter;

import android.view.View;

import com.alvotra.rss.model.Article;

class ArticleClickListener implements View.OnClickListener {
    private final int position;
    private final Article article;
    final ArticleAdapter owner;

    ArticleClickListener(ArticleAdapter owner, Article article, int position) {
        this.owner = owner;
        this.article = article;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.listener != null)
            this.owner.listener.onItemClick(this.article, this.position);
    }
}
