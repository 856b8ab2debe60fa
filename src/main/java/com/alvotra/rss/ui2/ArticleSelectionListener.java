/*
 * Receives the archive index of the article the user picked in the drawer list.
 */
package com.alvotra.rss.ui2;

public interface ArticleSelectionListener {
	public void onArticleSelected(int index);
}
