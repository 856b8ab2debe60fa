/*
 * Starts from MainActivity's drawer grid of papers and checks that tapping paper 1 starts
 * PaperActivity for a result with that paper's id and name. PaperActivity must show three
 * categories both as pager tabs and as action-bar navigation items, and each tab's grid must list
 * only its category's articles. A tap in the grid must open ArticleActivityv2 on the plain
 * category with the tapped index, with ListRegistry.archive holding the whole grid. After the
 * paper is destroyed, a home tab's grid must still belong to MainActivity. assertTabLists waits
 * for a tab's grid and checks every link in it.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.FeedCategory;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.Paging;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The main drawer's grid lists the papers; a paper opens PaperActivity with its categories
 * as tabs and as the action-bar list; each tab lists its category's articles and a tap opens the
 * reader on the plain category.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperTest {

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
    }

    @Test
    public void aPaperFromTheDrawerShowsItsCategoriesAsTabsAndOpensTheReader() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer's paper grid only fills after the categories load, so that load is awaited
        // first.
        FeedStandIn.idleUntil("the categories", () -> main.viewPager.getAdapter() != null);
        final GridView papers = (GridView) main.findViewById(R.id.grid_paper);
        FeedStandIn.idleUntil("the papers", () -> papers.getAdapter() != null && papers.getAdapter().getCount() > 1);
        // The paper at position 1 is expected to carry id 2 in the started intent.
        FeedCategory chosen = (FeedCategory) papers.getAdapter().getItem(1);
        papers.performItemClick(papers.getAdapter().getView(1, null, papers), 1, 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PaperActivity.class.getName(), started.intent.getComponent().getClassName());
        // 1011 is the request code MainActivity uses to start the paper.
        assertEquals(1011, started.requestCode);
        assertEquals(2, started.intent.getIntExtra("SELECTED_PAPER_ID", 0));
        assertEquals(chosen.getName(), started.intent.getStringExtra("SELECTED_PAPER_NAME"));

        // The controller is kept so the paper can be destroyed later in this test.
        ActivityController<PaperActivity> controller = Robolectric.buildActivity(PaperActivity.class, started.intent).setup();
        final PaperActivity paper = controller.get();
        // pagerAdapter is set once the paper's categories arrive, so it marks the end of that
        // load.
        FeedStandIn.idleUntil("the paper's categories", () -> paper.pagerAdapter != null);
        assertEquals(3, paper.viewPager.getAdapter().getCount());
        assertEquals(3, paper.getSupportActionBar().getNavigationItemCount());

        assertTabLists(paper, 0, "/article/201");
        // Choosing a navigation item must move the pager; idling lets that switch run before
        // getCurrentItem is read.
        paper.getSupportActionBar().setSelectedNavigationItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, paper.viewPager.getCurrentItem());
        GridView grid = assertTabLists(paper, 1, "/article/202");

        // Tapping the third cell must pass index 2, category 202 and IS_CATEGORY_INDEX false.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
        ShadowActivity.IntentForResult read = shadowOf(paper).getNextStartedActivityForResult();
        assertEquals(ArticleActivityv2.class.getName(), read.intent.getComponent().getClassName());
        assertFalse(read.intent.getBooleanExtra("IS_CATEGORY_INDEX", true));
        assertEquals(202, read.intent.getIntExtra("SELECTED_CATEGORY_ID", 0));
        // The category name comes from ListRegistry.backlog entry 1, the Paging of the second tab.
        assertEquals(((Paging) ListRegistry.backlog.get(1)).getCategoryName(), read.intent.getStringExtra("SELECTED_CATEGORY_NAME"));
        assertEquals(2, read.intent.getIntExtra("SELECTED_ARTICLE_INDEX", -1));
        // The archive holds every article in the grid, not only the tapped one.
        assertEquals(grid.getAdapter().getCount(), ListRegistry.archive.size());

        // The paper closed, a home tab's grid belongs to the home screen, not to the paper.
        controller.pause().stop().destroy();
        main.getSupportActionBar().setSelectedNavigationItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(main.getPageTag(1));
        assertSame(main, CategoryTabTest.find(tab.getView(), PullToRefreshGridView.class).getContext());
    }

    /** The tab's grid lists articles of its category only (their pages are /article/&lt;category id&gt;NN). */
    private static GridView assertTabLists(PaperActivity paper, int tab, String linkPart) throws Exception {
        Fragment page = paper.getSupportFragmentManager().findFragmentByTag(paper.getPageTag(tab));
        // The pull-to-refresh wrapper is found first, and getRefreshableView returns the GridView
        // inside it.
        final GridView grid = CategoryTabTest.find(page.getView(), PullToRefreshGridView.class).getRefreshableView();
        // The first link is checked too, so a grid still showing another tab's articles cannot
        // satisfy the wait.
        FeedStandIn.idleUntil("the tab's articles", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0
                && ((Article) grid.getAdapter().getItem(0)).getLink().contains(linkPart));
        ListAdapter rows = grid.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            assertTrue(((Article) rows.getItem(i)).getLink().contains(linkPart));
        }
        return grid;
    }
}
