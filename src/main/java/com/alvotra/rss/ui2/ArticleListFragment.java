/*
 * Builds the drawer page that lists ListRegistry.archive: a ListView inside a frame, fed by
 * ArticleListAdapter2. Row clicks go through ArticleItemClickListener to the listener given by
 * setListener. The date format must exist before the adapter draws rows, so it is made first.
 */
package com.alvotra.rss.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alvotra.rss.R;
import com.alvotra.rss.ui.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class ArticleListFragment extends BaseActivity{
	
	protected ArticleSelectionListener  listener;
	protected DateFormat dateFormat;
	
	private ListView  listView;
	private ArticleListAdapter2 adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The pattern gives a short day name, day-month and 12-hour time. In an English locale,
		// Monday 5 March at 14:30 UTC becomes Mon 05-03 | 02:30 PM, and the timezone set below
		// makes every time show in UTC.
		dateFormat = new SimpleDateFormat("EEE dd-MM | hh:mm a", Locale.getDefault());
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		FrameLayout layout = new FrameLayout(getActivity());
		layout.setBackgroundColor(getResources().getColor(R.color.abs__background_holo_light));
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		listView = (ListView) inflater.inflate(R.layout.drawer_article_list, container, false);
		layout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
		adapter = new ArticleListAdapter2(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ArticleItemClickListener(this));
		return layout;
	}
	
	public void setListener(ArticleSelectionListener  listener){
		this.listener = listener;
	}
	
}
