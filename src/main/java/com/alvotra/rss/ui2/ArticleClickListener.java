/*
 * Callbacks from the article list fragment to its host: one for a tapped article, and one to show
 * or hide the host's progress indicator.
 */
package com.alvotra.rss.ui2;

import com.alvotra.rss.model.Article;

/**
 * Implemented by the activity hosting ArticleListFragment2; position is the index into
 * ListRegistry.archive, which the fragment fills from its grid before the call.
 */
public interface ArticleClickListener {
	public void onArticleClicked(int position, Article article);
	public void showProgress(boolean visible);
}
