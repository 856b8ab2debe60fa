/*
 * Inflates and fills the card views that template slots show. Each inflate method loads a card
 * layout into a container, looks up its child views once, and stores them in a tag object set on
 * that container: a CardViewTag for article cards, a LiveFootballCard for the football cards. Each
 * bind method then writes one RawArticle into a tag built by the matching inflater, so a recycled
 * container is rebound without new lookups. Callers are expected to inflate only when the
 * container's tag is null and to bind on every pass, as FourCardsTemplate does.
 */
package com.alvotra.rss.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.RawArticle;
import com.alvotra.rss.network.ImageLoaderHelper;
import com.alvotra.rss.util.CardSizes;
import com.alvotra.rss.util.DateFormats;

public class CardBinder {

    static int lastViewType = -1;

    // Large card: picture or description, source, time, title
    public static final void inflateLargeCard(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // The layout is inflated with no parent, so the layout_ attributes on its root are dropped
        // and addView gives it the container's default layout params instead.
        View content = inflater.inflate(R.layout.news_large_card, null);
        container.addView(content);

        // Collecting the child views here lets the bind methods read fields instead of calling
        // findViewById on every rebind.
        CardViewTag cardViewTag = new CardViewTag();
        cardViewTag.imageThumb = (ImageView) content.findViewById(R.id.img_thumb);
        cardViewTag.videoIcon = (ImageView) content.findViewById(R.id.img_video);
        cardViewTag.sourceView = (TextView) content.findViewById(R.id.lb_source);
        cardViewTag.timeView = (TextView) content.findViewById(R.id.lb_time);
        cardViewTag.descriptionView = (TextView) content.findViewById(R.id.lb_description);
        cardViewTag.titleView = (TextView) content.findViewById(R.id.lb_title);

        // The thumbnail takes the wide card size from CardSizes, and FourCardsTemplate gives the
        // large card container the same height, so the picture and its slot line up.
        cardViewTag.imageThumb.getLayoutParams().height = CardSizes.getWideCardHeight();
        cardViewTag.imageThumb.getLayoutParams().width = CardSizes.getWideCardWidth();
        // The tag also marks the container as inflated. A second call on the same container would
        // add another copy of the layout, so callers check getTag() for null first.
        container.setTag(cardViewTag);
    }

    /**
     * Needs a tag from inflateLargeCard or inflateExtraLargeCard, because it writes
     * descriptionView, which the medium and mini inflaters leave unset.
     */
    public static final void bindLargeCard(CardViewTag cardViewTag, RawArticle article) {
        // getLargeImageUrl() is the image source here. A null or empty value shows the text from
        // getShortContent() and a placeholder instead.
        if (article.getLargeImageUrl() != null && article.getLargeImageUrl().length() > 0) {
            ImageLoaderHelper.getImageLoader().displayImage(article.getLargeImageUrl(), cardViewTag.imageThumb);
            cardViewTag.descriptionView.setVisibility(View.GONE);
        } else {
            cardViewTag.descriptionView.setVisibility(View.VISIBLE);
            cardViewTag.descriptionView.setText(article.getShortContent());
            // The placeholder replaces whatever image the recycled view showed for its previous
            // article.
            cardViewTag.imageThumb.setImageResource(R.drawable.default_nothumb_large_card);
        }
        cardViewTag.titleView.setText(article.getTitle());
        cardViewTag.sourceView.setText(article.getSource());
        // Large, medium and extra large cards format the date with formatDayDateTime, while the
        // mini card uses formatDateTime.
        cardViewTag.timeView.setText(DateFormats.formatDayDateTime(article.getPublishDate()));

        // The video icon is shown exactly when hasVideo() is true, and hidden otherwise so recycling
        // resets it.
        if (article.hasVideo()) {
            cardViewTag.videoIcon.setVisibility(View.VISIBLE);
        } else {
            cardViewTag.videoIcon.setVisibility(View.GONE);
        }
    }

    public static final void inflateMediumCard(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View content = inflater.inflate(R.layout.news_medium_card_v5, null);
        container.addView(content);

        CardViewTag cardViewTag = new CardViewTag();
        cardViewTag.imageThumb = (ImageView) content.findViewById(R.id.img_thumb);
        cardViewTag.videoIcon = (ImageView) content.findViewById(R.id.img_video);
        cardViewTag.sourceView = (TextView) content.findViewById(R.id.lb_source);
        cardViewTag.timeView = (TextView) content.findViewById(R.id.lb_time);
        cardViewTag.titleView = (TextView) content.findViewById(R.id.lb_title);

        container.setTag(cardViewTag);
    }

