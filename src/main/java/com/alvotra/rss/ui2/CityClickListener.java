/*
 * Handles a tap in the city list by opening the cinema screen for the chosen city and then closing
 * the picker dialog.
 */
package com.alvotra.rss.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvotra.rss.CinemaActivity;
import com.alvotra.rss.model.NamedCount;

import java.util.List;

final class CityClickListener implements AdapterView.OnItemClickListener {
	
	final CityPickerDialogFragment fragment;
	
	/**
	 * items must be the same list, in the same order, that backs the list's adapter, so that pos
	 * picks the city the user saw.
	 */
	CityClickListener(CityPickerDialogFragment fragment, List items) {
		this.fragment = fragment;
		this.cities = items;
	}
	
	private final List cities;

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		
		Intent intent = new Intent(fragment.getActivity(), CinemaActivity.class);
		// The city id from the NamedCount at the tapped position is the only extra the cinema
		// screen receives.
		intent.putExtra(
				"CinemaActivity:CITYID",
				((NamedCount) cities.get(pos)).getCityId());
		
		fragment.getActivity().startActivity(intent);
		
		fragment.dismiss();
	}
}
