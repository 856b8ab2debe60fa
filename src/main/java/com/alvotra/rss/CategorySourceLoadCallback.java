/*
 * Completes a source load for the detail screen. It hides the progress bar, shows the error label
 * on a null or failed result, and otherwise applies the saved selection to the loaded tabs,
 * appends them to the adapter and hides the progress panel.
 */
package com.alvotra.rss;

import android.view.View;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.rss.model.Tab;
import com.alvotra.rss.model.parser.CategorySourceParser;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;
import com.alvotra.rss.util.DisplayConfig;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class CategorySourceLoadCallback
  implements ResultListener
{
  final CategorySourceAdapter owner;

  CategorySourceLoadCallback(CategorySourceAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onWorkCompleted(FeedResult result)
  {
    this.owner.activity.progressBar.setVisibility(View.GONE);
    if ((result == null) || (result.getStatus() != FeedStatus.Success))
    {
      this.owner.activity.errorLabel.setVisibility(View.VISIBLE);
      return;
    }
    try
    {
      String path = DisplayConfig.getInstance().buildPath(String.valueOf(this.owner.activity.categoryId) + ".xml");
      // Without a saved file for this category, the saved list is empty, so every loaded tab ends
      // up unselected.
      List savedTabs = new File(path).exists() ? XmlUtils.readList("CategorySource", new CategorySourceParser(), path)
          : new LinkedList();
      Hashtable tabsByIndex = new Hashtable();
      Iterator iterator = result.getItems().iterator();
      while (iterator.hasNext())
      {
        Tab tab = (Tab)iterator.next();
        // Every loaded tab starts unselected and is indexed by getIndex; if two tabs share an
        // index, only the later one stays in the map and receives the saved selection.
        tab.setSelected(false);
        tabsByIndex.put(tab.getIndex(), tab);
      }
      // restore the selection saved for this category
      Iterator savedIterator = savedTabs.iterator();
      while (savedIterator.hasNext())
      {
        Tab savedTab = (Tab)savedIterator.next();
        Tab loadedTab = (Tab)tabsByIndex.get(savedTab.getIndex());
        // Saved entries whose index matches no loaded tab are ignored.
        if (loadedTab != null)
          loadedTab.setSelected(savedTab.isSelected());
      }
      tabsByIndex.clear();
      Iterator loadedIterator = result.getItems().iterator();
      while (loadedIterator.hasNext())
      {
        Tab tab = (Tab)loadedIterator.next();
        this.owner.items.add(tab);
      }
      result.getItems().clear();
      this.owner.notifyDataSetChanged();
      this.owner.activity.progressPanel.setVisibility(View.GONE);
    }
    catch (Exception exception)
    {
      // A failure while reading the saved file lands here before any tab is added; the progress
      // panel stays visible beside the error label.
      exception.printStackTrace();
      this.owner.activity.errorLabel.setVisibility(View.VISIBLE);
    }
  }
}
