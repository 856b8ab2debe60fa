/*
 * Loads and pages the articles of one pinned group in the group screen's grid. The base
 * ArticleAdapter2 drives the loads. This subclass supplies the service address and request
 * parameters, and handles its own load callbacks by showing or hiding the activity's views. Newer
 * articles are anchored on the first loaded article's date and older ones on the last one's.
 */
package com.alvotra.rss;

import android.view.View;

import com.alvotra.rss.adapter.ArticleAdapter2;
import com.alvotra.rss.adapter.ArticleListener2;
import com.alvotra.rss.model.Article;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Pages the articles of one pinned group like ArticleAdapter2, sending the group's id (the Block's
 * groupId) as PinnedGroupID instead of a CategoryID. It is its own listener and updates the views of
 * PinnedGroupActivity.
 */
class PinnedGroupArticleAdapter extends ArticleAdapter2 implements ArticleListener2 {

	final PinnedGroupActivity activity;

	PinnedGroupArticleAdapter(PinnedGroupActivity activity) {
		super(activity);
		this.activity = activity;
		// Registering itself means the onNewerLoaded, onOlderLoaded, onRefreshed and
		// onArticleClick calls below reach this object.
		setListener(this);
	}

	public void loadArticles() {
		// The first load goes through loadNewer; with the list still empty, no NewDate is sent, so
		// only PinnedGroupID goes out.
		loadNewer();
	}

	@Override
	protected String getUrl() {
		return "http://news-service.example/RequestArticleInPinnedGroup.ashx";
	}

	@Override
	protected List buildRequestParams(Void... params) {
		// A new list is built on every call, so the builders below can add to it without touching
		// an earlier request.
		List requestParams = new LinkedList();
		requestParams.add(new BasicNameValuePair("PinnedGroupID",
				activity.pinnedGroup.getGroupId()));
		return requestParams;
	}

	@Override
	protected List buildNewerParams(Void... params) {
		List requestParams = buildRequestParams();
		// Anchors on the first article's getDateModified value as NewDate, like the base class.
		if (this.articles.size() > 0) {
			// For example, with three articles loaded, NewDate comes from index 0 and OldDate from
			// index 2, so each request asks for the range just outside what is held.
			Article loadedItem = (Article) this.articles.get(0);
			requestParams.add(new BasicNameValuePair("NewDate", loadedItem
					.getDateModified()));
		}
		return requestParams;
	}

	@Override
	protected List buildOlderParams(Void... params) {
		List requestParams = buildRequestParams();
		// Anchors on the last article's getDateModified value as OldDate, like the base class.
		if (this.articles.size() > 0) {
			Article loadedItem = (Article) this.articles
					.get(this.articles.size() - 1);
			requestParams.add(new BasicNameValuePair("OldDate", loadedItem
					.getDateModified()));
		}
		return requestParams;
	}

	@Override
	public void onArticleClick(Article article, int position) {
		// With no thumbnail the bookmark dialog opens; with one, the thumbnail is cleared and the
		// grid redrawn without a dialog.
		if (!article.hasThumbnail()) {
			activity.showBookmarkDialog(article);
		} else {
			article.setThumbnail(null);
			notifyDataSetChanged();
		}
	}

	@Override
	public void onNewerLoaded() {
		activity.loadingSpinner.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.VISIBLE);
		// With no items, noContentView is shown instead of leaving an empty grid.
		activity.noContentView.setVisibility(getCount() > 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onOlderLoaded() {
	}

	@Override
	public void onRefreshed() {
		// A pull-refresh shows only the top progress bar, so that is the only thing hidden here,
		// along with ending the pull gesture.
		activity.progressBar.setVisibility(View.GONE);
		activity.articleGrid.onRefreshComplete();
	}
}
