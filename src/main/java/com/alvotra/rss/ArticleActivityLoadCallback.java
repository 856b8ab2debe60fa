/*
 * Handles the end of a pinned-group article fetch for the reader screen. A successful result's
 * items are moved into the shared ListRegistry.archive, and then the pager is told to redraw.
 * Every outcome ends the load in the drawer fragment and clears the activity's isLoading flag.
 */
package com.alvotra.rss;

import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

import java.util.Iterator;

class ArticleActivityLoadCallback
  implements ResultListener
{
  final PinnedGroupArticleActivity activity;

  ArticleActivityLoadCallback(PinnedGroupArticleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onWorkCompleted(FeedResult result)
  {
    if (result.getStatus() == FeedStatus.Success)
    {
      // On success, items are appended to the archive's end and the result list is emptied.
      Iterator iterator = result.getItems().iterator();
      while (iterator.hasNext())
      {
        Object item = iterator.next();
        ListRegistry.archive.add(item);
      }
      result.getItems().clear();
      // The pager re-reads its page count only after this call, so the newly added archive entries
      // get their pages here.
      this.activity.pagerAdapter.notifyDataSetChanged();
    }
    // This also runs on failure, so the loading flag is cleared either way.
    this.activity.drawerFragment.onArticlesLoaded();
    this.activity.isLoading = false;
  }
}
