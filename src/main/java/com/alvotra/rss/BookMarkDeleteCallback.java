/*
 * Reacts to the delete-folder confirmation: on OK it removes the folder at the stored index from
 * the category adapter, refreshes the pager, and shows a success or failure toast. Any other
 * dialog result leaves everything unchanged.
 */
package com.alvotra.rss;

import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.alvotra.callback.FeedItemListener;
import com.alvotra.rss.component.DialogResult;

class BookMarkDeleteCallback
  implements FeedItemListener
{
  final BookMarkActivity activity;

  /**
   * Index into the activity's category adapter, fixed when the callback is built and used as is
   * when the dialog closes, so it must still point at the folder being deleted.
   */
  private final int folderIndex;

  BookMarkDeleteCallback(BookMarkActivity activity, int folderIndex)
  {
    this.activity = activity;
    this.folderIndex = folderIndex;
  }

  @Override
  public void onFeedItem(DialogResult result)
  {
    if (result == DialogResult.OK)
    {
      BookMarkPagerAdapter pagerAdapter = (BookMarkPagerAdapter)this.activity.viewPager.getAdapter();
      try
      {
        this.activity.categoryAdapter.removeItem(this.folderIndex);
        pagerAdapter.notifyDataSetChanged();
        // Once the last folder is gone, the pager is hidden, the empty-state label is shown, and
        // the action bar returns to a plain title with standard navigation.
        if (this.activity.categoryAdapter.getCount() == 0)
        {
          this.activity.viewPager.setVisibility(View.GONE);
          this.activity.findViewById(R.id.lb_info).setVisibility(View.VISIBLE);
          this.activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
          this.activity.setTitle(this.activity.getString(R.string.bookmark_title));
          this.activity.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        }
        Toast.makeText(this.activity, R.string.bookmark_delete_folder_success, Toast.LENGTH_SHORT).show();
        return;
      }
      catch (Exception exception)
      {
        // Any exception from the removal or the UI updates is logged and reported with the failure
        // toast.
        exception.printStackTrace();
        Toast.makeText(this.activity, R.string.bookmark_delete_folder_fail, Toast.LENGTH_SHORT).show();
      }
    }
  }
}
