/*
 * Feeds the drawer's grid of papers. loadPapers starts one feed request when the list is empty,
 * and PaperResultCallback appends the parsed items and clears the loading flag. getView binds each
 * cell's name and logo through a PaperViewHolder cached in the view's tag.
 */
package com.alvotra.rss.ui2;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.network.ImageLoaderHelper;
import com.alvotra.rss.model.FeedCategory;
import com.alvotra.rss.model.parser.PaperParser;
import com.alvotra.rss.util.DateFormats;

import java.util.LinkedList;
import java.util.List;

class PaperAdapter extends BaseAdapter {

	final NavigationDrawerFragment2 fragment;
	/**
	 * Filled only by PaperResultCallback, and every element is cast to FeedCategory when read.
	 */
	List items;
	/**
	 * Set while a request may be in flight, so repeated calls do not start a second one.
	 */
	boolean loading;
	
	PaperAdapter(NavigationDrawerFragment2 fragment) {
		this.items = new LinkedList();
		this.loading = false;
		this.fragment = fragment;
	}
	
	protected PaperViewHolder getHolder(View cv) {

		// The holder is built once per inflated cell and reused when the cell is recycled. The
		// logo height is taken from the fragment's itemHeight at that first build.
		PaperViewHolder holder = (PaperViewHolder) cv.getTag();
		if (holder == null) {
			holder = new PaperViewHolder(this);
			holder.logo = (ImageView) cv.findViewById(R.id.logo);
			ViewGroup.LayoutParams layout = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					fragment.itemHeight );
			holder.logo.setLayoutParams(layout);			
			holder.name = (TextView) cv.findViewById(R.id.name);
		}
		// Both views are set visible on every bind, so a recycled cell starts out visible whatever
		// an earlier bind left.
		holder.name.setVisibility(View.VISIBLE);
		holder.logo.setVisibility(View.VISIBLE);
		cv.setTag(holder);
		return holder;
	}
	
	public void loadPapers() {
		if (!loading) {
			loading = true;

			// An adapter that already holds papers makes no new request.
			if (items.size() == 0) {
				BaseFeedTask task = new BaseFeedTask();
				task.setRootTag("Paper");
				task.setParser(new PaperParser());
				task.setUrl("http://feeds.example/RequestPaperv3.ashx");
				task.setCallback(new PaperResultCallback(this));
				task.execute();
			}
		}
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cv = convertView;
		if (cv == null) {
			cv = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.grid_paper_item,
					null);
		}

		FeedCategory paper = (FeedCategory) this.getItem(position);

		PaperViewHolder holder = this.getHolder(cv);
		holder.name.setGravity(Gravity.LEFT);
		holder.name.setText(paper.getName());
		
		// Clearing the logo first keeps a recycled cell from showing the previous paper's logo
		// while the new one loads.
		holder.logo.setImageDrawable(DateFormats.transparentDrawable);

		// The cache key is the paper id plus 99999, as text, so id 5 gives "100004".
		ImageLoaderHelper.displayImage(
				String.valueOf(99999 + paper.getPaperId()),
				paper.getImageUrl(), null, holder.logo, holder.name);

		return cv;
	}
	
}
