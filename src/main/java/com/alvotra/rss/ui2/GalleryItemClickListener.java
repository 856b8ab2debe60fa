/*
 * Handles taps on both gallery lists by reading the model object at the tapped position from the
 * fragment's matching list.
 */
package com.alvotra.rss.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.alvotra.d.model.Category;
import com.alvotra.d.model.Option;

/**
 * Passes a picked team to onTeamPicked(teamId, teamName) and a picked competition to
 * onCompetitionPicked(competitionId, competitionName).
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final GalleryFragment fragment;

	GalleryItemClickListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The check is by identity: any parent other than teamList is taken to be the competition
		// list. The position is valid in teams or competitions because GalleryLoadCallback adds to
		// each list and its adapter in the same order.
		if (parent == fragment.teamList) {
			Category team = (Category) fragment.teams.get(position);
			fragment.listener.onTeamPicked(team.getTeamId(), team.getTeamName());
		} else {
			Option competition = (Option) fragment.competitions.get(position);
			fragment.listener.onCompetitionPicked(competition.getKey(), competition.getValue());
		}
	}
}
