/*
 * Shows up to three football clips in a card. createView inflates the card and its ClipViewHolder.
 * loadClips sets the title from the template's Block data and either downloads clips or binds the
 * ones already held. bindClips fills the rows of a LiveFootballCard from the first three entries.
 * The clips list is shared by every view bound from this template, is filled by
 * ClipResponseHandler, and is downloaded only while it is empty; binding runs only when the
 * holder's bound position still matches.
 */
package com.alvotra.rss.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.Block;
import com.alvotra.rss.model.UserProfile;
import com.alvotra.rss.model.parser.LiveMatchParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.network.ImageLoaderHelper;
import com.alvotra.rss.util.ButtonSizes;
import com.alvotra.rss.util.DisplayConfig;

import java.util.LinkedList;
import java.util.List;

public class LiveFootballClipTemplate extends BaseTemplate {

	/**
	 * Clip items, each a UserProfile, appended by ClipResponseHandler; only indices 0 to 2 are
	 * displayed.
	 */
	List clips = new LinkedList();
	/**
	 * The latest clip download. A running one is cancelled before a replacement is started.
	 */
	private BaseFeedTask clipTask;
	
	@SuppressLint("NewApi")
	void loadClips(ClipViewHolder holder, int position) {
		// getData must return a Block, whose title is the card title.
		Block block = (Block)getData();
		holder.titleView.setText(block.getTitle());
		holder.videoIcon.setVisibility(View.GONE);
		holder.cardLayout.setOnClickListener(null);
		
		if(clips.size() == 0) {
			//if a task is running then cancel it.
			if(clipTask != null && clipTask.getStatus() == AsyncTask.Status.RUNNING) {
				clipTask.cancel(true);
			}
			
			clipTask = new BaseFeedTask();
			clipTask.setUrl("http://feeds.example/RequestTopFootballClip.ashx");
			clipTask.setRootTag("Item");
			clipTask.setParser(new LiveMatchParser());
			clipTask.setCallback(new ClipResponseHandler(this, holder, position));
			// From API 11 on, the task is sent to AsyncTask.THREAD_POOL_EXECUTOR, so it runs in
			// parallel instead of queuing behind other tasks on the default serial executor.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				clipTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				clipTask.execute();
		}
		else {
			bindClips(holder, position);
		}
	}
	
	/**
	 * Writes one UserProfile into a row. getCountry and getZipCode are loaded as image URLs into
	 * the home and away logo views, getFamilyName and getCity become the home and away names, and
	 * getAddress and getGivenName are stacked on two lines in the score label.
	 */
	private void fillClipItem(UserProfile item, RelativeLayout layout){
		
		ImageView img_hTeam = (ImageView)layout.findViewById(R.id.img_home_team_logo); 
		ImageView img_aTeam = (ImageView)layout.findViewById(R.id.img_away_team_logo); 
		TextView lb_hTeam = (TextView)layout.findViewById(R.id.lb_home_team_name); 
		TextView lb_aTeam = (TextView)layout.findViewById(R.id.lb_away_team_name); 
		TextView lb_Score = (TextView)layout.findViewById(R.id.lb_score); 
		
		ImageLoaderHelper.getImageLoader().displayImage(item.getCountry(), img_hTeam); 
		ImageLoaderHelper.getImageLoader().displayImage(item.getZipCode(), img_aTeam); 
		lb_hTeam.setTypeface(DisplayConfig.getRegularFont()); 
		lb_hTeam.setText(item.getFamilyName()); 
		lb_aTeam.setTypeface(DisplayConfig.getRegularFont()); 
		lb_aTeam.setText(item.getCity());
		lb_Score.setTypeface(DisplayConfig.getLightFont()); 
		lb_Score.setText(String.format("%s\n%s", item.getAddress(), item.getGivenName())); 
	}
	
	/**
	 * Binds only if the holder is still at the requested position. The row layout is inflated into
	 * the content panel only on that panel's first bind, and the cast below requires the inflated
	 * panel's tag to be a LiveFootballCard.
	 */
	final void bindClips(ClipViewHolder holder, int position) {
		if (position == holder.getBoundPosition()) {
			//Show video icon only when their are any items in it.
			holder.videoIcon.setVisibility(View.VISIBLE);
			
			if(holder.contentPanel.getTag() == null)
				CardBinder.inflateLiveFootballClipCard(holder.contentPanel);
			LiveFootballCard footballCard = (LiveFootballCard)holder.contentPanel.getTag();
			// Rows are filled only for existing items. With two clips, row1 and row2 are set, and
			// row3 keeps whatever it showed before.
			if(clips.size() >= 1)
				fillClipItem((UserProfile)clips.get(0), footballCard.row1);
			if(clips.size() >= 2)
				fillClipItem((UserProfile)clips.get(1), footballCard.row2);
			if(clips.size() >= 3)
				fillClipItem((UserProfile)clips.get(2), footballCard.row3);
			
			holder.cardLayout.setOnClickListener(new ClipClickListener(this));
		}
	}

	@Override
	public int getType() {
		// Ordinal 10 in TemplateType.
		return TemplateType.TEMPLATE_LIVEFOOTBALL_CLIP.ordinal();
	}

	@Override
	public View createView(Context context, int position) {
		View retView = null;
		
		retView = LayoutInflater.from(context).inflate(R.layout.livefootball_card, null);
		ClipViewHolder holder = new ClipViewHolder(this);
		
		holder.videoIcon = (ImageView)retView.findViewById(R.id.img_video);		
		holder.titleView = (TextView)retView.findViewById(R.id.lb_title);
		holder.titleView.setTypeface(DisplayConfig.getBoldFont());
		holder.contentPanel = (FrameLayout)retView.findViewById(R.id.pnl_content);
		// The content panel height comes from ButtonSizes.getButtonMaxHeight, whereas the schedule
		// template inflates the same layout with getButtonHeight.
		holder.contentPanel.getLayoutParams().height = ButtonSizes.getButtonMaxHeight();
		holder.cardLayout = (RelativeLayout)retView.findViewById(R.id.livefootball_card);
		
		retView.setTag(holder);
		return retView;
	}
}
