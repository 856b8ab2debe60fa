/*
 * Tests CategoryArticleAdapter's loads for category 1 against FeedStandIn: loadNewer fetches the
 * first page, refresh pulls newer rows, and loadOlder pages on. The test trims the front of the
 * shared articles list so a pull has rows to restore.
 */
package com.alvotra.rss.adapter;

import static org.junit.Assert.assertEquals;

import com.alvotra.rss.FeedStandIn;
import com.alvotra.rss.model.Article;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The paging rule of a home tab's list: a pull (NewDate = the first row's DateModify) puts the
 * results in front, once.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryArticleAdapterTest {

    private CategoryArticleAdapter adapter;

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
        FeedStandIn.setUpAsMainActivityDoes();
        adapter = new CategoryArticleAdapter(RuntimeEnvironment.getApplication());
        adapter.setCategoryId(1);
    }

    @Test
    public void aPullPutsTheNewerArticlesInFrontInOrder() throws Exception {
        adapter.loadNewer();
        FeedStandIn.idleUntil("the first page", () -> adapter.getCount() > 0);
        // The copy is taken before trimming, so it is the expected list after the pull.
        List<Object> page = new ArrayList<Object>(adapter.articles);
        // Clearing indexes 0 to 2 drops the three newest rows, which the pull must put back first.
        adapter.articles.subList(0, 3).clear();

        // A second pull while the first runs takes its place: the newer articles come once.
        adapter.refresh();
        adapter.refresh();
        FeedStandIn.idleUntil("the newer articles", () -> adapter.getCount() >= page.size());
        // A further second of idling lets any late second pull land, so a duplicate insert would
        // show in the count.
        long settled = System.currentTimeMillis() + 1000;
        FeedStandIn.idleUntil("both pulls to land", () -> System.currentTimeMillis() > settled);
        // Equal size, plus matching DateModified row by row, proves the three rows came back once
        // and in order.
        assertEquals(page.size(), adapter.getCount());
        for (int i = 0; i < page.size(); i++) {
            assertEquals(((Article) page.get(i)).getDateModified(), ((Article) adapter.getItem(i)).getDateModified());
        }
    }

    /** A pull while the first page still loads takes its place, and the list still pages on. */
    @Test
    public void aPullDuringTheFirstLoadLeavesPagingFree() throws Exception {
        adapter.loadNewer();
        // This refresh overlaps the first load; loadOlder must still append a page afterwards.
        adapter.refresh();
        FeedStandIn.idleUntil("the first page", () -> adapter.getCount() > 0);
        final int first = adapter.getCount();
        adapter.loadOlder();
        FeedStandIn.idleUntil("the older page", () -> adapter.getCount() > first);
    }
}
