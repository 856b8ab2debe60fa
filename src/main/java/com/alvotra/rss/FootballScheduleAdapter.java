/*
 * A list adapter for football schedule rows that also receives the results of the feed requests it
 * starts. Each load method builds a BaseFeedTask with a ScheduleParser and root tag MatchSchedule,
 * registers this adapter as the callback and starts the task. onWorkCompleted then appends the
 * parsed ArticleCard items and notifies the list. The full loads (refresh, team and competition)
 * clear the rows first. The two load-more methods send the fields of the last row so the next
 * batch follows it. The adapter reads and writes errorLabel, teamFilterActive and canLoadMore on
 * the owning activity.
 */
package com.alvotra.rss;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotra.rss.model.ArticleCard;
import com.alvotra.rss.model.parser.ScheduleParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ImageLoaderHelper;
import com.alvotra.rss.network.ResultListener;
import com.alvotra.rss.util.DisplayConfig;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * NewApi is suppressed because of executeOnExecutor, which is only reached after the HONEYCOMB
 * version check.
 */
@SuppressLint("NewApi") class FootballScheduleAdapter extends BaseAdapter implements ResultListener
{
	/**
	 * Holds ArticleCard objects in display order. Every change here is followed by
	 * notifyDataSetChanged.
	 */
	public List items = new LinkedList();
	final FootballScheduleActivity activity;

