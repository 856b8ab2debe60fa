/*
 * Runs V4CategoryIndexActivity end to end against FeedStandIn. The test loads the first page,
 * pages older by selecting the last row, pulls for newer rows, submits a search, opens the reader,
 * and finally pulls again once paging has reached the end of the feed. State is shared through the
 * activity's adapter, whose items list the test trims so that the newest rows look unseen, and
 * through ListRegistry.archive, which the reader grows. The steps must run in this order, because
 * each one checks counts left by the one before.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.widget.SearchView;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.SearchResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The V4 category list, started by an intent with its SearchResponse, and its reader. */
@RunWith(RobolectricTestRunner.class)
public class V4CategoryIndexTest {

    @Before
    public void standIn() throws Exception {
        FeedStandIn.start();
    }

    @Test
    public void listsPagesRefreshesSearchesAndOpensTheReader() throws Exception {
        // Nothing in the app starts this screen: it runs in a process the launcher has set up.
        FeedStandIn.setUpAsMainActivityDoes();
        SearchResponse category = new SearchResponse();
        // count and message are written by reflection; the activity reads its category from this
        // object, passed under the SELECTED_CATEGORY extra.
        ReflectionHelpers.setField(category, "count", 3);
        ReflectionHelpers.setField(category, "message", "Thể thao");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), V4CategoryIndexActivity.class)
                .putExtra("V4CategoryIndexActivity:SELECTED_CATEGORY", category);
        final V4CategoryIndexActivity activity = Robolectric.buildActivity(V4CategoryIndexActivity.class, intent).setup().get();
        final CategoryIndexAdapter adapter = activity.adapter;
        FeedStandIn.idleUntil("the first page", () -> adapter.getCount() > 0);
        // page keeps the first page's size, so the next wait can tell when a second page has been
        // appended.
        final int page = adapter.getCount();

        // Scrolled to the end, the list appends the next, older page.
        ListView list = activity.listView.getRefreshableView();
        // Selecting the last row is what counts as reaching the end of the list.
        list.setSelection(page - 1);
        FeedStandIn.idleUntil("the next page", () -> adapter.getCount() > page);
        // The newest row's DateModified is kept so the pull can be checked to restore exactly this
        // row at the front.
        Article newest = (Article) adapter.getItem(0);
        int total = adapter.getCount();

        // Pulled, it puts the newer articles in front (here the two it lacks).
        adapter.items.remove(0);
        adapter.items.remove(0);
        adapter.notifyDataSetChanged();
        list.setSelection(0);
        pull(activity.listView);
        FeedStandIn.idleUntil("the newer articles", () -> ((Article) adapter.getItem(0)).getDateModified().equals(newest.getDateModified()));
        // An unchanged total proves the pull added back just the two removed rows, with no
        // duplicates.
        assertEquals(total, adapter.getCount());

        SearchView box = ReflectionHelpers.getField(activity, "searchView");
        // Submitting with true starts SearchActivity, carrying the text under QUERY_PATTERN.
        box.setQuery("bóng", true);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("bóng", search.getStringExtra("QUERY_PATTERN"));

        // A tap on the last row opens the reader, which loads more from api.example.
        final int last = adapter.getCount() - 1;
        adapter.getView(last, null, list).findViewById(R.id.pnl_item).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(V4ArticleIndexActivity.class.getName(), read.getComponent().getClassName());
        // The reader is told which row was tapped and, through IS_CATEGORY_INDEX, that it came
        // from a category list.
        assertEquals(last, read.getIntExtra("SELECTED_ARTICLE_INDEX", -1));
        assertTrue(read.getBooleanExtra("IS_CATEGORY_INDEX", false));
        Robolectric.buildActivity(V4ArticleIndexActivity.class, read).setup();
        // The reader grows the shared ListRegistry.archive; passing last + 1 entries shows it
        // loaded beyond the tapped row.
        FeedStandIn.idleUntil("the reader's next page", () -> ListRegistry.archive.size() > last + 1);

        // Paged on to the end, where the last page comes back empty, a pull still loads.
        int paged;
        // Each pass selects the last row and waits for indexTask to finish; the loop stops when a
        // finished load added nothing, which marks the end of the feed.
        do {
            paged = adapter.getCount();
            list.setSelection(paged - 1);
            FeedStandIn.idleUntil("the page", () -> activity.indexTask.getStatus() == AsyncTask.Status.FINISHED);
        } while (adapter.getCount() > paged);
        // With one front row removed after paging has stopped, the pull must still bring that row
        // back, restoring the count to end.
        adapter.items.remove(0);
        adapter.notifyDataSetChanged();
        list.setSelection(0);
        pull(activity.listView);
        final int end = paged;
        FeedStandIn.idleUntil("the newer article at the end", () -> adapter.getCount() == end);
    }

    /** A finger's pull down from the top of the list, far enough to refresh. */
    private static void pull(View view) throws Exception {
        // Idling 100 ms first lets pending main-looper work settle before the gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long time = SystemClock.uptimeMillis();
        // The y positions climb from 10 to 400, a 390-pixel drag downward at x 50; every event
        // uses the same timestamp.
        int[] ys = {10, 60, 100, 400};
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int y : ys) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        // Lifting at the last y, 400, ends the drag.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 50, ys[3], 0));
    }
}
