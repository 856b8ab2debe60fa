/*
 * Builds the football drawer from two ListViews. onCreateView makes one adapter per list and
 * shares a single GalleryItemClickListener between both lists. It then starts a TeamTask and a
 * CompetitionTask, and their GalleryLoadCallbacks fill teams and competitions in the same order as
 * the matching adapters. A tap looks up the model object at the tapped position and hands it to
 * listener, so setListener has to be called before the lists can be tapped.
 */
package com.alvotra.rss.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alvotra.callback.StringPairListener;
import com.alvotra.data.task.CompetitionTask;
import com.alvotra.data.task.TeamTask;
import com.alvotra.rss.R;
import com.alvotra.rss.ui.BaseActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Football drawer: the teams and the competitions, by name. A team is passed to the listener's
 * onTeamPicked(teamId, teamName) and a competition to its onCompetitionPicked(competitionId, competitionName).
 */
public class GalleryFragment extends BaseActivity {

	/**
	 * Read at each tap, so replacing it takes effect on the next tap.
	 */
	StringPairListener listener;

	/**
	 * TeamTask items (d.model.Category: teamId is the TeamID, teamName the TeamName), in the order of
	 * teamAdapter's names.
	 */
	List teams = new LinkedList();
	/**
	 * CompetitionTask items (d.model.Option: key is the CompetitionID, value the CompetitionName),
	 * in the order of competitionAdapter's names.
	 */
	List competitions = new LinkedList();
	ArrayAdapter teamAdapter;
	ArrayAdapter competitionAdapter;
	/**
	 * Kept as a field so the shared click listener can tell a team tap from a competition tap by
	 * comparing the tapped parent with it.
	 */
	ListView teamList;

	public void setListener(StringPairListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gallery, container, false);

		teamAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1);
		competitionAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1);
		teamList = (ListView) view.findViewById(R.id.lv_team);
		teamList.setAdapter(teamAdapter);
		ListView competitionList = (ListView) view.findViewById(R.id.lv_competition);
		competitionList.setAdapter(competitionAdapter);
		// One instance serves both lists; the parent view passed to it tells them apart.
		GalleryItemClickListener clickListener = new GalleryItemClickListener(this);
		teamList.setOnItemClickListener(clickListener);
		competitionList.setOnItemClickListener(clickListener);

		// Both tasks run at once. Each callback knows from its flag which list it fills, so the
		// order in which they finish does not matter.
		TeamTask teamTask = new TeamTask();
		teamTask.setCallback(new GalleryLoadCallback(this, true));
		teamTask.execute();
		CompetitionTask competitionTask = new CompetitionTask();
		competitionTask.setCallback(new GalleryLoadCallback(this, false));
		competitionTask.execute();
		return view;
	}
}
