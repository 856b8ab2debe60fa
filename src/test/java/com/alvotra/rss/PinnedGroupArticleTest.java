package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.Block;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.RawArticle;
import com.alvotra.rss.model.parser.ArticleParser;
import com.alvotra.rss.model.parser.PinnedGroupParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.ui2.PinnedGroupFragment;

import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A pinned-group article, opened from a card as PinnedGroupFragment.accept opens it. */
@RunWith(RobolectricTestRunner.class)
public class PinnedGroupArticleTest {

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
        FeedStandIn.setUpAsMainActivityDoes();
    }

    @Test
    public void opensWithNewerInFrontPagesJumpsAndLoadsOlder() throws Exception {
        // The first card (group 1, template 4) and its 4th article, as the card holds them.
        Block group = (Block) BaseFeedTask.fetchList("http://feeds.example/RequestPinnedGroup.ashx", null,
                "PinnedGroup", new PinnedGroupParser()).get(0);
        // The request carries the fetched group's id and template id as name/value pairs, so this
        // list belongs to the first group.
        List top = BaseFeedTask.fetchList("http://feeds.example/RequestTopArticleInPinnedGroup.ashx",
                Arrays.asList(new BasicNameValuePair("PinnedGroupID", group.getGroupId()),
                        new BasicNameValuePair("UiTemplateID", group.getTemplateId())),
                "ArticleInPinnedGroup", new ArticleParser());
        // Index 3 is the fourth article, so three newer ones sit before it; the current item
        // asserted later as 3 follows from this.
        RawArticle tapped = (RawArticle) top.get(3);

        // accept starts an activity from its host, so a plain activity is set up to hold the
        // fragment, and the started intent is read from its shadow instead of being delivered.
        SherlockFragmentActivity home = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
        PinnedGroupFragment cards = new PinnedGroupFragment();
        home.getSupportFragmentManager().beginTransaction().add(cards, "cards").commit();
        // Runs the commit at once so the fragment is attached before accept is called on it.
        home.getSupportFragmentManager().executePendingTransactions();
        cards.accept(group, tapped);
        Intent intent = shadowOf(home).getNextStartedActivity();

        // setup drives the reader through create, start and resume with the intent that accept
        // produced.
        ActivityController<PinnedGroupArticleActivity> screen = Robolectric
                .buildActivity(PinnedGroupArticleActivity.class, intent).setup();
        // The 3 newer articles go in front; the tapped one, now last, loads the older page behind it.
        FeedStandIn.idleUntil("the reader's pages", () -> screen.get().viewPager != null
                && screen.get().pagerAdapter.getCount() == 14);
        // Positions 0 to 2 hold the three newer articles, so position 3 is the tapped one.
        assertEquals(3, screen.get().viewPager.getCurrentItem());
        // Recreated, as after a rotation: still on the tapped article.
        screen.recreate();
        // recreate replaces the activity, so the instance is taken from the controller only
        // afterwards.
        final PinnedGroupArticleActivity reader = screen.get();
        assertEquals(3, reader.viewPager.getCurrentItem());
        // The archive keeps the order of the top list: the tapped article is at 3 and the first
        // top article is at 0.
        assertEquals(tapped.getTitle(), ((Article) ListRegistry.archive.get(3)).getTitle());
        assertEquals(((RawArticle) top.get(0)).getTitle(), ((Article) ListRegistry.archive.get(0)).getTitle());

        // The drawer jumps; the last page loads the next older page.
        ListView drawer = (ListView) ((ViewGroup) reader.drawerFragment.getView()).getChildAt(0);
        // Position 13 is the last of the 14 pages, so the jump reaches the end and starts the
        // older load; the list view itself is passed as null.
        drawer.performItemClick(null, 13, 0);
        assertEquals(13, reader.viewPager.getCurrentItem());
        // The older page adds ten, taking the count from 14 to 24.
        FeedStandIn.idleUntil("the older page", () -> reader.pagerAdapter.getCount() == 24);

        // Menu: zoom, share, slideshow, bookmark.
        reader.onMenuItemSelected(0, item(reader, 1001));
        // One press of item 1001 stores 110; ReaderTest reaches the same value with two presses in
        // and one out.
        assertEquals(110, PreferenceManager.getDefaultSharedPreferences(reader).getInt("TEXT_ZOOM", 0));
        // The page is found by the reader's own tag for position 13, and its first child is the
        // WebView, so the new zoom reaches a page that was already shown.
        WebView page = (WebView) ((ViewGroup) reader.getSupportFragmentManager()
                .findFragmentByTag(reader.getPageTag(13)).getView()).getChildAt(0);
        assertEquals(110, page.getSettings().getTextZoom());
        // Read before sharing, so the expected values come from the article shown at position 13.
        Article current = (Article) ListRegistry.archive.get(13);
        reader.onMenuItemSelected(0, item(reader, 1003));
        // The started activity is a chooser, and the send intent travels inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(current.getTitle(), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the summary, a CRLF, then the origin URL.
        assertEquals(current.getShortContent() + "\r\n" + current.getOriginUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
        reader.onMenuItemSelected(0, item(reader, 1004));
        Intent slides = shadowOf(reader).getNextStartedActivity();
        assertEquals(SlideImagesActivity.class.getName(), slides.getComponent().getClassName());
        // The slideshow is told which article to show only by its uuid.
        assertEquals(current.getUuid(), slides.getStringExtra("args_article_uuid"));
        reader.onMenuItemSelected(0, item(reader, 1005));
        // The bookmark dialog is added by a fragment transaction, so pending transactions run
        // before the lookup by tag.
        reader.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(reader.getSupportFragmentManager().findFragmentByTag("BOOKMARK_DIALOG_TAG"));
    }

    /**
     * A bare menu item with only its id set, which is enough to pick the branch in
     * onMenuItemSelected.
     */
    private static MenuItem item(android.content.Context context, int id) {
        return new ActionMenuItem(context, 0, id, 0, 0, "");
    }
}
