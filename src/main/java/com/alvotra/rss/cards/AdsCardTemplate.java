/*
 * Builds and fills an ad card. createView inflates the layout and wires up a
 * PinnedGroupViewHolder. loadAds either starts a feed download of the ad unit or, if adsInfo is
 * already set, binds it at once; bindAds then writes adsInfo into the holder's views. The loaded
 * state (adsInfo, imageUrls, linkUrls, imageIndex) is held on the template, so every view bound
 * from it shares one set of ad data and one image rotation. bindAds acts only when the holder is
 * still bound to the requested position, so a recycled view ignores a result meant for an earlier
 * position.
 */
package com.alvotra.rss.cards;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.FeedDetails;
import com.alvotra.rss.model.parser.AdsUnitParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.network.ImageLoaderHelper;
import com.alvotra.rss.util.DisplayConfig;
import com.alvotra.rss.util.HalfWidthSizes;

public class AdsCardTemplate extends BaseTemplate {

	/**
	 * The current ad download. When loadAds runs with no ad data, it cancels this task if it is
	 * still running and replaces it with a new one.
	 */
	private BaseFeedTask adsTask;
	FeedDetails adsInfo;
	String[] imageUrls = null;
	String[] linkUrls = null;
	/**
	 * Index into imageUrls of the image last shown. bindAds advances it before each display, so
	 * the first bind shows index 1 when there are two or more URLs and index 0 when there is one.
	 */
	int imageIndex = 0;
	
	/**
	 * Clears the container click listener and hides the right image before anything else, so a
	 * reused view offers no stale action. It then downloads only while adsInfo is null. The
	 * callback is given this holder and position so the result can later be checked against the
	 * holder's current position.
	 */
	void loadAds(PinnedGroupViewHolder holder, int position) {
		holder.container.setOnClickListener(null);
		holder.rightImage.setVisibility(View.GONE);
		holder.container.setOnClickListener(null);
		
		if(adsInfo == null) {
			//if a task is running then cancel it.
			if(adsTask != null && adsTask.getStatus() == AsyncTask.Status.RUNNING) {
				adsTask.cancel(true);
			}
			
			//create a new task to download the ads.
			adsTask = new BaseFeedTask();
			adsTask.setUrl("http://feeds.example/RequestAdsUnit.ashx");
			adsTask.setRootTag("AdsUnit");
			adsTask.setParser(new AdsUnitParser());
			adsTask.setCallback(new PinnedGroupLoadCallback(this, holder, position));
			adsTask.execute();
		}
		else {
			//bind data.
			bindAds(holder, position);
		}
	}
	
	/**
	 * Binds only if the holder has not been rebound to another position since the request was
	 * made, because an asynchronous result can arrive after the view was recycled.
	 */
	final void bindAds(PinnedGroupViewHolder holder, int position) {
		if (position == holder.getBoundPosition()) {
			holder.titleView.setText(adsInfo.getAuthor());
			holder.nameView.setText(adsInfo.getSourceUrl());
			
			// Uses both parts when both are non-empty, e.g. category "Sports" and publisher
			// "Daily" give "Sports - Daily". Otherwise it uses whichever part has text, and hides
			// the description only when both are empty.
			if(adsInfo.getCategory().length() > 0 && adsInfo.getPublisher().length() > 0)
				holder.descView.setText(String.format("%s - %s", adsInfo.getCategory(), adsInfo.getPublisher()));
			else if(adsInfo.getCategory().length() > 0)
				holder.descView.setText(adsInfo.getCategory());
			else if(adsInfo.getPublisher().length() > 0)
				holder.descView.setText(adsInfo.getPublisher());
			else
				holder.descView.setVisibility(View.GONE);
			
			// Rotates through the images on each bind. With three URLs, imageIndex goes 0 to 1 and
			// shows imageUrls[1]; later binds show index 2, then wrap to 0 through the modulo.
			if(imageUrls != null && imageUrls.length > 0) {
				imageIndex++;
				imageIndex = imageIndex % imageUrls.length;
				ImageLoaderHelper.getImageLoader().displayImage(imageUrls[imageIndex], holder.leftImage);
			}
			
			holder.container.setOnClickListener(new LinkOpenClickListener(this));
			
			// The right image is shown and given its click listener only when there are at least
			// two image URLs.
			if(imageUrls != null && imageUrls.length > 1) {
				holder.rightImage.setVisibility(View.VISIBLE);
				holder.rightImage.setOnClickListener(new ImageCycleClickListener(this, holder));
			}
		}
	}

	@Override
	public int getType() {
		// Returns the enum ordinal, so the value depends on the declaration order in TemplateType:
		// TEMPLATE_ADS_CARD is the twelfth constant, ordinal 11.
		return TemplateType.TEMPLATE_ADS_CARD.ordinal();
	}

	@Override
	public View createView(Context context, int position) {
		View retView = null;
		
		retView = LayoutInflater.from(context).inflate(R.layout.ads_card_template, null);
		PinnedGroupViewHolder holder = new PinnedGroupViewHolder(this);
		holder.container = (RelativeLayout)retView.findViewById(R.id.pnl_content);
		// The content panel gets the padded half-width height and the ad image gets the plain
		// half-width height, both taken from HalfWidthSizes at creation time.
		holder.container.getLayoutParams().height = HalfWidthSizes.getHalfWidthPadded();
		
		holder.titleView = (TextView)retView.findViewById(R.id.lb_title);
		holder.titleView.setTypeface(DisplayConfig.getBoldFont());
		holder.nameView = (TextView)retView.findViewById(R.id.lb_address);
		holder.nameView.setTypeface(DisplayConfig.getRegularFont());
		holder.descView = (TextView)retView.findViewById(R.id.lb_website_phone);
		holder.descView.setTypeface(DisplayConfig.getLightFont());
		
		holder.leftImage = (ImageView)retView.findViewById(R.id.img_ads);
		holder.leftImage.getLayoutParams().height = HalfWidthSizes.getHalfWidth();
		holder.rightImage = (ImageView)retView.findViewById(R.id.btn_slide);
		
		// The holder is stored as the view's tag, so code holding only the view can reach its
		// child views without another findViewById.
		retView.setTag(holder);
		return retView;
	}

}
