/*
 * Turns a tap on a list row into a page change by passing the row position to the owner's
 * listener. The tap is ignored while that listener is null.
 */
package com.alvotra.rss.ui2;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
			final NavigationDrawerFragment owner;

			ListItemClickListener(NavigationDrawerFragment owner) {
				this.owner = owner;
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (owner.listener != null) {
					owner.listener.onPageChanged(position);
				}
			}
		}
