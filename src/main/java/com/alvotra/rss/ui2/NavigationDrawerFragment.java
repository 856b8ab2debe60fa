/*
 * Builds the article drawer for the reader screens and holds its selection and loading flag.
 * onCreateView sets up a UTC date format, an adapter given this fragment, and the click and scroll
 * listeners. It also applies any index stored before the view existed. setSelectedIndex and
 * onArticlesLoaded are how the host reaches back into the drawer.
 */
package com.alvotra.rss.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alvotra.rss.R;
import com.alvotra.rss.ui.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Drawer list of the articles in ListRegistry.archive, for the article readers. A tap moves the
 * host's pager through the paging listener, and scrolling to the end asks it for more articles.
 */
public class NavigationDrawerFragment extends BaseActivity {

	PagingListener listener;
	/**
	 * In the code shown, only onArticlesLoaded resets it, so a host that never calls that method
	 * leaves the flag as it was.
	 */
	boolean loading = false;
	ArticleListAdapter adapter;
	DateFormat dateFormat;
	/**
	 * Stored so that an index set before onCreateView, or before a rebuilt view, is applied once
	 * the list is created.
	 */
	int selectedIndex;

	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// In UTC rather than the device zone, as in ArticleListFragment, e.g. "Mon 05-03 | 02:30 PM".
		dateFormat = new SimpleDateFormat("EEE dd-MM | hh:mm a", Locale.getDefault());
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		listView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		adapter = new ArticleListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		listView.setOnScrollListener(new ListScrollListener(this));
		// Applies an index that setSelectedIndex stored while listView was still null.
		listView.setSelection(selectedIndex);
		return listView;
	}

	/**
	 * May stay unset; taps and paging are then ignored.
	 */
	public void setPagingListener(PagingListener listener) {
		this.listener = listener;
	}

	/**
	 * Can be called before the list exists; the index is then selected when it is created.
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
		if (listView != null) {
			listView.setSelection(index);
		}
	}

	/**
	 * Called when a load the listener started has finished, whether or not it succeeded.
	 */
	public void onArticlesLoaded() {
		loading = false;
		if (adapter != null) {
			// The adapter stays null until onCreateView has run, so a load that ends earlier only
			// clears the flag.
			adapter.notifyDataSetChanged();
		}
	}
}
