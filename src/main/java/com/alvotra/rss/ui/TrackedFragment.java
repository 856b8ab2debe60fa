package com.alvotra.rss.ui;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.a.h;
import com.google.android.gms.b.f;
import com.google.android.gms.b.k;
import com.alvotra.rss.AnalyticsSampleApp;
import com.alvotra.rss.AnalyticsTracker;

public class TrackedFragment extends h {
	/**
	 * Returns without showing anything when e() gives null.
	 */
	public void showFragment(DialogFragment fragment, String tag) {
		FragmentManager fm = e();
        if(fm==null)
            return;
		// Remove a fragment already shown under the same tag
		FragmentTransaction ft = fm.a();
		// The lookup uses the same tag that show() receives below, so each dialog replaces its
		// predecessor under that tag.
		Fragment preFragment = fm.findFragmentByTag(tag);
		if (preFragment != null) {
			ft.a(preFragment);
			ft.b();
		}
		fragment.show(fm, tag);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The cast throws if the application is not an AnalyticsSampleApp.
		AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
		k t = application.getTracker(AnalyticsTracker.APP_TRACKER);
		// A missing tracker skips the report, but onStart still completes.
		if (t != null) {
			t.a(getClass().getSimpleName());
			t.a(new f().a());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
