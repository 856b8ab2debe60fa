package com.alvotra.rss.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.alvotra.rss.FeedStandIn;
import com.alvotra.rss.model.Article;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The paging rules of a home tab's list: the first load, a pull (NewDate = the first row's
 * DateModify, results in front) and a scroll (OldDate = the last row's DateModify, results at the
 * end) all send CategoryIndexID and the sources chosen in fid/&lt;id&gt;.xml.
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
    public void pagingSendsTheCursorsAndTheChosenSources() throws Exception {
        FeedStandIn.chooseSources(1, 201, 101, 201);
        adapter.loadNewer();
        FeedStandIn.idleUntil("the first page", () -> adapter.getCount() > 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            assertTrue(((Article) adapter.getItem(i)).getImageUrl().contains("/article/201"));
        }
        String first = ((Article) adapter.getItem(0)).getLink();
        String last = ((Article) adapter.getItem(adapter.getCount() - 1)).getLink();

        assertEquals("CategoryIndexID=1&CategoryID=201", query(adapter.buildRequestParams()));
        assertEquals("CategoryIndexID=1&NewDate=" + first + "&CategoryID=201", query(adapter.buildNewerParams()));
        assertEquals("CategoryIndexID=1&OldDate=" + last + "&CategoryID=201", query(adapter.buildOlderParams()));
    }

    @Test
    public void aPullPutsTheNewerArticlesInFrontInOrder() throws Exception {
        adapter.loadNewer();
        FeedStandIn.idleUntil("the first page", () -> adapter.getCount() > 0);
        List<Object> page = new ArrayList<Object>(adapter.articles);
        adapter.articles.subList(0, 3).clear();

        adapter.refresh();
        FeedStandIn.idleUntil("the newer articles", () -> adapter.getCount() == page.size());
        for (int i = 0; i < page.size(); i++) {
            assertEquals(((Article) page.get(i)).getLink(), ((Article) adapter.getItem(i)).getLink());
        }
    }

    private static String query(List params) {
        return URLEncodedUtils.format((List<NameValuePair>) params, "utf-8");
    }
}
