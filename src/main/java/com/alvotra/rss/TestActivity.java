/*
 * Shows the activity_test layout with no other behaviour.
 */
package com.alvotra.rss;

import android.os.Bundle;

import com.alvotra.rss.ui.TrackedFragment;

/**
 * Debug screen reached through MainActivity's menu id 1011. It shows an empty layout.
 */
public class TestActivity extends TrackedFragment
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
	}
}
