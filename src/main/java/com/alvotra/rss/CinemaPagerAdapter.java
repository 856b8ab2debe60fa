/*
 * Supplies the cinema screen's two pages: position 0 is the movie list and every other position is
 * the theater list.
 */
package com.alvotra.rss;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CinemaPagerAdapter extends FragmentPagerAdapter
{
  com.alvotra.rss.ui2.MovieListFragment movieFragment;
  com.alvotra.rss.ui2.TheaterListFragment2 theaterFragment;
  final CinemaActivity activity;

  public CinemaPagerAdapter(CinemaActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public Fragment getItem(int position)
  {
    if (position == 0)
    {
      // Each fragment is created once and cached, taking the activity's cityId at that moment;
      // later getItem calls return the same instance, so a cityId changed afterwards does not
      // reach it.
      if (this.movieFragment == null)
      {
        this.movieFragment = new com.alvotra.rss.ui2.MovieListFragment();
        this.movieFragment.setCityId(this.activity.cityId);
      }
      return this.movieFragment;
    }
    if (this.theaterFragment == null)
    {
      this.theaterFragment = new com.alvotra.rss.ui2.TheaterListFragment2();
      this.theaterFragment.setCityId(this.activity.cityId);
    }
    return this.theaterFragment;
  }

  @Override
  public int getCount()
  {
    return 2;
  }
}
