/*
 * Backs an article list with a LinkedList of Article objects fetched in pages from a remote
 * endpoint through BaseFeedTask and ArticleSummaryParser. loadNewer, loadOlder and refresh each
 * build request parameters and start a task, on the thread pool executor or with plain execute
 * below Honeycomb. The task hands its result to NewerLoadCallback, OlderLoadCallback or
 * RefreshCallback, which change articles, call notifyDataSetChanged and notify the
 * ArticleListener2. The loading flag, articles and listener are package-private state that those
 * callbacks and the click listener read and write directly. getView binds each row through an
 * ArticleViewHolder cached in the row's tag and greys out bookmarked articles.
 */
package com.alvotra.rss.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.parser.ArticleSummaryParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.network.ImageLoaderHelper;
import com.alvotra.rss.util.DateFormats;
import com.alvotra.rss.util.DisplayConfig;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ArticleAdapter2 extends BaseAdapter {

	/**
	 * Used only to inflate rows in getView.
	 */
	protected Context context;

	/**
	 * Holds Article objects. Callbacks append to its end or insert at its front, and the date
	 * anchors read its first and last elements, so its order is the display order.
	 */
	protected List articles = new LinkedList();
	/**
	 * Holds the task started by loadNewer or refresh, so that refresh and loadOlder can cancel it
	 * while it is running.
	 */
	private BaseFeedTask loadTask;
	/**
	 * Sent as the category parameter of each request, so setCategoryId must be called before the
	 * first load.
	 */
	protected int categoryId;
	/**
	 * Set from FeedResult.getCount by NewerLoadCallback and RefreshCallback.
	 */
	protected int mode;
	/**
	 * Makes loadNewer and loadOlder return early while set. NewerLoadCallback and
	 * OlderLoadCallback clear it only when a request succeeds with items. refresh never sets it,
	 * and clears it only when it cancels a load, whose callback then never runs.
	 */
	boolean loading = false;

	/**
	 * A saturation of zero turns a bookmarked row's thumb greyscale.
	 */
	protected ColorMatrixColorFilter dimFilter;
	/**
	 * Zero-length, fill-after animations hold a fixed alpha, 0.70 for bookmarked rows and 1.0
	 * otherwise, on versions below Honeycomb, where View.setAlpha is not available.
	 */
	protected AlphaAnimation dimAnimation;
	protected AlphaAnimation fullAnimation;

	public ArticleAdapter2(Context context) {
		super();
		this.context = context;

		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(0);
		dimFilter = new ColorMatrixColorFilter(colorMatrix);

		this.dimAnimation = new AlphaAnimation(0.70f, 0.70f);
		this.dimAnimation.setDuration(0);
		this.dimAnimation.setFillAfter(true);

		this.fullAnimation = new AlphaAnimation(1.0f, 1.0f);
		this.fullAnimation.setDuration(0);
		this.fullAnimation.setFillAfter(true);
	}

/**
 * Optional. Every notification checks it for null first, and the click listener and load callbacks
 * read it directly.
 */
ArticleListener2 listener;

	/**
	 * The endpoint every load is sent to. CategoryArticleAdapter overrides it.
	 */
	protected String getUrl(){
		return "http://news.example/RequestArticlev3.ashx";
	}
	/**
	 * Sends only CategoryID. The varargs are ignored, and subclasses override this to change the
	 * parameter set.
	 */
	protected List buildRequestParams(Void... params) {

		List requestParams = new LinkedList();
		requestParams.add(new BasicNameValuePair("CategoryID", String
				.valueOf(categoryId)));

		return requestParams;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setListener(ArticleListener2 listener) {
		this.listener = listener;
	}

	/**
	 * Anchors on the first article by sending its getDateModified value as NewDate. With no articles, only
	 * CategoryID is sent.
	 */
	protected List buildNewerParams(Void... params) {
		List requestParams = new LinkedList();
		requestParams.add(new BasicNameValuePair("CategoryID", String
				.valueOf(categoryId)));

		if (this.articles.size() > 0) {
			Article loadedItem = (Article) this.articles.get(0);
			requestParams.add(new BasicNameValuePair("NewDate", loadedItem
					.getDateModified()));
		}

		return requestParams;
	}

	/**
	 * Returns at once while a load is flagged. It sends the parameters from buildRequestParams, so
	 * the request has no date anchor. The task is kept in loadTask, so a later refresh or
	 * loadOlder can cancel it.
	 */
	@SuppressLint("NewApi")
	public void loadNewer() {

		if (loading)
			return;
		loading = true;

		this.loadTask = new BaseFeedTask();
		this.loadTask.setRootTag("Article");
		this.loadTask.setUrl(getUrl());
		this.loadTask.setParser(new ArticleSummaryParser());

		this.loadTask.params = this.buildRequestParams();
		this.loadTask.setCallback(new NewerLoadCallback(this));

		// From Honeycomb on, AsyncTask.execute runs tasks one after another, so
		// THREAD_POOL_EXECUTOR lets this load run alongside other tasks. Older versions use
		// execute.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			this.loadTask.execute();
		}
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Anchors on the last article by sending its getDateModified value as OldDate. With no articles, only
	 * CategoryID is sent.
	 */
	protected List buildOlderParams(Void... params) {
		List requestParams = new LinkedList();
		requestParams.add(new BasicNameValuePair("CategoryID", String
				.valueOf(categoryId)));
		if (this.articles.size() > 0) {
			Article loadedItem = (Article) this.articles
					.get(this.articles.size() - 1);

			requestParams.add(new BasicNameValuePair("OldDate", loadedItem
					.getDateModified()));

		}

		return requestParams;
	}

	/**
	 * Cancels a running task held in loadTask and calls listener.onRefreshed before it starts. The
	 * new task is held only in a local variable, so loadTask still refers to the earlier task
	 * afterwards.
	 */
	@SuppressLint("NewApi")
	public void loadOlder() {
		if (loading)
			return;

		if (this.loadTask != null
				&& this.loadTask.getStatus() == AsyncTask.Status.RUNNING)
			this.loadTask.cancel(true);

		if (listener != null)
			this.listener.onRefreshed();

		this.loading = true;

		BaseFeedTask loadTask = new BaseFeedTask();
		loadTask.setRootTag("Article");
		loadTask.setUrl(getUrl());
		loadTask.setParser(new ArticleSummaryParser());

		loadTask.params = this.buildOlderParams();
		loadTask.setCallback(new OlderLoadCallback(this));
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			loadTask.execute();
		}

	}

	/**
	 * Runs even while loading is set. Results are put in front of the current articles.
	 */
	@SuppressLint("NewApi")
	public void refresh() {
		// Clearing loading together with the cancel means a loadNewer or loadOlder that is cut
		// short does not block the next load.
		if (this.loadTask != null
				&& this.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			this.loadTask.cancel(true);
			loading = false;
		}

		loadTask = new BaseFeedTask();
		loadTask.setRootTag("Article");
		loadTask.setUrl(getUrl());
		loadTask.setParser(new ArticleSummaryParser());

		loadTask.params = this.buildNewerParams();
		loadTask.setCallback(new RefreshCallback(this));
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			loadTask.execute();
		}

	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflates a row and caches an ArticleViewHolder only when no recycled row is given. Every
	 * call then rebinds the text, thumb, video icon, bookmark styling and checkbox listener,
	 * because a recycled row still shows its previous article.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Article item = (Article) this.getItem(position);

		if (convertView == null) {
			LayoutInflater li = LayoutInflater.from(context);
			convertView = li.inflate(R.layout.article_list_row, parent, false);

			ArticleViewHolder owner = new ArticleViewHolder(this);
			owner.sourceLabel = (TextView) convertView
					.findViewById(R.id.lb_source);

			owner.timeLabel = (TextView) convertView.findViewById(R.id.lb_time);
			owner.titleLabel = (TextView) convertView
					.findViewById(R.id.lb_title);
			owner.summaryLabel = (TextView) convertView
					.findViewById(R.id.lb_summary);

			owner.thumb = (ImageView) convertView
					.findViewById(R.id.img_thumb);

			owner.bookmarkBox = (CheckBox) convertView
					.findViewById(R.id.chk_bookmark);
			
			owner.videoIcon = (ImageView) convertView
					.findViewById(R.id.img_have_video);
			

			// Fonts are set once per inflated row because they do not depend on the article.
			owner.sourceLabel
					.setTypeface(DisplayConfig.getRegularFont());

			owner.timeLabel
					.setTypeface(DisplayConfig.getRegularFont());

			owner.titleLabel.setTypeface(DisplayConfig.getBoldFont());

			owner.summaryLabel
					.setTypeface(DisplayConfig.getRegularFont());

			convertView.setTag(owner);
		}

		ArticleViewHolder owner = (ArticleViewHolder) convertView.getTag();
		if (owner != null) {
			owner.titleLabel.setText(item.getTitle());
			owner.timeLabel.setText(DateFormats.formatDayDateTime(item
					.getPublishDate()));

			owner.summaryLabel.setText(item.getShortContent());
			
			owner.sourceLabel.setText(item.getSource());
			// Clears any image left from a recycled row before the image loader fills the thumb.
			owner.thumb.setImageDrawable(DateFormats.transparentDrawable);

			if (item.hasVideo()) {			
				owner.videoIcon.setVisibility(View.VISIBLE);
			} else {
				owner.videoIcon.setVisibility(View.GONE);
			}

			// An empty image URL hides the thumb instead of loading an image.
			if (item.getImageUrl().length() > 0) {
				ImageLoaderHelper.displayImage(item.getUuid(),
						item.getImageUrl(), null, owner.thumb, null);
			} else {
				owner.thumb.setVisibility(View.GONE);
			}
		}

		// Bookmarked rows get the checked selector, a greyscale thumb and 0.7 alpha on the thumb
		// and title. The else branch resets each of these, since a recycled row may still carry
		// them.
		if (item.isBookmarked()) {
			convertView.setBackgroundResource(R.drawable.checked_list_selector);
			owner.thumb.setColorFilter(dimFilter);

			// View.setAlpha exists from Honeycomb on. Older versions get the same alpha from the
			// zero-length animations built in the constructor.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				owner.thumb.setAlpha(0.7f);
				owner.titleLabel.setAlpha(0.7f);

			} else {
				owner.thumb.startAnimation(dimAnimation);
				owner.titleLabel.startAnimation(dimAnimation);
			}
		} else {
			convertView.setBackgroundResource(R.drawable.list_selector);
			owner.thumb.setColorFilter(null);

			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				owner.thumb.setAlpha(1f);
				owner.titleLabel.setAlpha(1f);

			} else {
				owner.thumb.startAnimation(fullAnimation);
				owner.titleLabel.startAnimation(fullAnimation);
			}

		}

		owner.bookmarkBox.setChecked(item.hasThumbnail());
		// A new listener is created on each bind, so it captures this row's current article and
		// position.
		owner.bookmarkBox.setOnClickListener(new ArticleClickListener2(this,
				item, position));
		return convertView;
	}

}
