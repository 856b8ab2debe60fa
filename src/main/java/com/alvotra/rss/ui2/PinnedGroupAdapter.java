/*
 * Backs the pinned-group list with card templates. reload starts a feed request whose result
 * PinnedGroupResultCallback turns into BaseTemplate items. getView asks each template for its view
 * and binds it through the ViewBinder stored in that view's tag.
 */
package com.alvotra.rss.ui2;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvotra.rss.adapter.StateListener;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.model.parser.PinnedGroupParser;
import com.alvotra.rss.cards.BaseTemplate;
import com.alvotra.rss.cards.TemplateType;
import com.alvotra.rss.cards.ViewBinder;

import java.util.LinkedList;
import java.util.List;

class PinnedGroupAdapter extends BaseAdapter {

	final PinnedGroupFragment fragment;
	List items;
	private BaseFeedTask loadTask;

	StateListener listener;
	
	PinnedGroupAdapter(PinnedGroupFragment fragment) {
		this.items = new LinkedList();
		this.fragment = fragment;
	}

	public void reload() {
		// A request that is still running is cancelled before the next one starts.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}

		loadTask = new BaseFeedTask();
		loadTask.setRootTag("PinnedGroup");
		loadTask.setUrl("http://feeds.example/RequestPinnedGroup.ashx");
		loadTask.setParser(new PinnedGroupParser());
		loadTask.setCallback(new PinnedGroupResultCallback(this));
		loadTask.execute();
	}

	public void setListener(StateListener listener) {
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int pos) {
		return this.items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// The list keeps one recycling pool per template type, so every getType value must lie
		// between 0 and TemplateType.count() minus one.
		return TemplateType.count();
	}
	
	@Override
	public int getItemViewType(int pos) {
		return ((BaseTemplate) this.items.get(pos)).getType();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public View getView(int pos, View cv, ViewGroup parent) {
		BaseTemplate cell = (BaseTemplate) this.items.get(pos);
		
		if (cv == null) {
			// createView must leave a ViewBinder in the view's tag, since the binder is read below
			// for new and recycled views alike. A recycled view always comes from the same view
			// type, so its binder fits the cell.
			cv = cell.createView(parent.getContext(), pos);
		}
		
		ViewBinder binder =  (ViewBinder) cv.getTag();
		binder.bindView(cell, pos);
		return cv;
	}

}
