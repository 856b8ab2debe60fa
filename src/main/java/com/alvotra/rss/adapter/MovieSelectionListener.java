/*
 * Receives the Channel movie the user tapped, passed as an Object.
 */
package com.alvotra.rss.adapter;

public interface MovieSelectionListener {
	void onItemSelected(Object item);
}
