/*
 * Shows an article's images in a pager, one ImageViewerFragment per page. The number of pages is
 * fixed at creation from the intent, so the pager is complete before any URL arrives. A background
 * feed task then fetches the image URLs for the article's UUID and hands them to
 * SlideImagesLoadCallback together with the adapter. The page-change listener keeps the "n/count"
 * title current, and the save menu item asks the current page's fragment to save its image.
 */
package com.alvotra.rss;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.model.parser.TextContentParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.ui2.ImageViewerFragment;

import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Pages through the images of one article, "args_article_uuid" giving the article and
 * "ARGS_NUMBER_IMAGE" the number of pages. The image URLs arrive afterwards, one per page.
 */
public class SlideImagesActivity extends TrackedFragment
{
	ViewPager viewPager;
	SlideImagesPagerAdapter pagerAdapter;
	private int imageCount;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_slide_images);

		String uuid = getIntent().getStringExtra("args_article_uuid");
		// A missing "ARGS_NUMBER_IMAGE" reads as 0, which adds no pages.
		imageCount = getIntent().getIntExtra("ARGS_NUMBER_IMAGE", 0);

		// Each page starts with an empty URL, since setImageUrl only replaces an existing one.
		pagerAdapter = new SlideImagesPagerAdapter(getSupportFragmentManager());
		for (int i = 0; i < imageCount; i++)
		{
			// Each fragment is given its page index, so a URL that arrives later can be matched to
			// its page by index.
			pagerAdapter.addFragment(ImageViewerFragment.newInstance(i, ""));
		}
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new SlideImagesPageListener(this));
		// Page 0 is shown first and no page-change callback fires for it, so the title is set
		// here.
		updateTitle(0);

		BaseFeedTask task = new BaseFeedTask();
		task.setUrl("http://feeds.example/RequestImageForArticlev3.ashx");
		task.setRootTag("ImageUrl");
		task.setParser(new TextContentParser());
		// The list is created here because the only parameter, UUID, is added straight after.
		task.params = new LinkedList();
		task.params.add(new BasicNameValuePair("UUID", uuid));
		task.setCallback(new SlideImagesLoadCallback(this, pagerAdapter));
		// From Honeycomb on, execute runs tasks one after another, so the thread pool lets this
		// fetch start without waiting behind other AsyncTasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else
		{
			task.execute();
		}
	}

	/**
	 * Shows the page as "position/count" counted from 1, e.g. "2/5" for the second of five.
	 */
	void updateTitle(int position)
	{
		setTitle((position + 1) + "/" + imageCount);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(Menu.NONE, 1001, Menu.NONE, R.string.slide_images_save)
				.setIcon(R.drawable.ic_action_save)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			break;
		case 1001:
			((ImageViewerFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).saveImage();
			break;
		}
		// Returning true for every item marks the selection as handled, including ids this switch
		// does not match.
		return true;
	}
}
