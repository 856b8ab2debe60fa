/*
 * Shows Channel2 cinema entries in a list whose rows get a fixed content height. Each row is bound
 * through CinemaViewHolder, and taps are reported to a CinemaSelectionListener. pause stops
 * addItem and clear from calling notifyDataSetChanged, so that many changes can be batched. resume
 * clears the flag and refreshes once.
 */
package com.alvotra.rss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvotra.rss.R;
import com.alvotra.rss.model.Channel2;

import java.util.LinkedList;
import java.util.List;

public class CinemaAdapter extends BaseAdapter {

	private List items = new LinkedList();
	private boolean paused = false;

	public void pause() {
		this.paused = true;
	}

	/**
	 * Applied to each row's pnlContent in getView. It is 0 until setItemHeight is called.
	 */
	private int itemHeight;

	public void setItemHeight(int height) {
		this.itemHeight = height;
	}

	public CinemaAdapter() {
		super();
	}

	CinemaSelectionListener listener;

	public void setListener(CinemaSelectionListener listener) {
		this.listener = listener;
	}

	public void addItem(Object item) {
		this.items.add(item);
		if (!this.paused)
			this.notifyDataSetChanged();
	}

	public void resume() {
		this.paused = false;
		this.notifyDataSetChanged();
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
	 * Creates a row with CinemaViewHolder.createView only when none is recycled. The height is
	 * written only when it differs. The click listener is replaced on every call so that it points
	 * at the cinema now shown.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			view = CinemaViewHolder.createView(parent.getContext());
		}

		View pnlContent = view.findViewById(R.id.pnlContent);
		if (pnlContent != null && pnlContent.getLayoutParams().height != this.itemHeight) {
			pnlContent.getLayoutParams().height = this.itemHeight;
		}

		Channel2 item = (Channel2) this.getItem(position);
		CinemaViewHolder holder = CinemaViewHolder.fromView(view);
		holder.bind(item);

		view.setOnClickListener(new CinemaClickListener(this, item));
		return view;
	}
}
