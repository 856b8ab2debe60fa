/*
 * Shows the articles held in the shared ListRegistry.archive list, one per page of a ViewPager,
 * with a navigation drawer listing them and action bar items to bookmark, share, resize text or
 * open an image slideshow. The pager position doubles as the index into the archive, so each menu
 * action reads viewPager.getCurrentItem() and fetches the article at that index. The drawer
 * fragment moves the pager by calling onPageChanged, and onArticleSelected passes the pager
 * position back to the drawer. Text zoom is stored in the default shared preferences under
 * TEXT_ZOOM. It is pushed to each page fragment that is loaded, found through the tag scheme in
 * getFragmentTag.
 */
package com.alvotra.rss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.ui2.ArticleFragment;
import com.alvotra.rss.ui2.BookmarkDialogFragment;
import com.alvotra.rss.ui2.NavigationDrawerFragment;
import com.alvotra.rss.ui2.PagingListener;
import com.alvotra.rss.ui.pager.FeedPagerAdapter;
import com.alvotra.rss.util.SpacingUtils;

/**
 * Implements PagingListener so the drawer fragment can drive the pager. The index passed in
 * SELECTED_ARTICLE_INDEX sets both the first page shown and the drawer's initial selection.
 */
public class ArticleSearchActivity extends TrackedFragment implements PagingListener {

    ViewPager viewPager;
    private FeedPagerAdapter pagerAdapter;
    private DrawerLayout drawerLayout;
    private NavigationDrawerFragment navigationFragment;
    ActionBarDrawerToggle drawerToggle;
    /**
     * Read once from the launching intent in onCreate; later page changes leave it unchanged.
     */
    private int selectedIndex;

    // Tag under which the pager adapter stores the fragment of a page
    public String getFragmentTag(int i) {
        // With a view id of 2131 and getItemId(i) returning 5, the tag is "android:switcher:2131:5". Any
        // other format makes the lookups in changeTextZoom return null, so no page is updated.
        return "android:switcher:" + viewPager.getId() + ":" + pagerAdapter.getItemId(i);
    }

    /**
     * Only the article's UUID and image count travel as extras; the Article object itself is not
     * put in the intent.
     */
    public void openSlideImages(Article article) {
        Intent intent = new Intent(this, SlideImagesActivity.class);
        intent.putExtra("args_article_uuid", article.getUuid());
        intent.putExtra("ARGS_NUMBER_IMAGE", article.getImageCount());
        startActivity(intent);
    }

    @Override
    public boolean onMenuItemSelected(int id, MenuItem item) {
        // The ids are the ones added in onPrepareOptionsMenu. Bookmark (1005) and share (1003)
        // take the archive entry at the pager position directly. The slideshow case (1004) acts
        // only when that position lies inside the archive.
        switch (item.getItemId()) {
            // The home button toggles the drawer instead of navigating up.
            case android.R.id.home:
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
            case 1001:
                changeTextZoom(true);
                break;
            case 1002:
                changeTextZoom(false);
                break;
            case 1005:
                Article article = (Article) ListRegistry.archive.get(viewPager.getCurrentItem());
                showBookmarkDialog(article);
                break;
            case 1003:
                Article articleToShare = (Article) ListRegistry.archive.get(viewPager.getCurrentItem());
                shareArticle(articleToShare);
                break;
            case 1004:
                int position = viewPager.getCurrentItem();
                if (position >= 0 && position < ListRegistry.archive.size()) {
                    Article slideshowArticle = (Article) ListRegistry.archive.get(position);
                    openSlideImages(slideshowArticle);
                }
                break;
        }
        // Returns true for every item, including ids not handled here, so each selection counts as
        // consumed.
        return true;
    }

