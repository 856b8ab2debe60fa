/*
 * Forwards a tap on an article row's checkbox to the adapter's ArticleListener2, with the article
 * and position captured at bind time. It does nothing when no listener is set.
 */
package com.alvotra.rss.adapter;

import android.view.View;

import com.alvotra.rss.model.Article;

class ArticleClickListener2 implements View.OnClickListener {
	
	final ArticleAdapter2 owner;
	private final Article item;
	private final int position;

	ArticleClickListener2(ArticleAdapter2 owner, Article item,
			int position) {
		this.owner = owner;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onArticleClick(this.item, this.position);
		}
	}
}
