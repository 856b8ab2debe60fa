/*
 * Opens a schedule dialog for the tapped channel. Each tap creates a new dialog fragment and shows
 * it under the tag TVDialogFragment:TAG through the activity.
 */
package com.alvotra.rss;

import android.view.View;
import android.widget.AdapterView;

import com.alvotra.rss.model.Label;
import com.alvotra.rss.ui2.ScheduleDialogFragment;

class TelevisionItemClickListener implements AdapterView.OnItemClickListener {

	final TelevisionActivity activity;
	
	TelevisionItemClickListener(TelevisionActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		ScheduleDialogFragment fragment = new ScheduleDialogFragment();
		fragment.setChannel((Label)activity.adapter.getItem(position));
		activity.showFragment(fragment,"TVDialogFragment:TAG");
	}
}