    @Override
    public void onPageChanged(int position) {
        // Both views are null-checked before they are touched. drawerLayout.closeDrawers() runs before the
        // pager moves to the chosen position.
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public void shareArticle(Article article) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, article.getTitle());
        // The body is short content, CRLF, origin URL. A null short content is sent as the text "null".
        intent.putExtra(Intent.EXTRA_TEXT, "" + article.getShortContent() + "\r\n" + article.getOriginUrl());
        startActivity(Intent.createChooser(intent, "Share"));
    }

    public void changeTextZoom(boolean increase) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        int zoom = pref.getInt("TEXT_ZOOM", 100);
        // With the fixed step of 10, a stored 100 becomes 110 on zoom in and 90 on zoom out. From
        // 15, a zoom out gives max(10, 5) = 10.
        int change = 10;
        // Below Ice Cream Sandwich the step comes from SpacingUtils.pickColumnWidth, which gets
        // the current zoom and the direction. That same step is then also the floor in the
        // Math.max below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            change = SpacingUtils.pickColumnWidth(zoom, increase);
        }
        // A zoom out stops at one step, so the text never shrinks to nothing.
        zoom = Math.max(change, increase ? zoom + change : zoom - change);
        // The new zoom is saved before any page is updated, so the next call starts from it.
        pref.edit().putInt("TEXT_ZOOM", zoom).commit();
        // Apply the new zoom to the current page and its neighbours
        int currentIndex = viewPager.getCurrentItem();
        String tag = getFragmentTag(currentIndex);
        ArticleFragment fragmentAt = (ArticleFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragmentAt != null) {
            fragmentAt.applyTextZoom(zoom);
        }

        // Only the current page and the one on each side are updated. A null lookup, meaning no
        // fragment is loaded under that tag, is skipped silently.
        int fragmentIndex = currentIndex - 1;
        if (fragmentIndex >= 0) {
            tag = getFragmentTag(fragmentIndex);
            fragmentAt = (ArticleFragment) getSupportFragmentManager().findFragmentByTag(tag);

            if (fragmentAt != null) {
                fragmentAt.applyTextZoom(zoom);
            }
        }
        fragmentIndex = currentIndex + 1;
        // The right neighbour is only tried while its index stays below pagerAdapter.getCount().
        if (fragmentIndex < pagerAdapter.getCount()) {
            tag = getFragmentTag(fragmentIndex);
            fragmentAt = (ArticleFragment) getSupportFragmentManager().findFragmentByTag(tag);
            if (fragmentAt != null) {
                fragmentAt.applyTextZoom(zoom);
            }
        }

    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item;
        // This method runs again every time the menu is invalidated, so the items are cleared
        // first to stop them piling up.
        menu.clear();
        item = menu.add(0, 1005, 0, R.string.article_bookmark_article);
        item.setIcon(R.drawable.ic_un_favorite);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        item = menu.add(0, 1001, 0, R.string.article_zoom_in_font);
        item.setIcon(R.drawable.ic_increase_font_black);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        item = menu.add(0, 1002, 0, R.string.article_zoom_out_font);
        item.setIcon(R.drawable.ic_decrease_font_black);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        item = menu.add(0, 1003, 0, R.string.article_share_article);
        item.setIcon(R.drawable.ic_share_black);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);


        // The slideshow item is added only when the current article has at least one image.
        int position = viewPager.getCurrentItem();
        if (position >= 0) {
            Article article = (Article) ListRegistry.archive.get(position);
            if (article.getImageCount() > 0) {
                item = menu.add(0, 1004, 0, R.string.article_slideshow_iamge);
                item.setIcon(R.drawable.ic_action_picture);
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
        return true;
    }


    /**
     * Any fragment already under BOOKMARK_DIALOG_TAG goes into the same transaction, through ft.remove,
     * before the new dialog is shown under that tag.
     */
    public void showBookmarkDialog(Article article) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("BOOKMARK_DIALOG_TAG");
        if (prev != null) {
            ft.remove(prev);
        }

        BookmarkDialogFragment dialog = new BookmarkDialogFragment();
        Bundle bundle = new Bundle();
        // The whole Article is stored under BUNDLE_DATA_SERIALIZED, so Article must implement
        // Serializable.
        bundle.putSerializable("BUNDLE_DATA_SERIALIZED", article);
        dialog.setArguments(bundle);
        // DialogFragment.show(ft, tag) adds the dialog and commits ft. The removal of the earlier
        // dialog is applied in that same commit.
        dialog.show(ft, "BOOKMARK_DIALOG_TAG");
    }

    /**
     * Runs on every page selection. The menu is rebuilt because the slideshow item depends on the
     * current article, and the drawer selects that article.
     */
    void onArticleSelected() {
        supportInvalidateOptionsMenu();
        navigationFragment.setSelectedIndex(viewPager.getCurrentItem());
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        Intent data = getIntent();
        selectedIndex = data.getIntExtra("SELECTED_ARTICLE_INDEX", 0);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new FeedPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, because the pager needs its adapter before it can move to a
        // page.
        viewPager.setCurrentItem(selectedIndex);


        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        navigationFragment = new NavigationDrawerFragment();
        // The drawer starts on the same index as the pager and reports later picks back through
        // onPageChanged.
        navigationFragment.setSelectedIndex(selectedIndex);
        navigationFragment.setPagingListener(this);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // ArticleSearchRefreshRunnable receives this screen and runs on the UI thread 500 ms after
        // being posted.
        drawerLayout.postDelayed(new ArticleSearchRefreshRunnable(ArticleSearchActivity.this), 500);

        // The toggle is registered as the drawer listener so it follows the drawer's open and
        // closed state.
        drawerLayout.setDrawerListener(drawerToggle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.navigation_drawer, navigationFragment);


        fragmentTransaction.commit();
        // ArticleSearchPagerSetupRunnable is queued on the UI thread and runs after onCreate has
        // returned.
        viewPager.post(new ArticleSearchPagerSetupRunnable(ArticleSearchActivity.this));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The archive is a shared static list, emptied only when this screen closes for good; a
        // screen recreated after rotation reads it again.
        if (isFinishing())
            ListRegistry.archive.clear();
    }
}
