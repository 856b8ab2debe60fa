package com.alvotra.rss.ui;

import com.actionbarsherlock.a.g;

public abstract  class BaseActivity extends g {
	/**
	 * Static, so all activities share one value; it starts empty rather than null.
	 */
	public static String defaultPath="";
	}
