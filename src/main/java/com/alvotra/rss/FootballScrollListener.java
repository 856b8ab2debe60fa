/*
 * Starts loading the next page of matches when the list is scrolled to its end.
 */
package com.alvotra.rss;

import android.widget.AbsListView;

class FootballScrollListener
  implements AbsListView.OnScrollListener
{
  final FootballScheduleActivity activity;

  FootballScrollListener(FootballScheduleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // load the next page once the end of the list is reached
    if ((this.activity.canLoadMore) && (this.activity.matchAdapter.getCount() > 0) && (1 + (firstVisibleItem + visibleItemCount) >= totalItemCount))
    {
      // Cleared before the load so further scroll events start no duplicate load; this listener
      // never sets it back. Example: with first 10, visible 9 and total 20, the check passes
      // because 10 + 9 + 1 = 20.
      this.activity.canLoadMore = false;
      // The league filter flag selects the competition variant of the load.
      if (this.activity.leagueFilterActive)
        this.activity.matchAdapter.loadMoreCompetition();
      else
        this.activity.matchAdapter.loadMore();
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }
}
