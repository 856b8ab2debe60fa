/*
 * Spinner adapter over the bookmark folders read from bookmark.xml when the adapter is built. A
 * read error is printed and leaves the list empty, which the dialog treats as having no folders.
 * createFolder adds a folder and rewrites the whole file. Both row views show each folder's url,
 * which is its display name.
 */
package com.alvotra.rss.ui2;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.FeedSource;
import com.alvotra.rss.model.parser.CategoryParser;
import com.alvotra.rss.util.DisplayConfig;
import com.alvotra.xml.util.XmlUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

class FolderSpinnerAdapter implements SpinnerAdapter {
	final BookmarkDialogFragment fragment;
	
	private Context context;
	/**
	 * Holds FeedSource entries, where name is the UUID file name and url is the name the user
	 * typed.
	 */
	private List folders;

	public FolderSpinnerAdapter(BookmarkDialogFragment fragment, Context context) {
		this.fragment = fragment;
		
		folders = new java.util.LinkedList();
		this.context = context;
		try {
			String bookmarkFile = DisplayConfig.getInstance().buildPath("bookmark.xml");
			File f = new File(bookmarkFile);
			if (f.exists()) {
				List categoryList = XmlUtils.readList("Category",new CategoryParser(), bookmarkFile);
				if (categoryList.size() > 0) {
					for (Object fs : categoryList) {
						folders.add(fs);
					}
					
					// The entries have been copied into folders, so the parsed list is emptied.
					categoryList.clear();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Observers are ignored, so a spinner is never told about folders that createFolder adds.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	public FeedSource createFolder(String folderName) {
		FeedSource fs = new FeedSource();
		// A random UUID names the folder's article file, so the file name does not depend on the
		// typed text.
		fs.setName(UUID.randomUUID().toString());
		fs.setUrl(folderName);
		// The folder joins the in-memory list before the write and stays there if writing fails,
		// while the caller gets null.
		folders.add(fs);

		try {
			String bookmarkFile = DisplayConfig.getInstance().buildPath("bookmark.xml");
			// Writes every folder, old and new, because the file holds the whole list.
			XmlUtils.writeList(folders, new CategoryParser(), bookmarkFile);
		} catch (Exception e) {
			e.printStackTrace();
			fs = null;
		}

		return fs;
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	/**
	 * Uses the same row layout and text as getView, so the open and closed spinner look alike.
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.navigation_list_dropdown_item, parent, false);
			FolderViewHolder holder = new FolderViewHolder(fragment);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}

		FolderViewHolder holder = (FolderViewHolder) convertView.getTag();
		FeedSource item = (FeedSource) folders.get(position);
		holder.titleView.setText(item.getUrl());
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.navigation_list_dropdown_item, parent, false);
			FolderViewHolder holder = new FolderViewHolder(fragment);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}

		FolderViewHolder holder = (FolderViewHolder) convertView.getTag();
		FeedSource item = (FeedSource) folders.get(position);
		holder.titleView.setText(item.getUrl());
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return folders.size() == 0;
	}

}
