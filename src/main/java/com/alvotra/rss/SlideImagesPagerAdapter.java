/*
 * Serves a list of fragments to the image pager in the order they were added.
 */
package com.alvotra.rss;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import com.alvotra.rss.ui2.ImageViewerFragment;

import java.util.LinkedList;
import java.util.List;

class SlideImagesPagerAdapter extends FragmentPagerAdapter 
{
	private List<Fragment> fragments = new LinkedList<Fragment>();

	public SlideImagesPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) 
	{
		return fragments.get(position);
	}
	
	/**
	 * Any fragment that receives a URL must be an ImageViewerFragment, because of the cast. An
	 * index at or past the list size is ignored.
	 */
	public void setImageUrl(int index, String url)
	{
		if(index < fragments.size())
		{
			ImageViewerFragment fragment = (ImageViewerFragment)fragments.get(index);
			fragment.setImageUrl(url);
		}
	}

	public void addFragment(Fragment fragment)
	{
		this.fragments.add(fragment);
	}
	
	@Override
	public int getCount() 
	{
		return this.fragments.size();
	}
}
