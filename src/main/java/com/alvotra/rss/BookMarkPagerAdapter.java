package com.alvotra.rss;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvotra.rss.model.FeedSource;
import com.alvotra.rss.ui2.FeedListFragment;

/**
 * Pages mirror the activity's category adapter, with a new FeedListFragment per folder. The count
 * follows deletions after notifyDataSetChanged.
 */
class BookMarkPagerAdapter extends FragmentPagerAdapter
{
  final BookMarkActivity activity;

  public BookMarkPagerAdapter(BookMarkActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public Fragment getItem(int position)
  {
    FeedListFragment fragment = new FeedListFragment();
    fragment.setFolder((FeedSource)this.activity.categoryAdapter.getItem(position));
    return fragment;
  }

  @Override
  public int getCount()
  {
    return this.activity.categoryAdapter.getCount();
  }
}
