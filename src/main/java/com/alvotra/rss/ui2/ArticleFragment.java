/*
 * Shows one article from the shared ListRegistry.archive list in a WebView, chosen by an index
 * carried in the fragment arguments. onCreateView builds and configures the WebView, restores the
 * saved text zoom from the default shared preferences and loads the article link. applyTextZoom
 * can be called later to change the zoom on a live view; before Ice Cream Sandwich it falls back
 * to the coarse steps of toTextSize.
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

import java.util.HashMap;
import java.util.Map;

import com.alvotra.rss.R;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.component.JsInterface;

public class ArticleFragment extends Fragment {
    /**
     * Stays -1 until onCreateView reads the argument.
     */
    private int articleIndex = -1;
    private WebView webView;

    public static ArticleFragment newInstance(int position) {
        ArticleFragment fragment = new ArticleFragment();
        // Kept in the arguments, so a fragment the system recreates reads the same index.
        Bundle arguments = new Bundle();
        arguments.putInt("ARTICLE_INDEX", position);
        fragment.setArguments(arguments);

        return fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with no parent, so the WebView itself is the fragment's root view and is
        // returned as is.
        webView = (WebView) getActivity().getLayoutInflater().inflate(R.layout.fragment_article_item, null);
        webView.setWebViewClient(new ArticleWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Before API 17 a page's script reaches every public method of the bridge by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            webView.addJavascriptInterface(new JsInterface(getActivity()), "JavaScriptInterface");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // -1 marks a missing setting, and the first run stores the default of 100 so later reads
        // find a real value.
        int textZoom = preferences.getInt("TEXT_ZOOM", -1);
        if (textZoom == -1) {
            textZoom = 100;
            preferences.edit().putInt("TEXT_ZOOM", 100).commit();
        }

        // Applied before loadUrl, so the page is drawn at the saved zoom from the start.
        applyTextZoom(textZoom);

        articleIndex = getArguments().getInt("ARTICLE_INDEX", -1);
        // The stored index must be a valid position in ListRegistry.archive when the view is
        // created.
        Article article = (Article) ListRegistry.archive.get(articleIndex);
        Map<String,String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("TINNHANH-EXTERN", "gzip");
        webView.loadUrl(article.getLink(), extraHeaders);

        return webView;
    }

    /**
     * Maps a zoom percentage to a legacy TextSize step. Only 50, 75, 100 and 150 have their own
     * step; any other value, such as 125 or 200, becomes LARGEST.
     */
    public WebSettings.TextSize toTextSize(int value) {
        WebSettings.TextSize ts;
        switch (value) {
            case 50:
                ts = WebSettings.TextSize.SMALLEST;
                break;
            case 75:
                ts = WebSettings.TextSize.SMALLER;
                break;
            case 100:
                ts = WebSettings.TextSize.NORMAL;
                break;
            case 150:
                ts = WebSettings.TextSize.LARGER;
                break;
            default:
                ts = WebSettings.TextSize.LARGEST;
                break;
        }
        return ts;
    }

    @SuppressWarnings("deprecation")
    public void applyTextZoom(int textZoom) {
        // Does nothing before onCreateView has created the view, or once the fragment is no longer
        // attached to an activity.
        if (webView != null && getActivity() != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                webView.getSettings().setTextZoom(textZoom);
            else
                webView.getSettings().setTextSize(toTextSize(textZoom));
        }

    }
}
