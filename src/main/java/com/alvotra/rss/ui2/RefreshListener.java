/*
 * Handles pull gestures on the shared grid for one ArticleListFragment2. A pull-down ends the
 * grid's refreshing state at once. If the fragment has both a callback and an adapter, it then
 * shows progress and asks the adapter to refresh; the fragment's onRefreshed hides the progress. A
 * pull-up does nothing.
 */
package com.alvotra.rss.ui2;

class RefreshListener implements
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

	final ArticleListFragment2 fragment;
	
	RefreshListener(ArticleListFragment2 fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		if (ArticleListFragment2.refreshView != null)
			ArticleListFragment2.refreshView.onRefreshComplete();
		if (fragment.callback != null && fragment.adapter != null) {
			fragment.callback.showProgress(true);
			fragment.adapter.refresh();
		}
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
	}
}
