/*
 * Shows a pinned group as a header over one large article card. bindCard fills the header and
 * clears old click listeners, then either draws the cached first article or starts a background
 * feed request. The request's OneCardLoadCallback stores the results here and later calls
 * bindArticles, which draws only if the holder is still bound to the requested position.
 */
package com.alvotra.rss.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.Block;
import com.alvotra.rss.model.RawArticle;
import com.alvotra.rss.model.parser.ArticleParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.util.DisplayConfig;
import com.alvotra.rss.util.HeaderSizes;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OneCardNewsTemplate extends BaseTemplate {
    /**
     * Raw list of RawArticle items kept across binds, so a rebind with any cached article skips
     * the request.
     */
    List articles;
    /**
     * Most recent feed request; a running one is cancelled before a replacement is made.
     */
    private BaseFeedTask articleLoader;

    public OneCardNewsTemplate() {
        articles = new LinkedList();
    }

    @SuppressLint("NewApi")
    void bindCard(OneCardViewHolder cardViewHolder, int position) {
        Block pinnedGroup = (Block) getData();
        cardViewHolder.titleView.setText(pinnedGroup.getTitle());
        // A null or empty subtitle hides its view, so a recycled view keeps no text from an
        // earlier group.
        if ((pinnedGroup.getSubtitle() == null) || (pinnedGroup.getSubtitle().length() <= 0)) {
            cardViewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            cardViewHolder.subtitleView.setText(pinnedGroup.getSubtitle());
            cardViewHolder.subtitleView.setVisibility(View.VISIBLE);
        }

        // Removes listeners left from an earlier bind, so taps do nothing until new articles are
        // drawn.
        cardViewHolder.topPanel.setOnClickListener(null);
        cardViewHolder.cardLayout.setOnClickListener(null);
        if (articles.size() < 1) {
            if ((articleLoader != null) && (articleLoader.getStatus() == AsyncTask.Status.RUNNING)) {
                articleLoader.cancel(true);
            }
            articleLoader = new BaseFeedTask();
            articleLoader.setUrl("http://news-feed.example/RequestTopArticleInPinnedGroup.ashx");
            articleLoader.setRootTag("ArticleInPinnedGroup");
            articleLoader.setParser(new ArticleParser());
            articleLoader.setCallback(new OneCardLoadCallback(this, cardViewHolder, position));
            articleLoader.params = new LinkedList<>();
            // The group ID and template ID select what to fetch; the numeric template ID is sent
            // as its decimal string, for example 7 as "7".
            articleLoader.params.add(new BasicNameValuePair("PinnedGroupID", pinnedGroup.getGroupId()));
            articleLoader.params.add(new BasicNameValuePair("UiTemplateID", String.valueOf(pinnedGroup.getTemplateId())));
            // From Honeycomb on, plain execute() runs tasks one after another, so the thread pool
            // lets several rows load at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                articleLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                articleLoader.execute();
            }
            return;
        }
        bindArticles(cardViewHolder, position);
    }

    final void bindArticles(OneCardViewHolder cardViewHolder, int position) {
        // Guards late callbacks: a load started for position 4 does nothing if the holder was
        // rebound to position 9 before the load finished.
        if (position == cardViewHolder.getBoundPosition()) {
            Block pinnedGroup = (Block) getData();
            // A null tag means the card's inner views are not inflated yet; after inflation the
            // tag is read as a CardViewTag.
            if (cardViewHolder.cardLayout.getTag() == null) {
                CardBinder.inflateExtraLargeCard(cardViewHolder.cardLayout);
            }
            CardBinder.bindExtraLargeCard((CardViewTag)cardViewHolder.cardLayout.getTag(), (RawArticle)articles.get(0));
            // Listeners are attached only here, once an article exists at index 0 for
            // OneCardArticleListener to read.
            cardViewHolder.topPanel.setOnClickListener(new OneCardOpenGroupListener(this, pinnedGroup));
            cardViewHolder.cardLayout.setOnClickListener(new OneCardArticleListener(this));
        }
    }

    @Override
    public int getType() {
        // The TemplateType ordinal serves as the view type, so reordering that enum changes this
        // value.
        return TemplateType.TEMPLATE_ONE_NEWS_CARD.ordinal();
    }

    @Override
    public View createView(Context context, int position) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.one_cards_news_template, null);
        OneCardViewHolder holder = new OneCardViewHolder(this);
        holder.topPanel = (LinearLayout) convertView.findViewById(R.id.pnl_top);
        holder.titleView = (TextView) convertView.findViewById(R.id.lb_title);
        holder.titleView.setTypeface(DisplayConfig.getRegularFont());
        holder.subtitleView = (TextView) convertView.findViewById(R.id.lb_subtitle);
        holder.subtitleView.setTypeface(DisplayConfig.getRegularFont());
        holder.cardLayout = (FrameLayout) convertView.findViewById(R.id.large_card);
        // The card's existing layout params are changed in place to the shared header height.
        ViewGroup.LayoutParams layoutParams= holder.cardLayout.getLayoutParams();
        layoutParams.height= HeaderSizes.getHeaderHeight();
        convertView.setTag(holder);
        return convertView;
    }
}
