/*
 * Drives MainActivity to its second navigation page and finds the pull-to-refresh grid of that
 * ItemFragment. It then runs a refresh, end-of-list paging, the bookmark checkbox, a tap that
 * opens the reader, and the reader's returned result. Every step reads the same adapter instance
 * and compares it with values taken at the start. FeedStandIn.start must run first so HTTP goes to
 * the local port, and idleUntil pumps the main looper until background loads reach the adapter.
 * drag builds a touch gesture and find walks the view tree for the first view of a type.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.ui2.ItemFragment;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A home category tab (pager page 1, ItemFragment) loads its articles, pulls newer ones,
 * pages older ones at the end, opens the bookmark dialog from a row's checkbox and the reader
 * from a tap, and redraws the rows the reader has marked on return.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    @Before
    public void setUp() throws Exception {
        // Launches or reuses the local feed server and detaches windows an earlier test left open,
        // so every test starts with HTTP routed to the same port.
        FeedStandIn.start();
    }

    @Test
    public void categoryTabLoadsPagesBookmarksAndOpensTheReader() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The action bar's page 1 exists only once the pager adapter is set, which happens after
        // the categories arrive over HTTP.
        FeedStandIn.idleUntil("the categories", () -> main.viewPager.getAdapter() != null);
        main.getSupportActionBar().setSelectedNavigationItem(1);
        // Selecting the tab posts the page change; idling lets the fragment attach so the lookup
        // by its page tag below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = main.getSupportFragmentManager().findFragmentByTag(main.getPageTag(1));
        assertTrue(page instanceof ItemFragment);
        final PullToRefreshGridView pull = find(page.getView(), PullToRefreshGridView.class);
        assertNotNull("the tab's grid", pull);
        final GridView grid = pull.getRefreshableView();
        // The adapter may be null at first and then filled asynchronously, so the wait covers both
        // a null adapter and an empty one.
        FeedStandIn.idleUntil("the tab's articles", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // This adapter instance is kept for every later step; counts and items read later are
        // compared against first and newest taken here.
        final ListAdapter rows = grid.getAdapter();
        final int first = rows.getCount();
        Article newest = (Article) rows.getItem(0);

        // pull down: the stand-in has nothing newer than the newest, so the head stays
        drag(pull, 0, 600);
        // The bar is checked right after the gesture and before any idling, because the refresh
        // sets it back to GONE once the load lands.
        assertEquals("refreshing", View.VISIBLE, main.progressBar.getVisibility());
        FeedStandIn.idleUntil("the refresh", () -> main.progressBar.getVisibility() == View.GONE);
        assertEquals(newest, rows.getItem(0));

        // scroll to the end: older articles are appended
        grid.setSelection(first - 1);
        // Selecting the last row is what triggers the load of the older page; the wait ends once
        // the count grows past first.
        FeedStandIn.idleUntil("older articles", () -> rows.getCount() > first);
        Article last = (Article) rows.getItem(first - 1);
        Article older = (Article) rows.getItem(first);
        // Rows run newest first, so the first appended article must be strictly older than the row
        // that was last before the append.
        assertTrue(older.getDateModified().compareTo(last.getDateModified()) < 0);

        // the row's checkbox opens the bookmark dialog
        grid.setSelection(0);
        // After the jump back to the top, idling lets the grid lay out, so getChildAt(0) is the
        // row for position 0.
        shadowOf(Looper.getMainLooper()).idle();
        View row = grid.getChildAt(0);
        row.findViewById(R.id.chk_bookmark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("BOOKMARK_DIALOG_TAG"));

        // a tap opens the reader (request 5011) on the archive of the tab's rows
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // Pops the launch that the tap caused, together with its request code and extras.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ArticleActivityv2.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5011, started.requestCode);
        assertEquals(1, started.intent.getIntExtra("SELECTED_ARTICLE_INDEX", -1));
        assertTrue(started.intent.getBooleanExtra("IS_CATEGORY_INDEX", false));
        // The tap fills ListRegistry.archive with the tab's rows for the reader, so its size
        // equals the adapter count at that moment.
        assertEquals(rows.getCount(), ListRegistry.archive.size());

        // the reader marks what it shows; on return the rows are redrawn greyed
        ((Article) rows.getItem(1)).setBookmarked(true);
        // Setting the flag alone redraws nothing: the thumbnail still has no color filter until
        // the activity receives the result.
        assertNull(((ImageView) grid.getChildAt(1).findViewById(R.id.img_thumb)).getColorFilter());
        // Delivers RESULT_OK for the request that started.intent made; the idle after it lets the
        // redraw run before the filter is checked again.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) grid.getChildAt(1).findViewById(R.id.img_thumb)).getColorFilter());
    }

    /** A finger dragged down the view from y0 to y1. */
    static void drag(View view, int y0, int y1) {
        // All events share one downTime, and each event time grows with y so the gesture's
        // timestamps increase.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        // From 0 to 600 this sends 30 moves at y = 20, 40, ..., 600; the up follows at event time
        // t + 620.
        for (int y = y0 + 20; y <= y1; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + y1 + 20, MotionEvent.ACTION_UP, 50, y1, 0));
    }

    /**
     * Depth-first in child index order: the view itself wins if it matches, so the first match in
     * pre-order is returned, or null when no view in the tree has the type.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
