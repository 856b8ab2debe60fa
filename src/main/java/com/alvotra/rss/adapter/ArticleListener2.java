/*
 * Callbacks that ArticleAdapter2 fires when a row's checkbox is tapped and after each kind of
 * load.
 */
package com.alvotra.rss.adapter;

import com.alvotra.rss.model.Article;

public interface ArticleListener2{
 void onArticleClick(Article item, int position);
 void onNewerLoaded();
 void onOlderLoaded();
 void onRefreshed();
	
}
