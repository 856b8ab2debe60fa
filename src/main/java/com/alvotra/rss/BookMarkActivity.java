/*
 * Shows bookmarked articles grouped by category. The action bar's list navigation picks a category
 * and a ViewPager holds one page per category; onNavigationItemSelected moves the pager, and
 * BookMarkPageChangeListener receives this activity. When BookmarkAdapter2 reports no categories,
 * an info view and a plain custom title are shown instead, and the pager gets no adapter. Tapping
 * an article opens ArticleBookMarkActivity with the article's index and the category's URL. Menu
 * id 1001 asks through AlertDialogFragment whether to delete the current category, and
 * BookMarkDeleteCallback receives the answer.
 */
package com.alvotra.rss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.adapter.BookmarkAdapter2;
import com.alvotra.rss.model.FeedMeta;
import com.alvotra.rss.model.FeedSource;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.ui2.AlertDialogFragment;
import com.alvotra.rss.ui2.ArticleClickCallback;
import com.alvotra.rss.util.DisplayConfig;

public class BookMarkActivity extends TrackedFragment implements ActionBar.OnNavigationListener, ArticleClickCallback {

    ViewPager viewPager;
    BookmarkAdapter2 categoryAdapter;

    @Override
    public void onArticleClicked(int index, FeedMeta feedMeta) {
        // The category comes from the action bar's selected navigation index, not from the pager
        // position. Its URL is sent under the SELECTED_CATEGORY_NAME key.
        int selectedIndex = getSupportActionBar().getSelectedNavigationIndex();
        FeedSource category = (FeedSource) categoryAdapter.getItem(selectedIndex);

        Intent intent = new Intent(this, ArticleBookMarkActivity.class);
        intent.putExtra("SELECTED_ARTICLE_INDEX", index);
        intent.putExtra("SELECTED_CATEGORY_NAME", category.getUrl());
        startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(int position, long itemId) {
        // The pager is moved only when it is on another page, so a selection that already matches
        // the page changes nothing.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case 1001:
                // The dialog opens only when at least one category exists, since
                // showDeleteFolderDialog reads the category at the pager position.
                if (categoryAdapter.getCount() > 0) {
                    showDeleteFolderDialog();
                }
                break;
        }
        return true;
    }

    public void showDeleteFolderDialog() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The same tag is reused, so any dialog already shown under it is removed in the same
        // transaction before the new one appears.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("BOOKMARK_DIALOG_TAG");
        if (prev != null) {
            ft.remove(prev);
        }

        // The index is captured now and handed to BookMarkDeleteCallback, so the answer applies to
        // the category that was shown when the dialog opened.
        int categoryIndex = viewPager.getCurrentItem();
        FeedSource category = (FeedSource) categoryAdapter.getItem(categoryIndex);

        // The category's URL is inserted into the localized confirmation message.
        String message = String.format(getString(R.string.bookmark_confirm_delete_folder_message), category.getUrl());
        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(getString(R.string.bookmark_confirm_delete_folder), message);
        alertDialog.setListener(new BookMarkDeleteCallback(BookMarkActivity.this, categoryIndex));
        alertDialog.show(ft, "BOOKMARK_DIALOG_TAG");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        setContentView(R.layout.activity_bookmark);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // This first adapter, built on the activity itself, only decides which of the two layouts
        // below is used.
        categoryAdapter = new BookmarkAdapter2(this);
        // With no categories, the title is drawn by a custom action bar view and the lb_info panel
        // is shown.
        if (categoryAdapter.getCount() == 0) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);

            LayoutInflater inflater = LayoutInflater.from(this);
            View customView = inflater.inflate(R.layout.custom_actionbar_title, null);

            getSupportActionBar().setCustomView(customView);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            this.setTitle(null);

            TextView paperNameLabel = (TextView) customView.findViewById(R.id.lb_paper_name);
            paperNameLabel.setText(getString(R.string.app_name));
            paperNameLabel.setTypeface(DisplayConfig.getMediumFont());
            TextView categoryNameLabel = (TextView) customView.findViewById(R.id.lb_category_name);
            categoryNameLabel.setText(getString(R.string.bookmark_title));
            categoryNameLabel.setTypeface(DisplayConfig.getRegularFont());
            View infoLayout = findViewById(R.id.lb_info);
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            View infoLayout = findViewById(R.id.lb_info);
            infoLayout.setVisibility(View.GONE);



            // The adapter is rebuilt on the context from getSupportActionBar().getThemedContext() and used for list navigation. The
            // instance made above is dropped.
            Context actionBarContext = getSupportActionBar().getThemedContext();
            categoryAdapter = new BookmarkAdapter2(actionBarContext);

            getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            getSupportActionBar().setListNavigationCallbacks(categoryAdapter, this);
            viewPager.setVisibility(View.VISIBLE);
            // The pager's pages are built by BookMarkPagerAdapter, which receives this activity
            // and the support fragment manager.
            BookMarkPagerAdapter bookMarkPagerAdapter = new BookMarkPagerAdapter(BookMarkActivity.this, getSupportFragmentManager());
            viewPager.setAdapter(bookMarkPagerAdapter);
            viewPager.setOnPageChangeListener(new BookMarkPageChangeListener(BookMarkActivity.this));
        }

    }
}
