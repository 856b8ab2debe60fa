package com.alvotra.rss.ui2;

class RefreshListener implements
		com.handmark.pulltorefresh.library.m {

	final ArticleListFragment2 fragment;
	
	RefreshListener(ArticleListFragment2 fragment){
		this.fragment = fragment;
	}
	
	/**
	 * The refresh is skipped when the fragment is detached (callback null) or has no adapter yet.
	 */
	@Override
	public void a(com.handmark.pulltorefresh.library.e refreshView) {
		if (ArticleListFragment2.refreshView != null)
			ArticleListFragment2.refreshView.k();
		if (fragment.callback != null && fragment.adapter != null) {
			fragment.callback.setLoading(true);
			fragment.adapter.refresh();
		}
	}

	@Override
	public void b(com.handmark.pulltorefresh.library.e refreshView) {
	}
}
