/*
 * One instance per task. forTeams picks which pair of fragment fields, the model list and its
 * adapter, a successful result rewrites.
 */
package com.alvotra.rss.ui2;

import com.alvotra.d.model.Category;
import com.alvotra.d.model.Option;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

/**
 * Fills the gallery's team list (TeamTask) or competition list (CompetitionTask). A failure leaves
 * the list as it is.
 */
class GalleryLoadCallback implements ResultListener {

	final GalleryFragment fragment;
	private final boolean forTeams;

	GalleryLoadCallback(GalleryFragment fragment, boolean forTeams) {
		this.fragment = fragment;
		this.forTeams = forTeams;
	}

	@Override
	public void onWorkCompleted(FeedResult result) {
		if (result.getStatus() == FeedStatus.Success) {
			if (forTeams) {
				// The model list and the adapter are cleared and refilled together, so index i in
				// one always matches index i in the other, which GalleryItemClickListener relies
				// on.
				fragment.teams.clear();
				fragment.teamAdapter.clear();
				for (Object item : result.getItems()) {
					fragment.teams.add(item);
					fragment.teamAdapter.add(((Category) item).getTeamName());
				}
			} else {
				fragment.competitions.clear();
				fragment.competitionAdapter.clear();
				for (Object item : result.getItems()) {
					fragment.competitions.add(item);
					fragment.competitionAdapter.add(((Option) item).getValue());
				}
			}
			// The items are already in the fragment's list, so emptying the result's own list
			// removes nothing the fragment holds.
			result.getItems().clear();
		}
	}
}
