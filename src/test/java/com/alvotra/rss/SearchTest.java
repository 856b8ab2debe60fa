package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.Menu;

import com.actionbarsherlock.widget.SearchView;
import com.alvotra.rss.model.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Search from the home screen, the results list and the search reader. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void standIn() throws Exception {
        FeedStandIn.start();
    }

    @Test
    public void homeSearchListsResultsAndOpensTheReader() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // searchView is private and is only set once the options menu exists, so it is read by
        // reflection after waiting for it.
        FeedStandIn.idleUntil("the search box", () -> ReflectionHelpers.getField(main, "searchView") != null);
        SearchView box = ReflectionHelpers.getField(main, "searchView");
        // Passing true submits the query as if the user pressed search.
        box.setQuery("bão", true);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("bão", intent.getStringExtra("QUERY_PATTERN"));
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        FeedStandIn.idleUntil("the results", () -> search.resultsAdapter.getCount() > 0);
        // Every result must contain the pattern in its title or its summary, ignoring case.
        for (int i = 0; i < search.resultsAdapter.getCount(); i++) {
            Article article = (Article) search.resultsAdapter.getItem(i);
            assertTrue((article.getTitle() + " " + article.getShortContent()).toLowerCase().contains("bão"));
        }

        // Taps the first result; no row view is passed.
        search.resultsList.performItemClick(null, 0, 0);
        Intent read = shadowOf(search).getNextStartedActivity();
        assertEquals(ArticleSearchActivity.class.getName(), read.getComponent().getClassName());
        final ArticleSearchActivity reader = Robolectric.buildActivity(ArticleSearchActivity.class, read).setup().get();
        // Advances the clock by one second so the reader's delayed work runs before its menu is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Menu menu = new MenuBuilder(reader);
        // The fresh MenuBuilder is filled by onPrepareOptionsMenu, and the share, bookmark and
        // slideshow items must all be there.
        reader.onPrepareOptionsMenu(menu);
        assertNotNull(menu.findItem(1003));
        assertNotNull(menu.findItem(1005));
        assertNotNull(menu.findItem(1004));
        reader.onMenuItemSelected(0, menu.findItem(1003));
        Intent share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared subject is the title of result 0, the one that was tapped.
        assertEquals(((Article) search.resultsAdapter.getItem(0)).getTitle(), share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void noResultsShowTheEmptyLabel() throws Exception {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                        .putExtra("QUERY_PATTERN", "xyzzy")).setup().get();
        FeedStandIn.idleUntil("the empty label", () -> search.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.resultsList.getVisibility());
        assertEquals(View.GONE, search.progressBar.getVisibility());

        // Opened without a pattern, it searches nothing and shows the label too.
        final SearchActivity blank = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With no QUERY_PATTERN extra at all, the label still shows and the adapter stays empty.
        FeedStandIn.idleUntil("the empty label", () -> blank.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, blank.resultsAdapter.getCount());
    }

    /** The stored query waits for the search box without holding the thread it runs on. */
    @Test
    public void theStoredQueryWaitsForTheSearchBox() throws Exception {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                        .putExtra("QUERY_PATTERN", "bão")).setup().get();
        // The box is kept aside and the field is nulled, so SearchWaitRunnable meets a missing
        // search box.
        SearchView box = search.searchView;
        search.searchView = null;
        Thread wait = new Thread(new SearchWaitRunnable(search));
        // A daemon thread cannot keep the JVM alive if the runnable never returns.
        wait.setDaemon(true);
        wait.start();
        wait.join(2000);
        // The thread must have ended within the two seconds of the join, so the runnable returned
        // instead of holding its thread.
        assertFalse(wait.isAlive());

        // With the box put back, the stored query goes on to load results.
        search.searchView = box;
        FeedStandIn.idleUntil("the results", () -> search.resultsAdapter.getCount() > 0);
    }

    @Test
    public void blankQueryOnlyShowsTheToast() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Three spaces count as blank: the submit returns false and shows the toast.
        assertFalse(search.onQueryTextSubmit("   "));
        assertEquals(search.getString(R.string.search_query_pattern_null), ShadowToast.getTextOfLatestToast());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The private searchView is filled with a new SearchView before MainActivity's submit is
        // called.
        ReflectionHelpers.setField(main, "searchView", new SearchView(main));
        assertFalse(main.onQueryTextSubmit(""));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Two toasts in total, one from each activity's blank submit; the home submit starts
        // nothing.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
