/*
 * Routes taps on the lookup category list. The cinema entry opens a CityPickerDialogFragment, and
 * any other entry starts the activity class stored in its row.
 */
package com.alvotra.rss;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvotra.rss.ui2.CityPickerDialogFragment;

class LookupItemClickListener implements AdapterView.OnItemClickListener
{
	final LookupActivity activity;

	LookupItemClickListener(LookupActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Each category is an Object array: index 0 holds an Integer string resource that
		// identifies it, and index 4 holds the Class to start.
		Object[] category = this.activity.categories[position];
		int categoryRes = ((Integer) category[0]).intValue();
		if (categoryRes == R.string.lookup_cinema)
		{
			CityPickerDialogFragment dialog = new CityPickerDialogFragment();
			this.activity.showFragment(dialog, "LookupDialogFragment:TAG");
		}
		else
		{
			Intent intent = new Intent(this.activity, (Class) category[4]);
			this.activity.startActivity(intent);
		}
	}
}
