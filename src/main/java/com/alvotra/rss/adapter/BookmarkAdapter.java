/*
 * Shows the bookmarks stored for one feed in an XML file named after that feed. It loads them once
 * in the constructor and writes the whole list back after each removal. Each row binds a FeedMeta
 * through a cached BookmarkHolder, and a checkbox click goes through a BookmarkClickListener to
 * the current BookmarkListener. In this class only removeItem changes the list after loading, and
 * it rewrites the file each time.
 */
package com.alvotra.rss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.rss.R;
import com.alvotra.rss.model.FeedMeta;
import com.alvotra.rss.model.parser.PaperArticleParser;
import com.alvotra.rss.util.DisplayConfig;

import java.io.File;
import java.text.DateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public class BookmarkAdapter extends BaseAdapter {
    private Context context;
    /**
     * Filled by the constructor. getView casts each entry to FeedMeta, so the parsed file must
     * hold FeedMeta objects.
     */
    private List items;
    private String feedName;
    BookmarkListener listener;
    protected DateFormat dateFormat;

    public BookmarkAdapter(Context context, String feedName) {
        this.items = new LinkedList();
        this.context = context;
        this.feedName = feedName;
        try {
            // For feedName saved the file is saved.xml, resolved to a full path by DisplayConfig.
            String fullPath = DisplayConfig.getInstance().buildPath(String.format("%s.xml", feedName));
            // A missing file or any read error leaves the list empty; the error is only printed.
            if (new File(fullPath).exists() == true) {
                List articles = XmlUtils.readList("Article", new PaperArticleParser(), fullPath);
                if (articles.size() > 0) {
                    for (Object o : articles)
                        this.items.add(o);
                    // The entries are copied first, and only then is the parser's list cleared.
                    articles.clear();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.dateFormat = DateFormat.getDateTimeInstance();
        // Dates use the default locale's date-time style but are printed in UTC, whatever the
        // device's time zone.
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * position is a primitive int, so List.remove(int) removes by index, and an index outside the
     * list throws before anything is written. If the write fails, the error is printed and the
     * item stays removed in memory, so file and list differ until the next successful write.
     */
    public void removeItem(int position) {
        this.items.remove(position);
        this.notifyDataSetChanged();
        try {
            String fullPath = DisplayConfig.getInstance().buildPath(String.format("%s.xml", feedName));
            XmlUtils.writeList(this.items, new PaperArticleParser(), fullPath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setListener(BookmarkListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View content = convertView;
        FeedMeta feed = (FeedMeta) getItem(position);
        if (content == null) {
            LayoutInflater inflater = LayoutInflater.from(BookmarkAdapter.this.context);
            content = inflater.inflate(R.layout.bookmark_article_list_row, null);
            BookmarkHolder holder = new BookmarkHolder(this);
            holder.thumb = (ImageView) content.findViewById(R.id.img_thumb);
            // Hidden once, when the row is inflated; this adapter never sets it visible again.
            holder.thumb.setVisibility(View.GONE);
            holder.title = (TextView) content.findViewById(R.id.lb_title);
            holder.date = (TextView) content.findViewById(R.id.lb_time);
            holder.summary = (TextView) content.findViewById(R.id.lb_summary);
            holder.source = (TextView) content.findViewById(R.id.lb_source);
            holder.bookmark = (CheckBox) content.findViewById(R.id.chk_bookmark);
            holder.source.setTypeface(DisplayConfig.getRegularFont());
            holder.date.setTypeface(DisplayConfig.getRegularFont());
            holder.title.setTypeface(DisplayConfig.getBoldFont());
            holder.summary.setTypeface(DisplayConfig.getRegularFont());
            content.setTag(holder);
        }

        BookmarkHolder holder = (BookmarkHolder) content.getTag();
        holder.title.setText(feed.getTitle());
        holder.date.setText(dateFormat.format(feed.getLastUpdated()));
        holder.summary.setText(feed.getAuthor());
        holder.source.setText(feed.getPaperName());
        // Shown checked for every row, whatever the item.
        holder.bookmark.setChecked(true);
        // A new listener per bind captures this row's FeedMeta and position.
        holder.bookmark.setOnClickListener(new BookmarkClickListener(this, feed, position));

        return content;
    }
}
