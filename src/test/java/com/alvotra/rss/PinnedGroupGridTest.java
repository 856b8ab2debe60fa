package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.alvotra.rss.model.Block;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.parser.PinnedGroupParser;
import com.alvotra.rss.network.BaseFeedTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A pinned group as a grid, opened as a card's header opens it. */
@RunWith(RobolectricTestRunner.class)
public class PinnedGroupGridTest {

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
        FeedStandIn.setUpAsMainActivityDoes();
    }

    @Test
    public void loadsRefreshesPagesSearchesBookmarksAndOpensTheReader() throws Exception {
        Block group = (Block) BaseFeedTask.fetchList("http://feeds.example/RequestPinnedGroup.ashx", null,
                "PinnedGroup", new PinnedGroupParser()).get(0);
        // The group travels to the activity as an extra under this key, the same way a card header
        // passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinnedGroupActivity.class);
        intent.putExtra("ActivityPinnedGroup:SELECTED_PINNED_GROUP", group);
        final PinnedGroupActivity activity = Robolectric.buildActivity(PinnedGroupActivity.class, intent).setup().get();
        // Articles load off the main thread, so the looper is run until the adapter holds its
        // first ten.
        FeedStandIn.idleUntil("the first page", () -> activity.articleAdapter.getCount() == 10);
        assertEquals(View.GONE, activity.loadingSpinner.getVisibility());

        // Pull to refresh: nothing newer, the pull ends.
        pull(activity.articleGrid);
        // The progress bar shows while the refresh runs and hides again when it ends.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        FeedStandIn.idleUntil("the refresh", () -> !activity.articleGrid.isRefreshing());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Still ten, because the refresh found nothing newer.
        assertEquals(10, activity.articleAdapter.getCount());

        // Scrolling to the end loads the next older page.
        GridView grid = activity.articleGrid.getRefreshableView();
        // A first visible item of 0 with 10 visible out of a total of 10 puts the last item on
        // screen, which starts the older load.
        activity.articleGrid.onScroll(grid, 0, 10, 10);
        FeedStandIn.idleUntil("the older page", () -> activity.articleAdapter.getCount() == 20);

        // The search box: a pattern opens the search, an empty one says so.
        activity.onQueryTextSubmit("metro");
        assertEquals("metro", shadowOf(activity).getNextStartedActivity().getStringExtra("QUERY_PATTERN"));
        // A blank pattern makes the submit return false and show a toast instead of starting the
        // search.
        assertFalse(activity.onQueryTextSubmit(" "));
        assertEquals(activity.getString(R.string.search_query_pattern_null), ShadowToast.getTextOfLatestToast());

        // The row's checkbox opens the bookmark dialog.
        View row = activity.articleAdapter.getView(0, null, grid);
        // The checkbox's click adds the dialog by transaction, so the transaction is run before
        // the lookup.
        row.findViewById(R.id.chk_bookmark).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("BOOKMARK_DIALOG_TAG"));

        // A tap opens the reader on that article, without loading newer ones.
        grid.performItemClick(row, 12, 0);
        // Position 12 of the 20 loaded articles.
        Intent open = shadowOf(activity).getNextStartedActivity();
        final PinnedGroupArticleActivity reader = Robolectric.buildActivity(PinnedGroupArticleActivity.class, open)
                .setup().get();
        // The reader opens on the tapped position and pages over all 20 without fetching newer
        // ones.
        assertEquals(12, reader.viewPager.getCurrentItem());
        assertEquals(20, reader.pagerAdapter.getCount());
        // The grid's item and the archive's item at the same position are equal, which shows the
        // archive holds the grid's list.
        assertEquals(activity.articleAdapter.getItem(12), ListRegistry.archive.get(12));
    }

    /** A finger pulls the grid down from its top and lets go. */
    private static void pull(View view) {
        // Every event shares the down time t; each event's own time is offset by its y value in
        // milliseconds, so the timeline follows the finger.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Nine moves, at y = 60, 110 and so on up to 460, carry the finger 450 px down from its
        // start at y = 10 before it lifts at 460.
        for (int y = 60; y <= 460; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 460, 0));
    }
}
