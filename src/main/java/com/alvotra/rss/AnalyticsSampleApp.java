/*
 * Keeps one Google Analytics Tracker per AnalyticsTracker key for the whole application, built on
 * the first request and reused afterwards. APP_TRACKER gets one from R.xml.analytics with
 * exception reporting on; other keys return null uncached.
 */
package com.alvotra.rss;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AnalyticsSampleApp extends Application
{
	HashMap trackers = new HashMap();

	public synchronized Tracker getTracker(AnalyticsTracker analyticsTracker)
	{
		if (!trackers.containsKey(analyticsTracker))
		{
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			analytics.getLogger().setLogLevel(com.google.android.gms.analytics.Logger.LogLevel.VERBOSE);
			switch (analyticsTracker)
			{
			case APP_TRACKER:
				Tracker tracker = analytics.newTracker(R.xml.analytics);
				tracker.enableExceptionReporting(true);
				trackers.put(analyticsTracker, tracker);
				break;
			default:
				return null;
			}
		}
		return (Tracker) trackers.get(analyticsTracker);
	}
}
