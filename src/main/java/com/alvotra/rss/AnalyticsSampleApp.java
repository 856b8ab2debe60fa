package com.alvotra.rss;

import android.app.Application;

import com.google.android.gms.b.c;
import com.google.android.gms.b.k;

import java.util.HashMap;

public class AnalyticsSampleApp extends Application
{
	HashMap trackers = new HashMap();

	/**
	 * Creates each tracker once and caches it per enum value; any value other than APP_TRACKER
	 * returns null and caches nothing.
	 */
	public synchronized k getTracker(AnalyticsTracker analyticsTracker)
	{
		if (!trackers.containsKey(analyticsTracker))
		{
			c analytics = c.a(this);
			analytics.d().a(0);
			switch (analyticsTracker)
			{
			case APP_TRACKER:
				k tracker = analytics.a(R.xml.analytics);
				tracker.c(true);
				trackers.put(analyticsTracker, tracker);
				break;
			default:
				return null;
			}
		}
		return (k) trackers.get(analyticsTracker);
	}
}
