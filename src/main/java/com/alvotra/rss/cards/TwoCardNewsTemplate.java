/*
 * Shows a pinned group as a header over a medium card and a mini card. bindCard fills the header
 * and clears old listeners, then draws cached articles when at least two exist, or else drops the
 * partial list and starts a feed request. TwoCardLoadCallback stores the results and calls
 * bindArticles, which draws only if the holder still shows the requested position.
 */
package com.alvotra.rss.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.Block;
import com.alvotra.rss.model.RawArticle;
import com.alvotra.rss.model.parser.ArticleParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.util.DisplayConfig;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class TwoCardNewsTemplate extends BaseTemplate  {
    /**
     * Raw list of RawArticle items kept across binds; two are needed to draw without a new
     * request.
     */
    List articles;
    /**
     * Newest feed request; a running one is cancelled before a new one replaces it.
     */
    private BaseFeedTask articleLoader;

    public TwoCardNewsTemplate() {
        articles = new LinkedList();
    }

    @SuppressLint("NewApi")
    void bindCard(TwoCardViewHolder cardViewHolder, int position) {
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

        // Drops listeners from an earlier bind so taps do nothing while new articles load.
        cardViewHolder.topPanel.setOnClickListener(null);
        cardViewHolder.firstCard.setOnClickListener(null);
        cardViewHolder.secondCard.setOnClickListener(null);
        if (articles.size() < 2) {
            // Discarding a partial list keeps new items at index 0; one stale article plus two new
            // ones would otherwise put the stale one first.
            articles.clear();
            if ((articleLoader != null) && (articleLoader.getStatus() == AsyncTask.Status.RUNNING)) {
                articleLoader.cancel(true);
            }
            articleLoader = new BaseFeedTask();
            articleLoader.setUrl("http://news-feed.example/RequestTopArticleInPinnedGroup.ashx");
            articleLoader.setRootTag("ArticleInPinnedGroup");
            articleLoader.setParser(new ArticleParser());
            articleLoader.setCallback(new TwoCardLoadCallback(this, cardViewHolder, position));
            articleLoader.params = new LinkedList<>();
            // The group ID and template ID, the latter as a decimal string, select which articles
            // come back.
            articleLoader.params.add(new BasicNameValuePair("PinnedGroupID", pinnedGroup.getGroupId()));
            articleLoader.params.add(new BasicNameValuePair("UiTemplateID", String.valueOf(pinnedGroup.getTemplateId())));
            // From Honeycomb on, execute() is serial, so the thread pool lets rows load
            // concurrently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                articleLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                articleLoader.execute();
            }
            return;
        }
        bindArticles(cardViewHolder, position);
    }

    final void bindArticles(TwoCardViewHolder cardViewHolder, int position) {
        // Skips drawing when the holder was rebound; a load for position 3 does nothing if the
        // holder now shows position 8.
        if (position == cardViewHolder.getBoundPosition()) {
            Block pinnedGroup = (Block) getData();
            // A null tag means the card's inner views are not inflated; the tag is then read as a
            // CardViewTag.
            if (cardViewHolder.firstCard.getTag() == null) {
                CardBinder.inflateMediumCard(cardViewHolder.firstCard);
            }
            if (cardViewHolder.secondCard.getTag() == null) {
                CardBinder.inflateMiniCard(cardViewHolder.secondCard);
            }
            // The first article fills the medium card and the second fills the mini card, matching
            // indexes 0 and 1 read by the two article listeners.
            CardBinder.bindMediumCard((CardViewTag)cardViewHolder.firstCard.getTag(), (RawArticle)articles.get(0));
            CardBinder.bindMiniCard((CardViewTag)cardViewHolder.secondCard.getTag(), (RawArticle)articles.get(1));

            cardViewHolder.topPanel.setOnClickListener(new TwoCardOpenGroupListener(this, pinnedGroup));
            cardViewHolder.firstCard.setOnClickListener(new TwoCardFirstArticleListener(this));
            cardViewHolder.secondCard.setOnClickListener(new TwoCardSecondArticleListener(this));
        }
    }

    @Override
    public int getType() {
        // The TemplateType ordinal is the view type, so reordering that enum changes it.
        return TemplateType.TEMPLATE_TWO_NEWS_CARD.ordinal();
    }

    @Override
    public View createView(Context context, int position) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.two_cards_news_template, null);
        TwoCardViewHolder holder = new TwoCardViewHolder(this);
        holder.topPanel = (LinearLayout) convertView.findViewById(R.id.pnl_top);
        holder.titleView = (TextView) convertView.findViewById(R.id.lb_title);
        holder.titleView.setTypeface(DisplayConfig.getRegularFont());
        holder.subtitleView = (TextView) convertView.findViewById(R.id.lb_subtitle);
        holder.subtitleView.setTypeface(DisplayConfig.getRegularFont());
        holder.firstCard = (FrameLayout) convertView.findViewById(R.id.card_1);
        holder.secondCard = (FrameLayout) convertView.findViewById(R.id.card_2);
        convertView.setTag(holder);
        return convertView;
    }

}
