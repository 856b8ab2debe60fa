package com.alvotra.rss;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvotra.rss.model.FeedSource;
import com.alvotra.rss.ui2.FeedListFragment;

/**
 * Pages mirror the activity's category adapter, with a new FeedListFragment per folder. Each page
 * is keyed by its folder, so after notifyDataSetChanged every page lists its own folder.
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
  public long getItemId(int position)
  {
    return ((FeedSource)this.activity.categoryAdapter.getItem(position)).getName().hashCode();
  }

  @Override
  public int getItemPosition(Object object)
  {
    return POSITION_NONE;
  }

  @Override
  public int getCount()
  {
    return this.activity.categoryAdapter.getCount();
  }
}
