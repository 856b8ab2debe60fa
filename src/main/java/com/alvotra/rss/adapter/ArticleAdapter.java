/*
 * Backs a list of articles: it owns the article list, binds each row to an Article through an
 * ArticleHolder kept in the row's tag, and refills the list through search. search starts a
 * SearchFeedTask. Its SearchCallback later swaps in the results and calls notifyDataSetChanged, so
 * rows change only after that callback runs. The bookmark checkbox of each row gets an
 * ArticleClickListener, which forwards to whatever ArticleListener setListener last stored. Rows
 * of bookmarked articles are drawn greyed and dimmed, the others in full colour.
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
import com.alvotra.rss.network.ImageLoaderHelper;
import com.alvotra.rss.network.SearchFeedTask;
import com.alvotra.rss.util.DateFormats;
import com.alvotra.rss.util.DisplayConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

public class ArticleAdapter extends BaseAdapter {
    protected Context context;
    /**
     * SearchCallback clears and refills this same list in place, and getCount and getItem read it
     * live.
     */
    protected List articles;
    /**
     * Shared by every row; it is built once in the constructor.
     */
    protected DateFormat dateFormat;
    /**
     * Package-private so ArticleClickListener and SearchCallback can reach it; it may be null, and
     * both check before calling it.
     */
    ArticleListener listener;
    /**
     * The most recent search, kept so that the next search can cancel it while it still runs.
     */
    protected SearchFeedTask searchTask;
    protected ColorMatrixColorFilter greyFilter;
    /**
     * Used only before Honeycomb, where View.setAlpha does not exist; from Honeycomb on, getView
     * sets alpha directly.
     */
    protected AlphaAnimation dimAnimation;
    protected AlphaAnimation fullAnimation;

    public ArticleAdapter(Context context) {
        this.articles = new LinkedList();
        this.context = context;
        // Weekday abbreviation, then two-digit day and month, then 12-hour time with an AM/PM
        // marker: 14:30 appears as 02:30 PM. No year is shown.
        this.dateFormat =  new SimpleDateFormat("EEE dd-MM | hh:mm a", Locale.getDefault());
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0); //0 means grayscale
        this.greyFilter = new ColorMatrixColorFilter(colorMatrix);
        // From-alpha and to-alpha are equal and the duration is 0, so the view jumps straight to
        // 0.7, and setFillAfter keeps that value after the animation ends.
        this.dimAnimation = new AlphaAnimation(0.7f, 0.7f);
        this.dimAnimation.setDuration(0);
        this.dimAnimation.setFillAfter(true);
        this.fullAnimation = new AlphaAnimation(1.0f, 1.0f);
        this.fullAnimation.setDuration(0);
        this.fullAnimation.setFillAfter(true);
    }

    /**
     * Replaces any earlier listener; null turns off both click and search-finished callbacks.
     */
    public void setListener(ArticleListener listener) {
        this.listener = listener;
    }

    /**
     * Runs a search for pattern in the background; the list is replaced only when results arrive.
     */
    @SuppressLint("NewApi")
    public void search(String pattern) {
        // Only a task still in the RUNNING state is cancelled, with interruption. Its
        // SearchCallback then drops its results, because that callback checks isCancelled on its
        // own task.
        if (this.searchTask != null && this.searchTask.getStatus() == AsyncTask.Status.RUNNING) {
            try {
                this.searchTask.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new task is made each time, since an AsyncTask can be executed only once.
        searchTask = new SearchFeedTask();
        searchTask.params = new LinkedList();
        // The whole query is one name-value pair named Pattern.
        searchTask.params.add(new BasicNameValuePair("Pattern", pattern));
        // The callback is bound to this task object rather than to the searchTask field, so a
        // result from an older task is judged by that task's own cancelled flag.
        searchTask.setCallback(new SearchCallback(this, searchTask));
        // From Honeycomb on, plain execute runs tasks one after another on a serial executor. The
        // thread pool lets the new search start without waiting for the cancelled one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            searchTask.execute();
    }

    @Override
    public int getCount() {
        return this.articles.size();
    }

    @Override
    public Object getItem(int position) {
        return this.articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; rows are found by position.
        return 0;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        View content = convertView;
        Article article = (Article) getItem(position);
        if (content == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating against parent with attachToRoot false keeps the row's layout parameters
            // without adding the row to the list; the ListView adds it itself.
            content = inflater.inflate(R.layout.article_list_row, parent, false);
            ArticleHolder holder = new ArticleHolder(this);
            holder.source = (TextView) content.findViewById(R.id.lb_source);
            holder.time = (TextView) content.findViewById(R.id.lb_time);
            holder.title = (TextView) content.findViewById(R.id.lb_title);
            holder.summary = (TextView) content.findViewById(R.id.lb_summary);
            holder.thumb = (ImageView) content.findViewById(R.id.img_thumb);
            holder.bookmark = (CheckBox) content.findViewById(R.id.chk_bookmark);
            holder.videoIcon = (ImageView) content.findViewById(R.id.img_have_video);
            holder.source.setTypeface(DisplayConfig.getRegularFont());
            holder.time.setTypeface(DisplayConfig.getRegularFont());
            holder.title.setTypeface(DisplayConfig.getBoldFont());
            holder.summary.setTypeface(DisplayConfig.getRegularFont());
            content.setTag(holder);
        }
        ArticleHolder holder = (ArticleHolder) content.getTag();
        if (holder != null) {
            holder.title.setText(article.getTitle());
            holder.time.setText(dateFormat.format(article.getPublishDate()));
            holder.summary.setText(article.getShortContent());
            holder.source.setText(article.getSource());
            // Replaces the image the recycled row last showed before the new load starts.
            holder.thumb.setImageDrawable(DateFormats.transparentDrawable);
            // Visibility is set in both directions because a recycled row may still carry the
            // previous article's state.
            if (article.hasVideo())
                holder.videoIcon.setVisibility(View.VISIBLE);
            else
                holder.videoIcon.setVisibility(View.GONE);
            // A non-empty image URL starts an image load through ImageLoaderHelper with the UUID
            // and image URL. An empty one hides the thumbnail.
            if (article.getImageUrl().length() > 0) {
                ImageLoaderHelper.displayImage(article.getUuid(), article.getImageUrl(), null, holder.thumb, null);
            } else {
                holder.thumb.setVisibility(View.GONE);
            }
        }
        // Bookmarked rows get the checked background, a grey thumbnail and alpha 0.7, set directly
        // or, before Honeycomb, by the held animation. Other rows keep colour at alpha 1.0.
        if (article.isBookmarked()) {
            content.setBackgroundResource(R.drawable.checked_list_selector);
            holder.thumb.setColorFilter(this.greyFilter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                holder.thumb.setAlpha(0.7f);
                holder.title.setAlpha(0.7f);
            } else {
                holder.thumb.startAnimation(this.dimAnimation);
                holder.title.startAnimation(this.dimAnimation);
            }
        } else {
            content.setBackgroundResource(R.drawable.list_selector);
            holder.thumb.setColorFilter(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                holder.thumb.setAlpha(1.0f);
                holder.title.setAlpha(1.0f);
            } else {
                holder.thumb.startAnimation(this.fullAnimation);
                holder.title.startAnimation(this.fullAnimation);
            }
        }
        holder.bookmark.setChecked(article.hasThumbnail());
        // A new listener is attached on every bind and captures this row's article and position,
        // so a recycled row reports the article it shows now.
        holder.bookmark.setOnClickListener(new ArticleClickListener(this, article, position));
        return content;
    }
}
