package com.alvotra.rss.cards;

import android.content.Context;
import android.view.View;

/**
 * Contract for one kind of card: its type code and how to build its view.
 */
public interface CardTemplate {	
	
	/**
	 * Get the type of card that this class represents.
	 * @return type of card
	 */
	int getType();
	
	/**
	 * Create a new view to hold the UI controls of the template.
	 */
	View createView(Context context, int position);
	
}
