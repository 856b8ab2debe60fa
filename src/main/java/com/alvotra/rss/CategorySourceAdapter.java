/*
 * Backs the list of news sources for one category on the detail screen. loadSourcesFromServer
 * starts a background task whose callback fills the items list, and each row then shows the tab's
 * label, its url and a check icon for its selected flag. The item click listener toggles that
 * flag, and saveSelection stores the choice in an XML file named after the category id. The items
 * list is shared with the load callback, which writes into it directly.
 */
package com.alvotra.rss;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.rss.model.Tab;
import com.alvotra.rss.model.parser.CategorySourceParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.util.DisplayConfig;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class CategorySourceAdapter extends BaseAdapter
{
  final CategorySourceDetailActivity activity;

  /**
   * Filled by CategorySourceLoadCallback, which appends rather than replaces, so a second
   * successful load adds the sources again.
   */
  List<Tab> items = new LinkedList();

  CategorySourceAdapter(CategorySourceDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // Every row reports id 0; rows are told apart by position only.
    return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    Tab tab = this.items.get(position);
    // Rows are recycled: a row is inflated and given a holder only when convertView is null, and
    // later calls reuse the holder stored in the view's tag.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.index_source_detail_list_row, null);
      CategorySourceViewHolder newHolder = new CategorySourceViewHolder(this.activity);
      newHolder.categoryNameView = ((TextView)convertView.findViewById(R.id.lb_category_name));
      newHolder.paperNameView = ((TextView)convertView.findViewById(R.id.lb_paper_name));
      newHolder.checkView = ((ImageView)convertView.findViewById(R.id.chk_is_selected));
      convertView.setTag(newHolder);
    }
    CategorySourceViewHolder holder = (CategorySourceViewHolder)convertView.getTag();
    holder.categoryNameView.setText(tab.getLabel());
    holder.paperNameView.setText(tab.getUrl());
    if (tab.isSelected())
    {
      holder.checkView.setImageResource(R.drawable.black_btn_check_on_holo_light);
      return convertView;
    }
    holder.checkView.setImageResource(R.drawable.black_btn_check_off_holo_light);
    return convertView;
  }

  public void loadSourcesFromServer()
  {
    BaseFeedTask task = new BaseFeedTask();
    task.params = new LinkedList();
    // The request carries the activity's category id; the parsed tabs reach this adapter through
    // the callback, not as a return value.
    task.params.add(new BasicNameValuePair("CategoryIndexID", String.valueOf(this.activity.categoryId)));
    task.setRootTag("CategorySource");
    task.setUrl("http://api.example/RequestCategoryIndexSource.ashx");
    task.setParser(new CategorySourceParser());
    task.setCallback(new CategorySourceLoadCallback(this));
    task.execute();
  }

  public void saveSelection()
  {
    String path = DisplayConfig.getInstance().buildPath(String.valueOf(this.activity.categoryId) + ".xml");
    LinkedList selectedTabs = new LinkedList();
    // Example: with five tabs and two deselected, unselectedCount is 2 and the three selected tabs
    // are written; if every tab is deselected, an empty list is written.
    int unselectedCount = 0;
    Iterator iterator = this.items.iterator();
    while (iterator.hasNext())
    {
      Tab tab = (Tab)iterator.next();
      if (!tab.isSelected())
      {
        unselectedCount++;
        continue;
      }
      selectedTabs.add(tab);
    }
    // With every tab selected, or no tabs at all, the count stays 0 and the file is deleted
    // instead of written.
    if (unselectedCount == 0)
    {
      // nothing deselected: the stored selection file is removed
      File file = new File(path);
      if (file.exists())
        file.delete();
      Toast.makeText(this.activity, R.string.edit_source_save_sucess, Toast.LENGTH_SHORT).show();
      return;
    }
    try
    {
      XmlUtils.writeList(selectedTabs, new CategorySourceParser(), path);
      Toast.makeText(this.activity, R.string.edit_source_save_sucess, Toast.LENGTH_SHORT).show();
    }
    catch (Exception exception)
    {
      // A write failure is logged and reported with the error toast.
      exception.printStackTrace();
      Toast.makeText(this.activity, R.string.edit_source_save_error, Toast.LENGTH_SHORT).show();
    }
    selectedTabs.clear();
  }
}
