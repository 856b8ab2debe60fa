/*
 * SherlockFragmentActivity base that shows dialog fragments by tag and reports a screen view to
 * Google Analytics each time the activity starts.
 */
package com.alvotra.rss.ui;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.alvotra.rss.AnalyticsSampleApp;
import com.alvotra.rss.AnalyticsTracker;

public class TrackedFragment extends SherlockFragmentActivity {
	/**
	 * Returns without showing anything when getSupportFragmentManager() gives null.
	 */
	public void showFragment(DialogFragment fragment, String tag) {
		FragmentManager fm = getSupportFragmentManager();
        if(fm==null)
            return;
		// Remove a fragment already shown under the same tag
		FragmentTransaction ft = fm.beginTransaction();
		// The old fragment's removal is committed before show adds the new one under the same tag.
		Fragment preFragment = fm.findFragmentByTag(tag);
		if (preFragment != null) {
			ft.remove(preFragment);
			ft.commit();
		}
		fragment.show(fm, tag);
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
		Tracker t = application.getTracker(AnalyticsTracker.APP_TRACKER);
		if (t != null) {
			// The screen name is the runtime class's simple name, so each subclass reports under
			// its own name; a null tracker skips sending.
			t.setScreenName(getClass().getSimpleName());
			t.send(new HitBuilders.AppViewBuilder().build());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
