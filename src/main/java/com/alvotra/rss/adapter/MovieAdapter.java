/*
 * Lists Channel movie entries. Each new row is sized from itemHeight and bound through
 * MovieViewHolder, and taps on the content panel are reported to a MovieSelectionListener. pause
 * and resume batch changes: while paused, addItem and clear change the list without calling
 * notifyDataSetChanged, and resume refreshes once.
 */
package com.alvotra.rss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvotra.rss.R;
import com.alvotra.rss.model.Channel;

import java.util.LinkedList;
import java.util.List;

public class MovieAdapter extends BaseAdapter {
	private List items = new LinkedList();
	private boolean paused = false;

	public void pause() {
		this.paused = true;
	}

	public void addItem(Object item) {
		this.items.add(item);
		if (!this.paused)
			this.notifyDataSetChanged();
	}

	private int itemHeight;
	private int itemWidth;

	public void setItemHeight(int height) {
		this.itemHeight = height;
	}
	
	public void setListener(MovieSelectionListener listener) {
		this.listener = listener;
	}

	MovieSelectionListener listener;

	public void resume() {
		this.paused = false;
		this.notifyDataSetChanged();
	}

	public void setItemWidth(int width) {
		this.itemWidth = width;
	}

	public void clear() {
		this.items.clear();
		if (!this.paused)
			this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Sizes are applied only when a row is inflated, so rows made before setItemHeight keep their
	 * old size. The photo width is three fifths of the row height: a height of 250 gives 250 * 3 /
	 * 5 = 150, and integer division drops any fraction.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(getItem(position) != null && getItem(position) instanceof Channel){
			Channel item = (Channel) getItem(position);
			View view = convertView;

			if (view == null) {
				view = MovieViewHolder.createView(parent.getContext());
				View pnlContent = view.findViewById(R.id.pnl_content);
				pnlContent.getLayoutParams().height = this.itemHeight;

				View photo = view.findViewById(R.id.photo);
				photo.getLayoutParams().width = this.itemHeight * 3 / 5;
			}
			// rebind on every call so recycled rows report their current movie
			view.findViewById(R.id.pnl_content).setOnClickListener(new MovieClickListener(this, item));

			MovieViewHolder holder = MovieViewHolder.fromView(view);
			holder.bind(item);
			return view;
		}
		return null;
	}
}
