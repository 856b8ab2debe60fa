/*
 * Feeds the navigation drawer's article list from the shared ListRegistry.archive, so the count
 * and the rows always reflect that list at the moment the ListView asks for them. getView recycles
 * rows through an ArticleViewHolder stored as the view tag. It formats the publish date with the
 * owning NavigationDrawerFragment's dateFormat and hands thumbnails to the shared image loader.
 */
package com.alvotra.rss.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.network.ImageLoaderHelper;
import com.alvotra.rss.util.DisplayConfig;

class ArticleListAdapter extends BaseAdapter {
    final NavigationDrawerFragment fragment;

    ArticleListAdapter(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return ListRegistry.archive.size();
    }

    @Override
    public Object getItem(int position) {
        return ListRegistry.archive.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the list cannot tell items apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Article article = (Article) getItem(position);
        ArticleViewHolder viewHolder = null;

        if (convertView == null) {
            // Only a new row is inflated, has its views looked up and gets the light font; a
            // recycled row keeps these from its first bind.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.v4_drawer_article_list_item, null);
            viewHolder = new ArticleViewHolder(fragment);
            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.img_thumb);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.lb_title);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.lb_time);
            viewHolder.sourceView = (TextView) convertView.findViewById(R.id.lb_source);
            viewHolder.videoIcon = (ImageView) convertView.findViewById(R.id.img_video);
            viewHolder.timeView.setTypeface(DisplayConfig.getLightFont());
            viewHolder.sourceView.setTypeface(DisplayConfig.getLightFont());
            convertView.setTag(viewHolder);
        }

        // Read back from the tag on both paths, so new and recycled rows are bound the same way
        // below.
        viewHolder = (ArticleViewHolder) convertView.getTag();
        if (viewHolder != null) {
            viewHolder.titleView.setText(article.getTitle());
            viewHolder.timeView.setText(fragment.dateFormat.format(article.getPublishDate()));
            viewHolder.sourceView.setText(article.getSource());
            // Visibility is set in both branches because a recycled row may still show the state
            // of the article it held before.
            if (article.hasVideo()) {
                viewHolder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.videoIcon.setVisibility(View.GONE);
            }

            // An empty image URL hides the thumbnail, so getImageUrl must return a string here and
            // not null.
            if (article.getImageUrl().length() > 0) {
                viewHolder.thumbnail.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getImageLoader().displayImage(article.getImageUrl(), viewHolder.thumbnail);
            } else {
                viewHolder.thumbnail.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