    /**
     * Unlike the large card, this one has no placeholder or description to fall back on. The image
     * is cleared first, so an article with a null or empty getLargeImageUrl() shows an empty
     * thumbnail rather than the previous article's picture.
     */
    public static final void bindMediumCard(CardViewTag cardViewTag, RawArticle article) {
        cardViewTag.imageThumb.setImageDrawable(null);
        if (article.getLargeImageUrl() != null && article.getLargeImageUrl().length() > 0) {
            ImageLoaderHelper.getImageLoader().displayImage(article.getLargeImageUrl(), cardViewTag.imageThumb);

        }

        cardViewTag.titleView.setText(article.getTitle());
        cardViewTag.sourceView.setText(article.getSource());
        cardViewTag.timeView.setText(DateFormats.formatDayDateTime(article.getPublishDate()));

        if (article.hasVideo()) {
            cardViewTag.videoIcon.setVisibility(View.VISIBLE);
        } else {
            cardViewTag.videoIcon.setVisibility(View.GONE);
        }
    }

    // Mini card: thumbnail, source, time, title
    public static final void inflateMiniCard(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View content = inflater.inflate(R.layout.news_mini_card_v5, null);
        container.addView(content);

        CardViewTag cardViewTag = new CardViewTag();
        cardViewTag.imageThumb = (ImageView) content.findViewById(R.id.img_thumb);
        cardViewTag.sourceView = (TextView) content.findViewById(R.id.lb_source);
        cardViewTag.timeView = (TextView) content.findViewById(R.id.lb_time);
        cardViewTag.titleView = (TextView) content.findViewById(R.id.lb_title);
        cardViewTag.videoIcon = (ImageView) content.findViewById(R.id.img_video);

        container.setTag(cardViewTag);
    }

    public static final void bindMiniCard(CardViewTag cardViewTag, RawArticle article) {
        // With an image URL, the thumbnail is made visible and loaded. Otherwise the
        // missing-thumbnail drawable is set in its place.
        if (article.getLargeImageUrl() != null && article.getLargeImageUrl().length() > 0) {
            cardViewTag.imageThumb.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getImageLoader().displayImage(article.getLargeImageUrl(), cardViewTag.imageThumb);
        } else {
            cardViewTag.imageThumb.setImageResource(R.drawable.ic_missing_thumb);
        }

        cardViewTag.titleView.setText(article.getTitle());
        cardViewTag.sourceView.setText(article.getSource());
        cardViewTag.timeView.setText(DateFormats.formatDateTime(article.getPublishDate()));

        if (article.hasVideo()) {
            cardViewTag.videoIcon.setVisibility(View.VISIBLE);
        } else {
            cardViewTag.videoIcon.setVisibility(View.GONE);
        }
    }

    // Extra large card: three pictures, source, time, title
    public static final void inflateExtraLargeCard(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View content = inflater.inflate(R.layout.news_extra_large_card, null);
        container.addView(content);

        CardViewTag cardViewTag = new CardViewTag();
        cardViewTag.image1 = (ImageView) content.findViewById(R.id.img_1);
        cardViewTag.image2 = (ImageView) content.findViewById(R.id.img_2);
        cardViewTag.image3 = (ImageView) content.findViewById(R.id.img_3);
        cardViewTag.videoIcon = (ImageView) content.findViewById(R.id.img_video);
        cardViewTag.sourceView = (TextView) content.findViewById(R.id.lb_source);
        cardViewTag.timeView = (TextView) content.findViewById(R.id.lb_time);
        cardViewTag.descriptionView = (TextView) content.findViewById(R.id.lb_description);
        cardViewTag.titleView = (TextView) content.findViewById(R.id.lb_title);

        container.setTag(cardViewTag);
    }

