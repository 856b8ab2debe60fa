/*
 * Receives the Channel2 cinema the user tapped, passed as an Object.
 */
package com.alvotra.rss.adapter;

public interface CinemaSelectionListener {
	void onItemSelected(Object item);
}
