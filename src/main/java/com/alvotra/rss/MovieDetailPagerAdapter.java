/*
 * Supplies the movie-detail screen's pager with two fragments, both built from the activity's
 * movie and, for the theater list, its cityId. Each fragment is created on the first getItem call
 * for its position and then returned again on every later call.
 */
package com.alvotra.rss;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * There are two fixed pages: position 0 is the movie's details, and any other position lists the
 * theaters of the city that play it.
 */
class MovieDetailPagerAdapter extends FragmentPagerAdapter
{
  com.alvotra.rss.ui2.MovieDetailFragment detailFragment;
  com.alvotra.rss.ui2.TheaterListFragment theaterFragment;
  final MovieDetailActivity activity;

  public MovieDetailPagerAdapter(MovieDetailActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public Fragment getItem(int position)
  {
    // Only position 0 is treated specially, so any position other than 0 gets the theater list,
    // which is why getCount must stay 2.
    if (position == 0)
    {
      // Each fragment is created once and reused, with the movie set at creation.
      if (this.detailFragment == null)
      {
        this.detailFragment = new com.alvotra.rss.ui2.MovieDetailFragment();
        // The movie is read from the activity only when the fragment is created, so a later change
        // to activity.movie does not reach a fragment that already exists.
        this.detailFragment.setMovie(this.activity.movie);
      }
      return this.detailFragment;
    }
    if (this.theaterFragment == null)
    {
      // The movie's ServerValue selects the theaters; its name titles the showtimes.
      this.theaterFragment = new com.alvotra.rss.ui2.TheaterListFragment();
      // cityId is likewise copied once, when the theater list is first built.
      this.theaterFragment.setCityId(this.activity.cityId);
      this.theaterFragment.setServerValue(this.activity.movie.getServerValue());
      this.theaterFragment.setTitle(this.activity.movie.getDisplayName());
    }
    return this.theaterFragment;
  }

  @Override
  public int getCount()
  {
    return 2;
  }
}
