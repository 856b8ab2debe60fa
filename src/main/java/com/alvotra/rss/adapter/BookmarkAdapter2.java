/*
 * Supplies bookmarked FeedSource entries to a spinner-style list, loading them once in the
 * constructor from bookmark.xml under DisplayConfig's path with CategoryParser. The closed view
 * shows a fixed bookmark title with the selected entry's URL as its subtitle, and drop-down rows
 * show only the URL. removeItem drops an entry and refreshes the view at once, then passes the
 * removed source to ClearBookmarkTask on a new thread.
 */
package com.alvotra.rss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.rss.R;
import com.alvotra.rss.model.FeedSource;
import com.alvotra.rss.model.parser.CategoryParser;
import com.alvotra.rss.util.DisplayConfig;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class BookmarkAdapter2 extends BaseAdapter implements SpinnerAdapter {
	private Context context;
	protected List items = new LinkedList();
	/**
	 * Read once from R.string.bookmark_title, so every closed row shows the same title.
	 */
	private String title;

	public BookmarkAdapter2(Context context) {
		this.context = context;
		this.title = context.getString(R.string.bookmark_title);
		// If the file is missing the list stays empty. Any error while building the path or
		// reading the file is printed, and the list stays empty.
		try {
			String filePath = DisplayConfig.getInstance().buildPath(
					"bookmark.xml");
			File file = new File(filePath);
			if (file.exists()) {

				List cachedItems = XmlUtils.readList("Category",
						new CategoryParser(), filePath);

				for (Object item : cachedItems) {
					this.items.add(item);
				}

				cachedItems.clear();
			}
		} catch(Exception x){
			x.printStackTrace();
		}
	}

	/**
	 * position must be a valid index. The removal and notifyDataSetChanged run on the calling
	 * thread before the background thread starts, so the list updates without waiting for
	 * ClearBookmarkTask.
	 */
	public void removeItem(int position) {
		FeedSource source = (FeedSource) items.get(position);
		
		this.items.remove(position);
		this.notifyDataSetChanged();
		
		Thread thread = new Thread(new ClearBookmarkTask(this, source));
		thread.start();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	/**
	 * Reuses the ItemViewHolder in a recycled row's tag. Otherwise it inflates the drop-down
	 * layout and sets the font once, then writes the entry's URL on every call.
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		FeedSource tab = (FeedSource) this.items.get(position);
		View currentRow = convertView;
		if (currentRow == null) {

			LayoutInflater li = LayoutInflater.from(context);
			currentRow = li.inflate(R.layout.navigation_list_dropdown_item, parent, false);

			ItemViewHolder holder = new ItemViewHolder(this);
			holder.titleView = (TextView) currentRow.findViewById(R.id.title);

			holder.titleView.setTypeface(DisplayConfig.getRegularFont());

			currentRow.setTag(holder);
		}

		ItemViewHolder holder = (ItemViewHolder) currentRow.getTag();

		holder.titleView.setText(tab.getUrl());

		return currentRow;
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every entry reports id 0.
		return 0;
	}

	/**
	 * Recycles rows the same way as getDropDownView, but with DetailViewHolder, which also holds a
	 * subtitle view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedSource tab = (FeedSource) this.items.get(position);
		View currentRow = convertView;
		if (currentRow == null) {

			LayoutInflater li = LayoutInflater.from(context);
			currentRow = li.inflate(R.layout.navigation_list_item, parent, false);

			DetailViewHolder holder = new DetailViewHolder(this);
			holder.titleView = (TextView) currentRow.findViewById(R.id.title);
			holder.summaryView = (TextView) currentRow
					.findViewById(R.id.subtitle);

			holder.titleView.setTypeface(DisplayConfig.getRegularFont());
			holder.summaryView.setTypeface(DisplayConfig.getRegularFont());

			currentRow.setTag(holder);
		}

		DetailViewHolder holder = (DetailViewHolder) currentRow.getTag();

		holder.titleView.setText(this.title);
		holder.summaryView.setText(tab.getUrl());

		return currentRow;
	}
}
