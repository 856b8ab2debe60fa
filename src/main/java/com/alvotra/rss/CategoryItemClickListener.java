package com.alvotra.rss;

import android.content.Intent;
import android.view.View;

import com.alvotra.rss.model.ListRegistry;

class CategoryItemClickListener implements View.OnClickListener {

	final CategoryIndexAdapter adapter;
	private final int position;
	
	CategoryItemClickListener(CategoryIndexAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	/**
	 * Copies the activity adapter's items into the shared archive, so SELECTED_ARTICLE_INDEX
	 * indexes the same order. The category's count goes in as the ID, and the result returns under
	 * request code 5011.
	 */
	@Override
	public void onClick(View view) 
	{
		ListRegistry.archive.clear();
		
		for(int i=0;i<adapter.activity.adapter.getCount();i++)
			ListRegistry.archive.add(adapter.activity.adapter.getItem(i));
		
		Intent intent = new Intent(view.getContext(),V4ArticleIndexActivity.class);
		intent.putExtra("SELECTED_ARTICLE_INDEX", position);
		intent.putExtra("SELECTED_CATEGORY_ID", adapter.activity.category.getCount());
		intent.putExtra("SELECTED_CATEGORY_NAME", adapter.activity.category.getMessage());
		intent.putExtra("SELECTED_PAPER_NAME", adapter.activity.getString(R.string.app_name));
		intent.putExtra("IS_CATEGORY_INDEX", true);
		adapter.activity.startActivityForResult(intent,5011);
	}
}
