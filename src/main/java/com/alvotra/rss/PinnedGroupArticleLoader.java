/*
 * Fetches a pinned group's articles, sending the current article's modification date as NewDate.
 * It inserts them at the front of the shared archive and shifts articleIndex so it still points at
 * the same article.
 */
package com.alvotra.rss;

import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.parser.ArticleSummaryParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.network.CallbackTask;
import com.alvotra.rss.network.FeedResult;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PinnedGroupArticleLoader extends CallbackTask
{
	final PinnedGroupArticleActivity activity;
	
	PinnedGroupArticleLoader(PinnedGroupArticleActivity activity)
	{
		this.activity =activity;
	}
	
	
	protected FeedResult fetchArticles(Void... params)
	{
		Article curArticle = (Article)ListRegistry.archive.get(activity.articleIndex);
		List<NameValuePair> requestParams = new LinkedList<NameValuePair>();
    	requestParams.add(new BasicNameValuePair("PinnedGroupID", activity.pinnedGroupId));
    	requestParams.add(new BasicNameValuePair("NewDate",curArticle.getDateModified()));
    	List<Article> articles = BaseFeedTask.fetchList("http://news-service.example/RequestArticleInPinnedGroup.ashx",requestParams, "Article", new ArticleSummaryParser());
    	if(articles.size() > 0)
    	{
        	// Example: articleIndex 3 and fetched [X, Y] insert Y, then X, at index 0, giving X, Y
        	// ahead of the old list and articleIndex 5.
        	for(int i=articles.size()-1;i>=0;i--)
        	{
        		ListRegistry.archive.add(0,articles.get(i));
        		activity.articleIndex++;
        	}
        	articles.clear();
    	}
    	// Results reach the activity through the archive and articleIndex, not through the return
    	// value, which is null.
    	return null;
	}
	
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchArticles();
	}
}
