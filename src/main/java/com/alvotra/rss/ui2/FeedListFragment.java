/*
 * Shows the articles bookmarked in one folder through a BookmarkAdapter. A plain row click goes
 * through FeedItemClickListener to the attached activity, which must implement
 * ArticleClickCallback. The adapter's own BookmarkListener click opens a confirm dialog, whose
 * UnfavoriteResultListener removes that row. setFolder must be called before the view is built,
 * since onCreateView reads the folder name from the arguments.
 */
package com.alvotra.rss.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.R;
import com.alvotra.rss.adapter.BookmarkAdapter;
import com.alvotra.rss.adapter.BookmarkListener;
import com.alvotra.rss.model.FeedMeta;
import com.alvotra.rss.model.FeedSource;
import com.alvotra.rss.ui.BaseActivity;

public class FeedListFragment extends BaseActivity implements BookmarkListener {

	protected ArticleClickCallback callback;
	protected FrameLayout layout;
	protected ListView listView;

	protected BookmarkAdapter adapter;
	protected FeedSource selectedFolder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		layout = (FrameLayout) inflater.inflate(R.layout.fragment_list_feed_phone, container, false);
		layout.findViewById(R.id.lb_info).setVisibility(View.GONE);
		layout.findViewById(R.id.top_progress_bar).setVisibility(View.GONE);
		
		listView = (ListView) layout.findViewById(R.id.lv_news);
		// The folder's name comes from the arguments setFolder wrote, which a page rebuilt after a
		// rotation keeps.
		adapter = new BookmarkAdapter(getActivity(),getArguments().getString("FOLDER_NAME"));
		adapter.setListener(this);
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FeedItemClickListener(this));
		return layout;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Attaching to an activity that does not implement ArticleClickCallback fails at once with
		// a ClassCastException.
		try {
			callback = (ArticleClickCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement CategoryFragmentCallback.");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is needed so that onPrepareOptionsMenu is called for this fragment.
		setHasOptionsMenu(true);
	}

	/**
	 * Call this before the fragment is added: setArguments is only allowed then, and onCreateView
	 * uses what it stores.
	 */
	public void setFolder(FeedSource folder){
		selectedFolder = folder;
		Bundle arguments = new Bundle();
		arguments.putString("FOLDER_NAME", folder.getName());
		setArguments(arguments);
	}
	
	@Override
	public void onPrepareOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// Clearing first keeps the delete-folder item from piling up when the menu is prepared
		// repeatedly.
		menu.clear();//clean all current options
		menu .add(0, 1001, 0, R.string.bookmark_delete_folder) .setIcon(R.drawable.ic_action_discard) .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that FeedItemClickListener's null check skips the callback once the fragment
		// is detached.
		callback = null;
	}

	@Override
	public void onItemClick(FeedMeta item, int position) {
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		// Any dialog already shown under the same tag is removed in this transaction, so only one
		// confirm dialog is open at a time.
		Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("BOOKMARK_DIALOG_TAG");
		if (prev != null) {
			ft.remove(prev);
		}

		AlertDialogFragment okCancelFragment = AlertDialogFragment.newInstance(
				getString(R.string.bookmark_confirm_unfavorite_title), 
				String.format(getString(R.string.bookmark_confirm_unfavorite_message), item.getTitle()));
		
		// The row position is captured now, so the listener removes the row that was clicked.
		okCancelFragment.setListener(new UnfavoriteResultListener(this, position));
		okCancelFragment.show(ft, "BOOKMARK_DIALOG_TAG");
	}
}
