/*
 * Builds the navigation drawer: a fixed-width panel with news, announcement and edit-source labels
 * and a two-column grid of papers. Each label and grid cell gets a listener that forwards the tap
 * to the callbacks, which are taken from the host activity in onAttach and cleared in onDetach;
 * that is why every listener checks for null. The grid's size is worked out from the drawer width
 * before PaperAdapter is created, because the adapter reads itemHeight when it builds each cell.
 */
package com.alvotra.rss.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.ui.BaseActivity;
import com.alvotra.rss.util.DisplayConfig;

public class NavigationDrawerFragment2 extends BaseActivity {

	NavigationDrawerCallbacks callbacks;
	
	private LinearLayout drawerView;
	private GridView paperGrid;
	PaperAdapter paperAdapter;
	
	/**
	 * Default logo height in pixels, replaced by configureGrid before any cell is built.
	 */
	int itemHeight = 50;
	
	private void configureGrid(GridView grid) {
		
		// Margins scale with the drawer width against a 480-pixel reference. With a 540-pixel
		// drawer, baseMargin = 5400 / 480 = 11, size = (540 - 11) / 2 - 11 = 253 and itemHeight =
		// 253 / 3 = 84. Side padding is 5 and top and bottom padding is 11, so two columns plus
		// spacing and padding take 527 of the 540 pixels.
		int baseMargin = 10 * this.getDrawerWidth() / DEFAULT_DRAWER_WIDTH;
		int size = (this.getDrawerWidth() - baseMargin) / 2 - baseMargin;
		float widthToHeightRatio = 3.0f;
		
		itemHeight = (int) (size / widthToHeightRatio);
		grid.setNumColumns(2);
		grid.setColumnWidth(size);
		grid.setHorizontalSpacing(baseMargin);
		grid.setVerticalSpacing(baseMargin);
		grid.setPadding(baseMargin / 2, baseMargin, baseMargin / 2, baseMargin);
	}
	
	private static final int DEFAULT_DRAWER_WIDTH = 480;
	/**
	 * -1 means the width has not been computed yet.
	 */
	int cachedDrawerWidth = -1;
	
	/**
	 * Three quarters of the screen width, computed on first use and then cached; a 720-pixel
	 * screen gives 540.
	 */
	protected int getDrawerWidth() {
		if (cachedDrawerWidth == -1) {
			cachedDrawerWidth = (int) (DisplayConfig.getInstance().getScreenWidth() * 0.75f);
		}
		
		return cachedDrawerWidth;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FrameLayout parent = new FrameLayout(getActivity());

		parent.setBackgroundColor(getResources().getColor(R.color.abs__background_holo_light));

		ViewGroup.LayoutParams parentLayout = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		parent.setLayoutParams(parentLayout);

		drawerView = (LinearLayout) inflater.inflate(
				R.layout.fragment_drawer, container, false);
		
		// The drawer is given the computed width here, so its size does not come from the layout
		// file.
		parent.addView(drawerView,
				new ViewGroup.LayoutParams(this.getDrawerWidth(),
						ViewGroup.LayoutParams.MATCH_PARENT));

		TextView newsLabel = (TextView) drawerView.findViewById(
				R.id.lb_overall_news);
		newsLabel.setTypeface(DisplayConfig.getBoldFont());
		newsLabel.setOnClickListener(new NewsClickListener(this));

		TextView announceLabel = (TextView) drawerView.findViewById(
				R.id.lb_anouncement);
		announceLabel.setTypeface(DisplayConfig.getBoldFont());
		announceLabel.setOnClickListener(new AnnouncementClickListener(this));

		TextView editLabel = (TextView) drawerView.findViewById(
				R.id.lb_edit_source);
		editLabel.setTypeface(DisplayConfig.getBoldFont());
		editLabel.setOnClickListener(new EditSourceClickListener(this));
		this.paperGrid = (GridView) drawerView.findViewById(R.id.grid_paper);
		this.configureGrid(paperGrid);
		this.paperAdapter = new PaperAdapter(this);
		this.paperGrid.setAdapter(paperAdapter);
		this.paperGrid.setOnItemClickListener(new PaperItemClickListener(this));
		// Starts fetching the papers; the grid fills in when PaperResultCallback notifies the
		// adapter.
		this.paperAdapter.loadPapers();
		return parent;
	}



	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement NavigationDrawerCallbacks fails at attach time, with
			// a message naming the required interface.
			callbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
	}

}
