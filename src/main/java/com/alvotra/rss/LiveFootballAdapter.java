/*
 * A list adapter of FeedItem highlight rows for LiveFootballActivity. The load listeners fill it
 * through clear and addAll, and each of those notifies the list once. getView inflates a row with
 * a LiveFootballViewHolder only when none is recycled, then binds the score, team names,
 * competition name and up to four images on every call.
 */
package com.alvotra.rss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotra.d.model.FeedItem;
import com.alvotra.rss.network.ImageLoaderHelper;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

class LiveFootballAdapter extends BaseAdapter
{
	public List items = new LinkedList();
	final LiveFootballActivity activity;
	/**
	 * The context is held weakly and is used only for inflating rows.
	 */
	private WeakReference contextRef;

	public LiveFootballAdapter(LiveFootballActivity activity, Context context)
	{
		super();
		this.activity = activity;
		this.contextRef = new WeakReference(context);
	}

	public void clear()
	{
		this.items.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Appends the items in order and notifies once for the whole batch.
	 */
	public void addAll(List additionalItems)
	{
		for (Object item : additionalItems)
			this.items.add(item);
		this.notifyDataSetChanged();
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
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup)
	{
		View item = view;
		// Inflates only when no view is recycled and the context is still reachable.
		if (item == null && this.contextRef != null && this.contextRef.get() != null)
		{
			LayoutInflater inflater = LayoutInflater.from((Context) this.contextRef.get());
			item = inflater.inflate(R.layout.livefootball_item, null);
			LiveFootballViewHolder holder = new LiveFootballViewHolder(this.activity);
			holder.thumb = (ImageView) item.findViewById(R.id.imgThumb);
			holder.competitionLogo = (ImageView) item.findViewById(R.id.imgCompetitionLogo);
			holder.homeTeamLogo = (ImageView) item.findViewById(R.id.imgHomeTeamLogo);
			holder.awayTeamLogo = (ImageView) item.findViewById(R.id.imgAwayTeamLogo);
			holder.homeTeamName = (TextView) item.findViewById(R.id.lbHomeTeam);
			holder.scoreText = (TextView) item.findViewById(R.id.lbScore);
			holder.awayTeamName = (TextView) item.findViewById(R.id.lbAwayTeam);
			holder.competitionName = (TextView) item.findViewById(R.id.lbCompetitionName);
			holder.contentPanel = (RelativeLayout) item.findViewById(R.id.pnlContent);
			// The row height comes from the activity's itemHeight and is set once, when the row is
			// inflated.
			holder.contentPanel.getLayoutParams().height = this.activity.itemHeight;
			item.setTag(holder);
		}
		LiveFootballViewHolder holder = (LiveFootballViewHolder) item.getTag();
		FeedItem data = (FeedItem) this.items.get(i);
		holder.scoreText.setText(data.getScore());
		holder.homeTeamName.setText(data.getHomeTeamName());
		holder.awayTeamName.setText(data.getAwayTeamName());
		holder.competitionName.setText(data.getCompetitionName());
		// The placeholder is set first, so a recycled row does not keep the previous row's
		// thumbnail while the new one loads or when the URL is empty.
		holder.thumb.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.nothumb));
		if (data.getThumbnailUrl().length() > 0)
			ImageLoaderHelper.getImageLoader().displayImage(data.getThumbnailUrl(), holder.thumb);
		if (data.getRights().length() > 0)
		{
			holder.competitionLogo.setVisibility(View.VISIBLE);
			ImageLoaderHelper.getImageLoader().displayImage(data.getRights(), holder.competitionLogo);
		}
		else
			holder.competitionLogo.setVisibility(View.GONE);
		if (data.getComments().length() > 0)
		{
			holder.homeTeamLogo.setVisibility(View.VISIBLE);
			ImageLoaderHelper.getImageLoader().displayImage(data.getComments(), holder.homeTeamLogo);
		}
		else
			holder.homeTeamLogo.setVisibility(View.GONE);
		if (data.getCopyright().length() > 0)
		{
			holder.awayTeamLogo.setVisibility(View.VISIBLE);
			ImageLoaderHelper.getImageLoader().displayImage(data.getCopyright(), holder.awayTeamLogo);
		}
		else
			holder.awayTeamLogo.setVisibility(View.GONE);
		return item;
	}
}
