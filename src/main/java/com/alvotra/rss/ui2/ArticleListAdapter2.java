/*
 * Adapter for the drawer's article list that draws each entry of the shared ListRegistry.archive
 * in order, so a row position is also an archive index. A row is built once per view, with its
 * fonts set and its thumbnail hidden. After that, the holder kept in the view's tag is refilled
 * with the title, the formatted time and the source.
 */
package com.alvotra.rss.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.FeedMeta;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.util.DisplayConfig;

class ArticleListAdapter2 extends BaseAdapter {
	final ArticleListFragment fragment;

	ArticleListAdapter2(ArticleListFragment fragment) {
		this.fragment = fragment;
	}

	public int getCount() {
		return ListRegistry.archive.size();
	}

	public Object getItem(int position) {
		return ListRegistry.archive.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FeedMeta item = (FeedMeta) getItem(position);
		
		// Only a fresh row is inflated and styled; a recycled convertView already carries its
		// holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.drawer_article_list_item, null);
			ArticleViewHolder2 vh = new ArticleViewHolder2(fragment);
			
			vh.imageThumb = ((ImageView) convertView.findViewById(R.id.img_thumb));
			vh.imageThumb.setVisibility(View.GONE);
			vh.titleView = (TextView) convertView.findViewById(R.id.lb_title);
			vh.timeView = (TextView) convertView.findViewById(R.id.lb_time);
			vh.sourceView = (TextView) convertView.findViewById(R.id.lb_source);
			
			vh.titleView.setTypeface(DisplayConfig.getBoldFont());
			vh.timeView.setTypeface(DisplayConfig.getLightFont());
			vh.sourceView.setTypeface(DisplayConfig.getLightFont());
			convertView.setTag(vh);
		}
		
		ArticleViewHolder2 vh = (ArticleViewHolder2) convertView.getTag();
		if (vh != null) {
			vh.titleView.setText(item.getTitle());
			// The fragment's onCreateView creates dateFormat before it creates this adapter, so
			// the format is set by the time rows are drawn.
			vh.timeView.setText(fragment.dateFormat.format(item.getLastUpdated()));
			vh.sourceView.setText(item.getPaperName());
		}
		return convertView;
	}
}
