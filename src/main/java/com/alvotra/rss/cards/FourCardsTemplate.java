/*
 * Shows a pinned group as a header plus four article cards, one large and three mini. loadArticles
 * writes the header and clears the tap listeners. It then binds straight from the cached articles
 * list when that list holds four or more entries, or otherwise starts a background feed request
 * whose ArticleLoadCallback fills the list and calls bindArticles. bindArticles acts only if the
 * holder still shows the requested position: it inflates each slot's card on first use, binds
 * articles 0 to 3, and only then attaches listeners. The load callback appends to the shared list,
 * and the card click listeners read fixed indices from it.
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
import com.alvotra.rss.util.CardSizes;
import com.alvotra.rss.util.DisplayConfig;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FourCardsTemplate extends BaseTemplate {

    /**
     * Cache of the group's articles. Fewer than four entries triggers a fresh load, which empties
     * the list first.
     */
    List<RawArticle> articles = new LinkedList<RawArticle>();
    /**
     * Kept so a still-running request can be cancelled if the template is bound again before it
     * finishes.
     */
    private BaseFeedTask articleLoader;

    /**
     * NewApi is suppressed because executeOnExecutor needs Honeycomb and is reached only behind
     * the SDK check below.
     */
    @SuppressLint("NewApi")
    void loadArticles(FourCardsViewHolder holder, int position) {
        Block pinnedGroup = (Block)getData();
        holder.titleView.setText(pinnedGroup.getTitle());
        if (pinnedGroup.getSubtitle() != null && pinnedGroup.getSubtitle().length() > 0) {
            holder.subtitleView.setText(pinnedGroup.getSubtitle());
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        // The tap listeners are removed before the list may be emptied below, since the card
        // listeners read articles by index. bindArticles attaches them again once the data is
        // bound.
        holder.topPanel.setOnClickListener(null);

        holder.card1.setOnClickListener(null);
        holder.card2.setOnClickListener(null);
        holder.card3.setOnClickListener(null);
        holder.largeCard.setOnClickListener(null);

        // For example, 3 cached articles means the list is cleared and reloaded, while 4 or more
        // are bound at once without a request.
        if (articles.size() < 4) {
            // Read articles from server
            articles.clear();
            // Requests cancellation of an earlier load that is still running before a new one
            // replaces it.
            if (articleLoader != null && articleLoader.getStatus() == AsyncTask.Status.RUNNING) {
                articleLoader.cancel(true);
            }
            articleLoader = new BaseFeedTask();
            articleLoader.setUrl("http://feeds.example/RequestTopArticleInPinnedGroup.ashx");
            articleLoader.setRootTag("ArticleInPinnedGroup");
            articleLoader.setParser(new ArticleParser());
            // The callback captures this holder and position, so bindArticles can drop a result
            // that arrives after the holder was recycled.
            articleLoader.setCallback(new ArticleLoadCallback(this, holder, position));

            // Request parameters
            articleLoader.params = new LinkedList<>();
            articleLoader.params.add(new BasicNameValuePair("PinnedGroupID", pinnedGroup.getGroupId()));
            articleLoader.params.add(new BasicNameValuePair("UiTemplateID", String.valueOf(pinnedGroup.getTemplateId())));
            
            // On Honeycomb and later, the task runs on the shared thread pool, so it can overlap
            // other AsyncTasks instead of queuing behind them on the serial default executor.
            // Older releases have only execute().
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                articleLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                articleLoader.execute();
            }
        } else {
            bindArticles(holder, position);
        }
    }

    /**
     * Reads indices 0 to 3 of articles without checking its size, so callers must make sure it
     * holds at least four entries. loadArticles and ArticleLoadCallback both check for four before
     * calling.
     */
    final void bindArticles(FourCardsViewHolder holder, int position) {
        // Skips binding when the holder was recycled for another position since the load began.
        if (position == holder.getBoundPosition()) {
            Block pinnedGroup = (Block)getData();
            
            // Inflate large article
            if (holder.largeCard.getTag() == null) {
                CardBinder.inflateLargeCard(holder.largeCard);
            }

            // Inflate summary articles
            if (holder.card1.getTag() == null) {
                CardBinder.inflateMiniCard(holder.card1);
            }
            if (holder.card2.getTag() == null) {
                CardBinder.inflateMiniCard(holder.card2);
            }
            if (holder.card3.getTag() == null) {
                CardBinder.inflateMiniCard(holder.card3);
            }
            
            // Bind articles, first is the large one
            CardBinder.bindLargeCard((CardViewTag)holder.largeCard.getTag(), articles.get(0));

            // Second, third and fourth ones are summary
            CardBinder.bindMiniCard((CardViewTag)holder.card1.getTag(), articles.get(1));
            CardBinder.bindMiniCard((CardViewTag)holder.card2.getTag(), articles.get(2));
            CardBinder.bindMiniCard((CardViewTag)holder.card3.getTag(), articles.get(3));

            // Attach click listeners
            holder.topPanel.setOnClickListener(new PinnedGroupClickListener(this, pinnedGroup));
            holder.largeCard.setOnClickListener(new FirstCardClickListener(this));
            holder.card1.setOnClickListener(new SecondCardClickListener(this));
            holder.card2.setOnClickListener(new ThirdCardClickListener(this));
            holder.card3.setOnClickListener(new FourthCardClickListener(this));
        }
    }

    @Override
    public int getType() {
        // The id is the enum constant's ordinal, so it shifts if TemplateType is reordered.
        return TemplateType.TEMPLATE_FOUR_NEWS_CARD.ordinal();
    }

    @Override
    public View createView(Context context, int position) {
        // Inflate the layout
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View content = layoutInflater.inflate(R.layout.four_cards_news_template, null);

        // Setup view holder
        FourCardsViewHolder holder = new FourCardsViewHolder(this);
        
        holder.topPanel = (LinearLayout) content.findViewById(R.id.pnl_top);
        
        holder.titleView = (TextView) content.findViewById(R.id.lb_title);
        holder.titleView.setTypeface(DisplayConfig.getRegularFont());
        
        holder.subtitleView = (TextView) content.findViewById(R.id.lb_subtitle);
        holder.subtitleView.setTypeface(DisplayConfig.getRegularFont());
        
        holder.card1 = (FrameLayout) content.findViewById(R.id.card_1);
        holder.card2 = (FrameLayout) content.findViewById(R.id.card_2);
        holder.card3 = (FrameLayout) content.findViewById(R.id.card_3);
        holder.largeCard = (FrameLayout) content.findViewById(R.id.large_card);
        // This is the same height inflateLargeCard gives the large thumbnail, so the picture fills
        // the slot.
        holder.largeCard.getLayoutParams().height = CardSizes.getWideCardHeight();
        
        content.setTag(holder);
        return content;
    }
}
