/*
 * Keeps every link clicked in the article WebView loading in that same view: the URL is loaded
 * there again, and returning true tells the WebView the host handled it.
 */
package com.alvotra.rss.ui2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient2 extends WebViewClient {
	final ArticleWebFragment fragment;

	ArticleWebViewClient2(ArticleWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
