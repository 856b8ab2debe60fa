/*
 * Contract for holders that fill their views from a template for a given position.
 */
package com.alvotra.rss.cards;

public interface ViewBinder {
	void bindView(BaseTemplate template, int position);
}
