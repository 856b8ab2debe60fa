/*
 * Shows up to four football schedule rows in a card. createView inflates the shared
 * livefootball_card layout into a ScheduleViewHolder. loadSchedules sets the title from the
 * template's Block data and either downloads schedules or binds the ones already held.
 * bindSchedules fills the rows of a LiveFootballCard. The schedules list is shared by all views
 * bound from this template, is filled by ScheduleResponseHandler, and is downloaded only while it
 * is empty; a result is bound only if the holder's position still matches.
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
import com.alvotra.rss.model.ArticleCard;
import com.alvotra.rss.model.Block;
import com.alvotra.rss.model.parser.ScheduleParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.util.ButtonSizes;
import com.alvotra.rss.util.DisplayConfig;

import java.util.LinkedList;
import java.util.List;

public class LiveFootballScheduleTemplate extends BaseTemplate {
	
	/**
	 * Schedule entries, each an ArticleCard, appended by ScheduleResponseHandler; indices 0 to 3
	 * are displayed.
	 */
	List schedules = new LinkedList();
	/**
	 * The latest schedule download. A running one is cancelled before a new one is created.
	 */
	private BaseFeedTask scheduleTask;
	
	@SuppressLint("NewApi")
	void loadSchedules(ScheduleViewHolder holder, int position) {
		// getData must return a Block, whose title is the card title.
		Block block = (Block)getData();
		holder.titleView.setText(block.getTitle());
		holder.badge.setVisibility(View.GONE);
		holder.cardLayout.setOnClickListener(null);
		
		if(schedules.size() == 0) {
			//if a task is running then cancel it.
			if(scheduleTask != null && scheduleTask.getStatus() == AsyncTask.Status.RUNNING) {
				scheduleTask.cancel(true);
			}
			
			//create a new task to download the schedules.
			scheduleTask = new BaseFeedTask();
			scheduleTask.setUrl("http://feeds.example/RequestTopFootballSchedule.ashx");
			scheduleTask.setRootTag("MatchSchedule");
			scheduleTask.setParser(new ScheduleParser());
			scheduleTask.setCallback(new ScheduleResponseHandler(this, holder, position));
			// From API 11 on, the task runs on the thread pool instead of the default serial
			// executor, so it does not wait behind other AsyncTasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				scheduleTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				scheduleTask.execute();
		}
		else {
			//bind data.
			bindSchedules(holder, position);
		}
	}
	
	/**
	 * Fills one row: the time label gets getDateLine, the channel label is always hidden, and the
	 * match label gets getByline.
	 */
	private void fillScheduleItem(ArticleCard item, RelativeLayout layout){
		TextView lb_Time = (TextView)layout.findViewById(R.id.lb_time); 
		lb_Time.setTypeface(DisplayConfig.getLightFont());
		lb_Time.setText(item.getDateLine());
		
		TextView lb_Channel = (TextView)layout.findViewById(R.id.lb_channel); 
		lb_Channel.setVisibility(View.GONE);
		
		TextView lb_Match = (TextView)layout.findViewById(R.id.lb_match);
		lb_Match.setTypeface(DisplayConfig.getRegularFont()); 
		lb_Match.setText(item.getByline()); 
	}
	
	/**
	 * Does nothing if the holder has been rebound to another position. The rows are inflated into
	 * the content panel only once, and the panel's tag must then be a LiveFootballCard for the
	 * cast.
	 */
	final void bindSchedules(ScheduleViewHolder holder, int position) {
		if (position == holder.getBoundPosition()) {
			//Always hide video icon
			holder.badge.setVisibility(View.GONE);
			
			if(holder.contentPanel.getTag() == null)
				CardBinder.inflateLiveFootballCard(holder.contentPanel);
			LiveFootballCard footballCard = (LiveFootballCard)holder.contentPanel.getTag();
			// Only rows with data are written. With three schedules, row4 is left as it was.
			if(schedules.size() >= 1)
				fillScheduleItem((ArticleCard)schedules.get(0), footballCard.row1);
			if(schedules.size() >= 2)
				fillScheduleItem((ArticleCard)schedules.get(1), footballCard.row2);
			if(schedules.size() >= 3)
				fillScheduleItem((ArticleCard)schedules.get(2), footballCard.row3);
			if(schedules.size() >= 4)
				fillScheduleItem((ArticleCard)schedules.get(3), footballCard.row4);
			holder.cardLayout.setOnClickListener(new ScheduleClickListener(this));
		}
	}

	@Override
	public int getType() {
		// Ordinal 8 in TemplateType.
		return TemplateType.TEMPLATE_LIVEFOOTBALL.ordinal();
	}

	@Override
	public View createView(Context context, int position) {
		View retView = null;
		
		retView = LayoutInflater.from(context).inflate(R.layout.livefootball_card, null);
		ScheduleViewHolder holder = new ScheduleViewHolder(this);
		
		holder.badge = (ImageView)retView.findViewById(R.id.img_video);		
		holder.titleView = (TextView)retView.findViewById(R.id.lb_title);
		holder.titleView.setTypeface(DisplayConfig.getBoldFont());
		holder.contentPanel = (FrameLayout)retView.findViewById(R.id.pnl_content);
		// Uses getButtonHeight, while the clip template inflates the same layout with
		// getButtonMaxHeight.
		holder.contentPanel.getLayoutParams().height = ButtonSizes.getButtonHeight();
		holder.cardLayout = (RelativeLayout)retView.findViewById(R.id.livefootball_card);
		
		retView.setTag(holder);
		return retView;
	}

}
