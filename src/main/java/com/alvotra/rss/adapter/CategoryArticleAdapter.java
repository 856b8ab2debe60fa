/*
 * Loads articles for a category index instead of a single category. Each request sends
 * CategoryIndexID and, when cached entries exist, a comma-joined CategoryID list of the selected
 * Tab entries read from a cached <categoryId>.xml file. It overrides the endpoint and all three
 * parameter builders of ArticleAdapter2, and keeps the base class's load methods, callbacks and
 * row binding.
 */
package com.alvotra.rss.adapter;

import android.content.Context;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.rss.model.parser.CategorySourceParser;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.Tab;
import com.alvotra.rss.util.DisplayConfig;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CategoryArticleAdapter extends ArticleAdapter2 {

	/**
	 * Filled from the cached file on the first request that finds it, then kept. It is not re-read
	 * while it holds any entries.
	 */
	private List categoryItems = new LinkedList();
	
	public CategoryArticleAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Reads the file only while categoryItems is empty, so a missing or unreadable file is tried
	 * again on each request. For example, selected tabs with indices 3, 7 and 12 produce
	 * CategoryID=3,7,12. With no cached entries, no CategoryID is added.
	 */
	private void appendCategoryIds(List requestParams){
		if (categoryItems.size() == 0) {
			String fileName = String.format("%d.xml", this.categoryId);
			String filePath = DisplayConfig.getInstance().buildPath(fileName);
			File file = new File(filePath);
			if (file.exists()) {
				try {
					List cachedItems = XmlUtils
							.readList("CategorySource",
									new CategorySourceParser(), filePath);

					for (Object item : cachedItems) {
						this.categoryItems.add(item);
					}

					cachedItems.clear();

				} catch (Exception x) {
					x.printStackTrace();
				}
			}
		}

		if (this.categoryItems.size() > 0) {
			StringBuilder ids = new StringBuilder();
			for (Object item : this.categoryItems) {
				Tab tab = (Tab) item;
				if (tab.isSelected()) {
					if (ids.length() == 0) {
						ids.append(String.valueOf(tab.getIndex()));
					} else
						ids.append("," + String.valueOf(tab.getIndex()));
				}
			}
			requestParams.add(new BasicNameValuePair("CategoryID", ids
					.toString()));
		}
	}
	@Override
	protected String getUrl(){
		return "http://news.example/RequestArticleIndexv3.ashx";
	}
	/**
	 * Unlike the base class, categoryId is sent as CategoryIndexID, and CategoryID carries the
	 * selected tab indices.
	 */
	@Override
	protected List buildRequestParams(Void... params) {

		List requestParams = new LinkedList();
		requestParams.add(new BasicNameValuePair("CategoryIndexID", String
				.valueOf(categoryId)));

		appendCategoryIds(requestParams);
		return requestParams;
	}

	@Override
	protected List buildNewerParams(Void... params) {
		List requestParams = new LinkedList();
		requestParams.add(new BasicNameValuePair("CategoryIndexID", String
				.valueOf(categoryId)));

		// Anchors on the first article's getDateModified value as NewDate, like the base class.
		if (this.articles.size() > 0) {
			Article loadedItem = (Article) this.articles.get(0);
			requestParams.add(new BasicNameValuePair("NewDate", loadedItem
					.getDateModified()));
		}
		appendCategoryIds(requestParams);
		return requestParams;
	}

	@Override
	protected List buildOlderParams(Void... params) {
		List requestParams = new LinkedList();
		requestParams.add(new BasicNameValuePair("CategoryIndexID", String
				.valueOf(categoryId)));
		if (this.articles.size() > 0) {
			Article loadedItem = (Article) this.articles
					.get(this.articles.size() - 1);

			// Anchors on the last article's getDateModified value as OldDate, like the base class.
			requestParams.add(new BasicNameValuePair("OldDate", loadedItem
					.getDateModified()));

		}
		appendCategoryIds(requestParams);
		return requestParams;
	}
}