    /**
     * Fills three picture slots from getThumbnail(), which is read as URLs separated by '|'. Its
     * length is read directly, so it must not be null. Needs a tag from inflateExtraLargeCard, the
     * only inflater that sets image1 to image3.
     */
    public static final void bindExtraLargeCard(CardViewTag cardViewTag, RawArticle article) {
        cardViewTag.titleView.setText(article.getTitle());
        cardViewTag.sourceView.setText(article.getSource());
        cardViewTag.timeView.setText(DateFormats.formatDayDateTime(article.getPublishDate()));

        if (article.hasVideo()) {
            cardViewTag.videoIcon.setVisibility(View.VISIBLE);
        } else {
            cardViewTag.videoIcon.setVisibility(View.GONE);
        }

        if (article.getThumbnail().length() > 0) {
            // The bar is escaped because split takes a regular expression, in which a bare | means
            // alternation. Trailing empty pieces are dropped, so "a|b|" yields two pictures, not
            // three.
            String[] pictures = article.getThumbnail().split("\\|");
            // With one URL, all three slots show the same picture.
            if (pictures.length == 1) {
                ImageLoaderHelper.getImageLoader().displayImage(pictures[0], cardViewTag.image1);
                ImageLoaderHelper.getImageLoader().displayImage(pictures[0], cardViewTag.image2);
                ImageLoaderHelper.getImageLoader().displayImage(pictures[0], cardViewTag.image3);
            } else if (pictures.length == 2){
                ImageLoaderHelper.getImageLoader().displayImage(pictures[0], cardViewTag.image1);
                ImageLoaderHelper.getImageLoader().displayImage(pictures[1], cardViewTag.image2);
                ImageLoaderHelper.getImageLoader().displayImage(pictures[0], cardViewTag.image3);
            } else if (pictures.length >= 3) {
                ImageLoaderHelper.getImageLoader().displayImage(pictures[0], cardViewTag.image1);
                ImageLoaderHelper.getImageLoader().displayImage(pictures[1], cardViewTag.image2);
                ImageLoaderHelper.getImageLoader().displayImage(pictures[2], cardViewTag.image3);
            }
        } else {
            // An empty thumbnail string clears all three slots, so pictures from a recycled card's
            // previous article are not left showing.
            cardViewTag.image1.setImageDrawable(null);
            cardViewTag.image2.setImageDrawable(null);
            cardViewTag.image3.setImageDrawable(null);
        }
    }
    
    // Live Football card
    public static final void inflateLiveFootballCard(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View content = inflater.inflate(R.layout.livefootball_card_content, null);
        container.addView(content);

        LiveFootballCard cardViewTag = new LiveFootballCard();
        cardViewTag.logo = (ImageView) content.findViewById(R.id.img_competition_logo);
        cardViewTag.logo.setImageResource(R.drawable.ic_soccer_schedule);
        cardViewTag.row1 = (RelativeLayout) content.findViewById(R.id.row_1);
        cardViewTag.row2 = (RelativeLayout) content.findViewById(R.id.row_2);
        cardViewTag.row3 = (RelativeLayout) content.findViewById(R.id.row_3);
        cardViewTag.row4 = (RelativeLayout) content.findViewById(R.id.row_4);
        // Each of the four row containers gets its own row layout. Because the row is inflated
        // without a parent, the params are passed explicitly: full width, and a height that wraps
        // the row's content.
        cardViewTag.row1.addView(inflater.inflate(R.layout.livefootball_card_content_row, null), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cardViewTag.row2.addView(inflater.inflate(R.layout.livefootball_card_content_row, null), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cardViewTag.row3.addView(inflater.inflate(R.layout.livefootball_card_content_row, null), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cardViewTag.row4.addView(inflater.inflate(R.layout.livefootball_card_content_row, null), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        container.setTag(cardViewTag);
    }
    
    // Live Football Clip
    public static final void inflateLiveFootballClipCard(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View content = inflater.inflate(R.layout.livefootball_clip_card_content, null);
        container.addView(content);

        LiveFootballCard cardViewTag = new LiveFootballCard();
        cardViewTag.logo = (ImageView) content.findViewById(R.id.img_competition_logo);
        cardViewTag.logo.setImageResource(R.drawable.ic_soccer_video);
        cardViewTag.row1 = (RelativeLayout) content.findViewById(R.id.row_1);
        cardViewTag.row2 = (RelativeLayout) content.findViewById(R.id.row_2);
        cardViewTag.row3 = (RelativeLayout) content.findViewById(R.id.row_3);
        cardViewTag.row1.addView(inflater.inflate(R.layout.livefootball_clip_card_content_row, null), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cardViewTag.row2.addView(inflater.inflate(R.layout.livefootball_clip_card_content_row, null), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cardViewTag.row3.addView(inflater.inflate(R.layout.livefootball_clip_card_content_row, null), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        container.setTag(cardViewTag);
    }
}