	FootballScheduleAdapter(FootballScheduleActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * Shared request setup, where extParams is null for the plain schedule request. Callers must
	 * still set the callback and execute the task.
	 */
	private BaseFeedTask createRequest(String url, List extParams)
	{
		BaseFeedTask task = new BaseFeedTask();
		task.setUrl(url);
		task.params = extParams;
		task.setRootTag("MatchSchedule");
		task.setParser(new ScheduleParser());
		return task;
	}

	/**
	 * Clears the rows and notifies before the request, so the list empties at once and the new
	 * rows arrive later through onWorkCompleted.
	 */
	public void refresh()
	{
		this.items.clear();
		this.notifyDataSetChanged();
		BaseFeedTask task = createRequest("http://feeds.example/LiveFootball/RequestFootballSchedule.ashx", null);
		task.setCallback(this);
		// From HONEYCOMB on, the thread pool executor lets this task run alongside other
		// AsyncTasks. Older versions use plain execute().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	@Override
	public void onWorkCompleted(FeedResult result)
	{
		// On failure or an empty result, the error label is shown only if no rows remain. A failed
		// load-more therefore leaves the rows already shown in place.
		if (result.getStatus() != FeedStatus.Success || result.getItems().size() <= 0)
		{
			if (this.getCount() == 0)
				this.activity.errorLabel.setVisibility(View.VISIBLE);
		}
		else
		{
			this.activity.errorLabel.setVisibility(View.GONE);
			// Appends rather than replaces, since any clearing was done by the load method before
			// the request.
			for (Object item : result.getItems())
				this.items.add(item);
			// The result's list is emptied once its items are copied into the adapter.
			result.getItems().clear();
			this.notifyDataSetChanged();
			// canLoadMore is set only when no team filter is on.
			if (!this.activity.teamFilterActive)
				this.activity.canLoadMore = true;
		}
	}

	/**
	 * Works like refresh, but sends the team name as TeamName to the per-team schedule endpoint.
	 */
	public void loadTeamSchedule(String team)
	{
		this.items.clear();
		this.notifyDataSetChanged();
		List params = new LinkedList();
		params.add(new BasicNameValuePair("TeamName", team));
		BaseFeedTask task = createRequest("http://feeds.example/LiveFootball/RequestFootballScheduleForTeam.ashx", params);
		task.setCallback(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	/**
	 * Does nothing when the list is empty. Otherwise the last card's tag, title, source and author
	 * go out as DaySchedule, CompetitionID, HomeTeamName and AwayTeamName, and the results are
	 * appended after the existing rows.
	 */
	public void loadMore()
	{
		if (this.items.size() > 0)
		{
			ArticleCard lastItem = (ArticleCard) this.items.get(this.items.size() - 1);
			List params = new LinkedList();
			params.add(new BasicNameValuePair("DaySchedule", lastItem.getTag()));
			params.add(new BasicNameValuePair("CompetitionID", lastItem.getTitle()));
			params.add(new BasicNameValuePair("HomeTeamName", lastItem.getSource()));
			params.add(new BasicNameValuePair("AwayTeamName", lastItem.getAuthor()));
			BaseFeedTask task = createRequest("http://feeds.example/LiveFootball/RequestFootballSchedule.ashx", params);
			task.setCallback(this);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				task.execute();
		}
	}

	/**
	 * Loads one competition's schedule, replacing all rows.
	 */
	public void loadCompetitionSchedule(String competitionId)
	{
		this.items.clear();
		this.notifyDataSetChanged();
		List params = new LinkedList();
		params.add(new BasicNameValuePair("CompetitionID", competitionId));
		BaseFeedTask task = createRequest("http://feeds.example/LiveFootball/RequestFootballScheduleForCompetition.ashx", params);
		task.setCallback(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	/**
	 * Sends the same paging parameters as loadMore, but to the competition endpoint, so paging
	 * stays within the competition list.
	 */
	public void loadMoreCompetition()
	{
		if (this.items.size() > 0)
		{
			ArticleCard lastItem = (ArticleCard) this.items.get(this.items.size() - 1);
			List params = new LinkedList();
			params.add(new BasicNameValuePair("DaySchedule", lastItem.getTag()));
			params.add(new BasicNameValuePair("CompetitionID", lastItem.getTitle()));
			params.add(new BasicNameValuePair("HomeTeamName", lastItem.getSource()));
			params.add(new BasicNameValuePair("AwayTeamName", lastItem.getAuthor()));
			BaseFeedTask task = createRequest("http://feeds.example/LiveFootball/RequestFootballScheduleForCompetition.ashx", params);
			task.setCallback(this);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				task.execute();
		}
	}

	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public Object getItem(int i)
	{
		return this.items.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		// Every row reports id 0.
		return 0;
	}

	/**
	 * A row view is inflated, and its holder attached as the tag, only when no recycled view is
	 * passed in. The fields are then bound from the holder on every call.
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewGroup)
	{
		ArticleCard item = (ArticleCard) this.items.get(i);
		if (view == null)
		{
			LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
			view = inflater.inflate(R.layout.football_schedule_list_item_card, null);
			FootballScheduleViewHolder holder = new FootballScheduleViewHolder(this.activity);
			holder.homeLogo = (ImageView) view.findViewById(R.id.img_home_team_logo);
			holder.awayLogo = (ImageView) view.findViewById(R.id.img_away_team_logo);
			holder.homeTeamName = (TextView) view.findViewById(R.id.lb_home_team_name);
			holder.awayTeamName = (TextView) view.findViewById(R.id.lb_away_team_name);
			holder.scoreText = (TextView) view.findViewById(R.id.lb_score);
			// Typefaces are set only at creation, since a recycled view keeps them.
			holder.homeTeamName.setTypeface(DisplayConfig.getRegularFont());
			holder.awayTeamName.setTypeface(DisplayConfig.getRegularFont());
			holder.scoreText.setTypeface(DisplayConfig.getRegularFont());
			view.setTag(holder);
		}
		FootballScheduleViewHolder holder = (FootballScheduleViewHolder) view.getTag();
		// The ArticleCard fields carry match data here: author is the away team, source the home
		// team, and summary and image URL the home and away logos.
		holder.awayTeamName.setText(item.getAuthor());
		holder.homeTeamName.setText(item.getSource());
		// The score label has two lines, the link value and then the date line, joined by a
		// newline.
		holder.scoreText.setText(String.format("%s\n%s", item.getLink(), item.getDateLine()));
		ImageLoaderHelper.getImageLoader().displayImage(item.getSummary(), holder.homeLogo);
		ImageLoaderHelper.getImageLoader().displayImage(item.getImageUrl(), holder.awayLogo);
		return view;
	}
}
