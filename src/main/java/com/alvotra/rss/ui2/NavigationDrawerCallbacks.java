/*
 * Lists the drawer actions a host must handle: news, announcements, editing sources and picking a
 * paper.
 */
package com.alvotra.rss.ui2;

import com.alvotra.rss.model.FeedCategory;

public interface NavigationDrawerCallbacks {

	public void onNewsClicked();
	public void onAnnouncementClicked();
	public void onEditSourceClicked();
	public void onPaperSelected(FeedCategory paper);
	
}
