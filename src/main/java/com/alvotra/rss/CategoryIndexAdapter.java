/*
 * Backs the category list with articles fetched from the news service in pages. Each load builds a
 * fresh BaseFeedTask and stores it in the activity's indexTask field, cancelling any running one.
 * A callback then edits items and calls notifyDataSetChanged. The loadingNewer and loadingOlder
 * flags keep the two paging loads from overlapping, and their callbacks clear them. getView binds
 * each article to a recycled row and wires its click.
 */
package com.alvotra.rss;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.parser.ArticleSummaryParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.network.ImageLoaderHelper;
import com.alvotra.rss.util.DateFormats;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CategoryIndexAdapter extends BaseAdapter {

	final V4CategoryIndexActivity activity;
	/**
	 * Entries are cast to Article in getView and the param builders, so only articles may be
	 * added.
	 */
	List<Object> items = new LinkedList<Object>();
	
	/**
	 * Set by loadNewer and loadOlder before a task starts and cleared by their callbacks. While
	 * either is true, both methods return at once.
	 */
	boolean loadingNewer = false;
	boolean loadingOlder = false; 
	
	CategoryIndexAdapter(V4CategoryIndexActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Sends only the category's getCount value as CategoryIndexID, with no date bound.
	 */
	protected List<NameValuePair> buildRefreshParams(Void... params)
	{
        List<NameValuePair> requestParams = new LinkedList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("CategoryIndexID", String.valueOf(activity.category.getCount())));
		return requestParams;
	}
	
	/**
	 * Cancels any running index task and starts a new one. CategoryRefreshCallback appends the
	 * results to the current items without clearing them first.
	 */
	@SuppressLint("NewApi")
	public void refresh()
	{
		if(activity.indexTask != null && activity.indexTask.getStatus() == AsyncTask.Status.RUNNING)
		{
			activity.indexTask.cancel(true);
		}
		
		// A new task is built each time because an AsyncTask instance can run only once.
		activity.indexTask = new BaseFeedTask();
		activity.indexTask.setRootTag("Article");
		activity.indexTask.setUrl("http://news-service.example/RequestArticleIndexv3.ashx");
		activity.indexTask.setParser(new ArticleSummaryParser());
		activity.indexTask.params = buildRefreshParams();
		activity.indexTask.setCallback(new CategoryRefreshCallback(this));
		
		// From Honeycomb on, plain execute runs tasks one at a time, so the thread pool executor
		// is used to keep this load from queuing behind other tasks.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			activity.indexTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			activity.indexTask.execute();
	}
	
	protected List<NameValuePair> buildNewerParams(Void... params)
	{
        List<NameValuePair> requestParams = new LinkedList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("CategoryIndexID", String.valueOf(activity.category.getCount())));
        // With no items only the category is sent. Otherwise NewDate carries the first item's
        // modification date.
        if(items.size() > 0)
        {
        	Article topArticle = (Article)items.get(0);
	        requestParams.add(new BasicNameValuePair("NewDate", topArticle.getDateModified()));
        }
        
		return requestParams;
	}
	
	/**
	 * Called by CategoryScrollListener near the list's end. The request carries the last item's
	 * date from buildOlderParams, and CategoryNewerCallback appends the page after the current
	 * items.
	 */
	@SuppressLint("NewApi")
	public void loadNewer()
	{
		// Drops the call while either paging load is running. Scroll events fire repeatedly, so
		// this keeps one request in flight.
		if(loadingNewer || loadingOlder)
			return;
		
		loadingNewer = true;
		
		if(activity.indexTask != null && activity.indexTask.getStatus() == AsyncTask.Status.RUNNING)
		{
			activity.indexTask.cancel(true);
		}
		
		// The progress bar stays hidden for this load.
		activity.progressBar.setVisibility(View.GONE);
		activity.indexTask = new BaseFeedTask();
		activity.indexTask.setRootTag("Article");
		activity.indexTask.setUrl("http://news-service.example/RequestArticleIndexv3.ashx");
		activity.indexTask.setParser(new ArticleSummaryParser());
		activity.indexTask.params = buildOlderParams();
		activity.indexTask.setCallback(new CategoryNewerCallback(this));
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			activity.indexTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			activity.indexTask.execute();
	}
	
	protected List<NameValuePair> buildOlderParams(Void... params)
	{
        List<NameValuePair> requestParams = new LinkedList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("CategoryIndexID", String.valueOf(activity.category.getCount())));
        // An empty list sends only the category. Otherwise OldDate carries the last item's modification date.
        if(items.size() > 0)
        {
        	Article lastArticle = (Article)items.get(items.size()-1);
	        requestParams.add(new BasicNameValuePair("OldDate", lastArticle.getDateModified()));
        }
        
		return requestParams;
	}
	
	/**
	 * Called from pull-to-refresh. It sends the first item's date from buildNewerParams and shows
	 * the progress bar. CategoryOlderCallback then inserts the page ahead of the current items and
	 * hides the bar.
	 */
	@SuppressLint("NewApi")
	public void loadOlder()
	{
		if(loadingNewer || loadingOlder)
			return;
		
		loadingOlder = true;
		
		if(activity.indexTask != null && activity.indexTask.getStatus() == AsyncTask.Status.RUNNING)
		{
			activity.indexTask.cancel(true);
		}
		
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.indexTask = new BaseFeedTask();
		activity.indexTask.setRootTag("Article");
		activity.indexTask.setUrl("http://news-service.example/RequestArticleIndexv3.ashx");
		activity.indexTask.setParser(new ArticleSummaryParser());
		activity.indexTask.params = buildNewerParams();
		activity.indexTask.setCallback(new CategoryOlderCallback(this));
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			activity.indexTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			activity.indexTask.execute();
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers cannot tell rows apart by id.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		Article entry = (Article)getItem(position);
		
	     // Only a fresh row is inflated and has its views looked up. A recycled convertView
	     // already carries its holder as the tag.
	     if (convertView == null)
	     {
	        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
	        convertView = inflater.inflate(R.layout.v4_activity_list_item, parent, false);
	        
	        ArticleViewHolder2 viewHolder = new ArticleViewHolder2(activity); 						
	        viewHolder.source = (TextView) convertView.findViewById(R.id.lb_source);
	        viewHolder.time = (TextView) convertView.findViewById(R.id.lb_time);
	        viewHolder.title = (TextView) convertView.findViewById(R.id.lb_title);
	        viewHolder.summary = (TextView) convertView.findViewById(R.id.lb_summary);
	        viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.img_thumb);
	        viewHolder.bookmark = (CheckBox) convertView.findViewById(R.id.chk_bookmark);
	        viewHolder.videoIcon = (ImageView) convertView.findViewById(R.id.img_video);
	        viewHolder.downloadButton = (ImageView) convertView.findViewById(R.id.btn_download);
	        viewHolder.itemPanel = (RelativeLayout)convertView.findViewById(R.id.pnl_item);
	        
	        convertView.setTag(viewHolder);
	     }

	     ArticleViewHolder2 holder = (ArticleViewHolder2)convertView.getTag();
	     if(holder != null)
	     {
		     holder.title.setText(entry.getTitle());
		     holder.time.setText(DateFormats.formatDayDateTime(entry.getPublishDate()));
		     holder.summary.setText(entry.getShortContent());
		     holder.source.setText(entry.getSource());
		     
		     // Clears the image left from the row's previous article, so a recycled row does not
		     // keep showing another article's thumbnail while the new one loads.
		     holder.thumbnail.setImageDrawable(DateFormats.transparentDrawable);
		     if(entry.hasVideo())
		    		 holder.videoIcon.setVisibility(View.VISIBLE);
		     else
		    	 holder.videoIcon.setVisibility(View.GONE);
		     
		     // An empty image URL means no thumbnail is loaded. getImageUrl must not return
		     // null.
		     if(entry.getImageUrl().length() > 0)
		     {
		    	 ImageLoaderHelper.displayImage(entry.getUuid(),entry.getImageUrl(), null, holder.thumbnail, null);
		     }
		     else
				holder.thumbnail.setVisibility(View.GONE);
		     
		     // A new listener on each bind captures this row's position. The click passes it as
		     // the selected index into the shared archive copy.
		     holder.itemPanel.setOnClickListener(new CategoryItemClickListener(this,position));
	     }
	     
	     return convertView;
	}
}
