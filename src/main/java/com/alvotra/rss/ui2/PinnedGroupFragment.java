/*
 * Shows the pinned groups as a list of cards and opens an article when one is tapped. onCreateView
 * wires PinnedGroupAdapter to the list and to PinnedGroupLoadCallback, then starts the first load.
 * That callback hides the progress view and shows either the cards or an error label. Each card
 * template reports taps back to accept.
 */
package com.alvotra.rss.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotra.rss.PinnedGroupArticleActivity;
import com.alvotra.rss.R;
import com.alvotra.rss.model.Block;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.RawArticle;
import com.alvotra.rss.cards.PairCallback;

public class PinnedGroupFragment extends com.actionbarsherlock.app.SherlockFragment implements PairCallback {

	/**
	 * Hidden by PinnedGroupLoadCallback once a load finishes.
	 */
	RelativeLayout progress;

	/**
	 * Made visible by PinnedGroupLoadCallback only when a load fails.
	 */
	TextView errorLabel;
	
	PinnedGroupAdapter adapter;

	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_games_home, null);

		progress = (RelativeLayout) view.findViewById(R.id.progress);
		errorLabel = (TextView) view.findViewById(R.id.lb_error);

		listView = (ListView) view.findViewById(R.id.listview);

		adapter = new PinnedGroupAdapter(this);
		adapter.setListener(new PinnedGroupLoadCallback(this));
		listView.setAdapter(adapter);
		
		adapter.reload();

		return view;
	}
	
	@Override
	public void accept(Object data, Object item) {

		// data is cast to the Block the card came from, and item to the tapped RawArticle.
		RawArticle article = (RawArticle) item;

		// The archive is left holding only this article, so the index 0 passed below selects it.
		ListRegistry.archive.clear();
		ListRegistry.archive.add(article.toArticle());

		Block current = (Block) data;
		Intent intent = new Intent(getActivity(), PinnedGroupArticleActivity.class);
		intent.putExtra("PinnedGroupArticleActivity:SELECTED_ARTICLE_INDEX", 0);
		// The group id, subtitle and title all come from the block the tapped card belongs to.
		intent.putExtra("PinnedGroupArticleActivity:SELECTED_PINNED_GROUP_ID",
				current.getGroupId());
		intent.putExtra(
				"PinnedGroupArticleActivity:SELECTED_PINNED_GROUP_SUBTITLE",
				current.getSubtitle());
		intent.putExtra(
				"PinnedGroupArticleActivity:SELECTED_PINNED_GROUP_TITLE",
				current.getTitle());
		intent.putExtra("PinnedGroupArticleActivity:SHOULD_LOAD_NEW_CONTENT", true);
		startActivity(intent);
	}

}
