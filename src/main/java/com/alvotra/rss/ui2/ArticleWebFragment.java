/*
 * Opens one archive entry's link in a WebView with JavaScript on, and ArticleWebViewClient2 keeps
 * navigation inside that view. The text zoom comes from the TEXT_ZOOM preference. It is applied
 * with setTextZoom on API 14 and later, and mapped onto a coarse TextSize on older systems.
 */
package com.alvotra.rss.ui2;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.FeedMeta;
import com.alvotra.rss.model.ListRegistry;

/**
 * Shows one archive entry in a WebView; the index is set only through newInstance, which keeps
 * it in the arguments so that a fragment the system recreates reads the same one.
 */
public class ArticleWebFragment extends Fragment {
	private int articleIndex = -1;
	private WebView webView;

	public static ArticleWebFragment newInstance(int index) {
		ArticleWebFragment f = new ArticleWebFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("ARTICLE_INDEX", index);
		f.setArguments(arguments);
		return f;
	}

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		webView = (WebView) getActivity().getLayoutInflater().inflate(R.layout.fragment_article_item, null);
		webView.setWebViewClient(new ArticleWebViewClient2(this));
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// -1 marks an unset preference; it is replaced by 100 and saved, so later reads find a
		// value.
		int textZoom = preferences.getInt("TEXT_ZOOM", -1);
		if (textZoom ==-1 ){
			textZoom = 100;
			preferences.edit().putInt("TEXT_ZOOM", textZoom).commit();
		}
		// This runs after webView is assigned, so applyTextZoom's null check passes here.
		applyTextZoom(textZoom);
		
		articleIndex = getArguments().getInt("ARTICLE_INDEX", -1);
		FeedMeta item = (FeedMeta) ListRegistry.archive.get(articleIndex);
		// getLink holds the address to open, as in the entries built by
		// BookmarkDialogFragment.appendBookmark.
		webView.loadUrl(item.getLink());
		return webView;
	}
	
	/**
	 * Only the exact zoom values 50, 75, 100 and 150 map to their own sizes. Any other value, such
	 * as 125 or 200, falls through to LARGEST.
	 */
	public WebSettings.TextSize toTextSize(int textZoom){
		switch (textZoom) {
		case 50:
			return WebSettings.TextSize.SMALLEST;
		case 75:
			return WebSettings.TextSize.SMALLER;
		case 100:
			return WebSettings.TextSize.NORMAL;
		case 150:
			return WebSettings.TextSize.LARGER;
		default:
			return WebSettings.TextSize.LARGEST;
		}
	}
	
	public void applyTextZoom(int textZoom) {
		// The method does nothing before onCreateView has built the view or once the fragment is
		// detached.
		if (webView == null || getActivity() == null)
			return;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {// 14
			webView.getSettings().setTextZoom(textZoom);
		} else {
			webView.getSettings().setTextSize(toTextSize(textZoom));
		}
	}
}
