/*
 * Tests ArticleActivityv2 and SlideImagesActivity over ListRegistry.archive. Each test first fills
 * the archive with an adapter's newest page through loadArchive, then starts the reader with the
 * extras an opener would put. The tests run the main looper with idle or FeedStandIn.idleUntil,
 * and reach each page's WebView through the reader's fragment tag and inner. The archive is
 * static, so loadArchive clears it before copying a page in, and the last test also clears it
 * between its two cases.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.WebView;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.alvotra.rss.adapter.ArticleAdapter2;
import com.alvotra.rss.adapter.CategoryArticleAdapter;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The reader (ArticleActivityv2) pages through ListRegistry.archive, its drawer lists and
 * jumps, the last page loads more, zoom changes and keeps TEXT_ZOOM, share sends the article and
 * the slideshow (SlideImagesActivity) pages the images and saves one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * The Robolectric application, used as the context for adapters, intents, preferences and menu
     * items.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
        app = RuntimeEnvironment.getApplication();
        FeedStandIn.setUpAsMainActivityDoes();
    }

    @Test
    public void readerPagesJumpsLoadsMoreZoomsSharesAndShowsTheSlides() throws Exception {
        // Category index 1, loaded through the home tab's adapter.
        loadArchive(new CategoryArticleAdapter(app), 1);
        // The size is kept so that any later growth of the archive shows the reader loaded more.
        int loaded = ListRegistry.archive.size();
        // A category index, category 1, opened at position 0.
        ArticleActivityv2 reader = Robolectric.buildActivity(ArticleActivityv2.class, extras(true, 1, 0)).setup().get();
        // Runs the main-looper tasks that are already due, so the pager has built its first pages.
        idle();
        assertEquals(loaded, reader.viewPager.getAdapter().getCount());
        assertEquals(0, reader.viewPager.getCurrentItem());

        // the drawer lists the archive; a tap on its last row jumps there and loads more
        ListView drawer = (ListView) inner(reader.navigationFragment);
        assertEquals(loaded, drawer.getAdapter().getCount());
        // The row view comes from the drawer's own adapter, and position loaded - 1 is the last
        // row.
        drawer.performItemClick(drawer.getAdapter().getView(loaded - 1, null, drawer), loaded - 1, 0);
        idle();
        assertEquals(loaded - 1, reader.viewPager.getCurrentItem());
        // Once the reader has loaded more, the drawer's count equals the archive size, so the
        // drawer follows the archive.
        FeedStandIn.idleUntil("more articles", () -> reader.viewPager.getAdapter().getCount() > loaded);
        assertEquals(ListRegistry.archive.size(), drawer.getAdapter().getCount());

        // zoom in twice and out once: 110 is stored and a page made later shows it
        reader.onMenuItemSelected(0, item(1001));
        reader.onMenuItemSelected(0, item(1001));
        reader.onMenuItemSelected(0, item(1002));
        // Two steps in and one step out leave 110 in TEXT_ZOOM.
        assertEquals(110, PreferenceManager.getDefaultSharedPreferences(app).getInt("TEXT_ZOOM", 0));
        // The page already shown is updated in place.
        assertEquals(110, page(reader, loaded - 1).getSettings().getTextZoom());
        // Moving one page on makes the pager build the next neighbour, loaded + 1, after the zoom
        // was stored, so the check below covers a newly made page.
        reader.viewPager.setCurrentItem(loaded);
        idle();
        assertEquals(110, page(reader, loaded + 1).getSettings().getTextZoom());

        // share: subject is the title, text the summary and the origin
        Article shown = (Article) ListRegistry.archive.get(reader.viewPager.getCurrentItem());
        // Share uses the article at the current item, which is the one read into shown above.
        reader.onMenuItemSelected(0, item(1003));
        Intent send = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a plain ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shown.getTitle(), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(shown.getShortContent() + "\r\n" + shown.getOriginUrl(), send.getStringExtra(Intent.EXTRA_TEXT));

        // slideshow of an article with images: it pages them and saves one
        int withImages = 0;
        // Walks from 0 to the first archived article with two or more images, so the slideshow has
        // a second page to move to.
        while (((Article) ListRegistry.archive.get(withImages)).getImageCount() < 2) {
            withImages++;
        }
        reader.viewPager.setCurrentItem(withImages);
        idle();
        // The menu is built on a fresh MenuBuilder to check that the slideshow item 1004 is
        // offered for this article.
        MenuBuilder menu = new MenuBuilder(reader);
        reader.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(1004));
        reader.onMenuItemSelected(0, item(1004));
        Intent slides = shadowOf(reader).getNextStartedActivity();
        assertEquals(SlideImagesActivity.class.getName(), slides.getComponent().getClassName());
        // The slideshow is started with the intent the reader produced.
        SlideImagesActivity slideshow = Robolectric.buildActivity(SlideImagesActivity.class, slides).setup().get();
        idle();
        int count = ((Article) ListRegistry.archive.get(withImages)).getImageCount();
        assertEquals(count, slideshow.viewPager.getAdapter().getCount());
        // The title is the 1-based page over the total: page 0 shows "1/count", and after moving
        // to page 1 it shows "2/count".
        assertEquals("1/" + count, slideshow.getTitle().toString());
        slideshow.viewPager.setCurrentItem(1);
        idle();
        assertEquals("2/" + count, slideshow.getTitle().toString());
        FeedStandIn.idleUntil("the image", () -> slideshow.pagerAdapter.getItem(1).getView() != null
                && ((ImageView) inner(slideshow.pagerAdapter.getItem(1))).getDrawable() != null);
        // External storage is reported as mounted so the save can write into the public pictures
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        slideshow.onMenuItemSelected(0, item(1001));
        // In the slideshow, item 1001 saves the current image and reports success with a toast.
        assertEquals(app.getString(R.string.save_image_success), ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file is written, and it is named as a .jpg.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
    }

    /** Recreated, as after a rotation, the reader keeps the archive and shows the same article. */
    @Test
    public void aRecreatedReaderShowsTheSameArticle() throws Exception {
        loadArchive(new CategoryArticleAdapter(app), 1);
        int loaded = ListRegistry.archive.size();
        // Opens at position 1 so the check after recreation shows the position survived.
        ActivityController<ArticleActivityv2> controller = Robolectric
                .buildActivity(ArticleActivityv2.class, extras(true, 1, 1)).setup();
        idle();
        // recreate destroys the reader and builds a new one from its saved state; controller.get
        // then returns the new one.
        controller.recreate();
        idle();
        ArticleActivityv2 reader = controller.get();
        // The new reader does not finish, and the archive still holds the page it was given.
        assertFalse(reader.isFinishing());
        assertEquals(loaded, ListRegistry.archive.size());
        assertEquals(1, reader.viewPager.getCurrentItem());
        // Page 1's WebView last loaded that article's link.
        assertEquals(((Article) ListRegistry.archive.get(1)).getLink(), shadowOf(page(reader, 1)).getLastLoadedUrl());
    }

    @Test
    public void theLastPageLoadsFromTheCategoryIndexWithTheChosenSourcesOrFromThePlainCategory() throws Exception {
        // category index 1 with only source 201 chosen
        FeedStandIn.chooseSources(1, 201, 101, 201);
        // Only articles from the chosen source should come in the older page.
        loadArchive(new CategoryArticleAdapter(app), 1);
        // Every added article must carry the chosen source in its link.
        assertOpeningTheLastLoadsOlder(true, 1, "/article/201");

        // the plain category 101, as a paper's tab opens it
        ListRegistry.archive.clear();
        // The paper's adapter loads plain category 101, and the reader is opened without the
        // category-index flag.
        loadArchive(new ArticleAdapter2(app), 101);
        assertOpeningTheLastLoadsOlder(false, 101, "/article/101");
    }

    /**
     * Opening at the last index by itself starts the older load. Each added article must contain
     * linkPart in its link and have a dateModified below the last loaded one; the dates are
     * compared as strings with compareTo.
     */
    private void assertOpeningTheLastLoadsOlder(boolean isCategoryIndex, int categoryId, String linkPart) throws Exception {
        final int loaded = ListRegistry.archive.size();
        String last = ((Article) ListRegistry.archive.get(loaded - 1)).getDateModified();
        final ArticleActivityv2 reader = Robolectric
                .buildActivity(ArticleActivityv2.class, extras(isCategoryIndex, categoryId, loaded - 1)).setup().get();
        // Waits only for the archive to grow, not for a fixed count.
        FeedStandIn.idleUntil("more articles", () -> ListRegistry.archive.size() > loaded);
        for (int i = loaded; i < ListRegistry.archive.size(); i++) {
            Article more = (Article) ListRegistry.archive.get(i);
            // The link doubles as the failure message, so a failing assert names the article.
            assertTrue(more.getLink(), more.getLink().contains(linkPart));
            assertTrue(more.getDateModified().compareTo(last) < 0);
        }
    }

    /** The newest page of a home tab (CategoryArticleAdapter) or a paper's tab, as its grid hands it on. */
    private static void loadArchive(final ArticleAdapter2 adapter, int categoryId) throws Exception {
        // The category is set before loadNewer so the request is made for it.
        adapter.setCategoryId(categoryId);
        adapter.loadNewer();
        FeedStandIn.idleUntil("the articles", () -> adapter.getCount() > 0);
        // Cleared only after the load, so the archive holds exactly this one page in the adapter's
        // order.
        ListRegistry.archive.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            ListRegistry.archive.add(adapter.getItem(i));
        }
    }

    /** The extras MainActivity.onArticleClicked (index) and PaperActivity (plain) put. */
    private Intent extras(boolean isCategoryIndex, int categoryId, int index) {
        // Opening at index loaded - 1 in the helper above, or 0 and 1 in the other tests, relies
        // on SELECTED_ARTICLE_INDEX being a position in the archive.
        Intent intent = new Intent(app, ArticleActivityv2.class);
        intent.putExtra("SELECTED_PAPER_NAME", app.getString(R.string.app_name));
        intent.putExtra("SELECTED_CATEGORY_NAME", "category");
        intent.putExtra("IS_CATEGORY_INDEX", isCategoryIndex);
        intent.putExtra("SELECTED_ARTICLE_INDEX", index);
        intent.putExtra("SELECTED_CATEGORY_ID", categoryId);
        return intent;
    }

    private WebView page(ArticleActivityv2 reader, int position) {
        // The tag comes from the reader itself; the page must already be built by the pager,
        // because a null fragment would fail inside inner.
        Fragment fragment = reader.getSupportFragmentManager().findFragmentByTag(reader.getFragmentTag(position));
        return (WebView) inner(fragment);
    }

    /** The fragment's own view (the support library may wrap it in a frame). */
    static View inner(Fragment fragment) {
        View view = fragment.getView();
        // When the support library has wrapped the view, its first child is the fragment's own
        // view; otherwise the view is returned as it is.
        return view.getClass().getSimpleName().equals("NoSaveStateFrameLayout") ? ((ViewGroup) view).getChildAt(0) : view;
    }

    private ActionMenuItem item(int id) {
        return new ActionMenuItem(app, 0, id, 0, 0, "");
    }

    private static void idle() {
        // Runs every main-looper task that is due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
