/*
 * Abstract SherlockFragment base whose static defaultPath is shared by every subclass and
 * instance.
 */
package com.alvotra.rss.ui;

import com.actionbarsherlock.app.SherlockFragment;

public abstract  class BaseActivity extends SherlockFragment {
	public static String defaultPath="";
	}
