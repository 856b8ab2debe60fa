/*
 * Tests the bookmark screens using folders that saveFolders writes straight to disk, in the layout
 * the bookmark dialog uses. bookmark.xml lists the folders, and each folder's articles sit in a
 * file named after its uuid. BookMarkActivity shows one pager page per folder, and list() finds
 * each page again by the tag FragmentPagerAdapter gives it. ArticleBookMarkActivity shows one
 * saved article in a WebView. confirm() answers confirmation dialogs, and menu actions are sent as
 * ActionMenuItem objects that carry only an id.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.adapter.BookmarkAdapter;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.FeedMeta;
import com.alvotra.rss.model.FeedSource;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.parser.ArticleSummaryParser;
import com.alvotra.rss.model.parser.CategoryParser;
import com.alvotra.rss.model.parser.PaperArticleParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.xml.util.XmlUtils;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The saved bookmarks (BookMarkActivity, ArticleBookMarkActivity). */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Cleared so that articles left by an earlier test never reach the screens.
        ListRegistry.archive.clear();
    }

    @Test
    public void opensFromTheDrawerListsFoldersUnfavouritesAndReadsSaved() throws Exception {
        // Two folders as the bookmark dialog writes them: 3 articles, then 1.
        List<Article> articles = articles();
        // Articles 0 to 2 go to the first folder and article 3 to the second, as saveFolders takes
        // them in turn.
        String[] folders = saveFolders(articles, "Đọc sau", 3, "Thể thao", 1);

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for the drawer label to exist before clicking it.
        FeedStandIn.idleUntil("the drawer", () -> main.findViewById(R.id.lb_overall_news) != null);
        main.findViewById(R.id.lb_overall_news).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Kept as a controller so the screen can be recreated later.
        ActivityController<BookMarkActivity> screen = Robolectric.buildActivity(BookMarkActivity.class, intent).setup();
        BookMarkActivity bookmarks = screen.get();

        // Folders as pager pages and in the action-bar list.
        assertEquals(View.GONE, bookmarks.findViewById(R.id.lb_info).getVisibility());
        // Two folders give two pages, and the info label stays hidden while any folder exists.
        assertEquals(2, bookmarks.viewPager.getAdapter().getCount());
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, bookmarks.getSupportActionBar().getNavigationMode());
        // The action-bar list and the pager follow each other both ways. Picking entry 1 moves the
        // pager, and setting the pager back to 0 moves the list selection.
        bookmarks.onNavigationItemSelected(1, 0);
        assertEquals(1, bookmarks.viewPager.getCurrentItem());
        bookmarks.viewPager.setCurrentItem(0);
        assertEquals(0, bookmarks.getSupportActionBar().getSelectedNavigationIndex());

        // Unfavourite the 2nd after confirmation: gone from the list and the file.
        ListView list = list(bookmarks, 0);
        BookmarkAdapter adapter = (BookmarkAdapter) list.getAdapter();
        // Tapping the ticked box of article 1 asks for confirmation before removing it.
        adapter.getView(1, null, list).findViewById(R.id.chk_bookmark).performClick();
        confirm();
        // Three were saved and one removed, so the list and the file both hold two, with the third
        // article now second.
        assertEquals(2, adapter.getCount());
        List saved = XmlUtils.readList("Article", new PaperArticleParser(), path(folders[0] + ".xml"));
        assertEquals(2, saved.size());
        assertEquals(articles.get(2).getOriginUrl(), ((FeedMeta) saved.get(1)).getLink());

        // Recreated, as after a rotation: the page still lists its folder.
        screen.recreate();
        bookmarks = screen.get();
        list = list(bookmarks, 0);
        // After recreation the count matches the file, not the three articles first saved.
        assertEquals(2, list.getAdapter().getCount());

        // A saved article opens in the reader, on its OriginUrl; zoom and share.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(bookmarks).getNextStartedActivity();
        // The folder's typed name, not its uuid, goes to the reader in the intent.
        assertEquals("Đọc sau", open.getStringExtra("SELECTED_CATEGORY_NAME"));
        ActivityController<ArticleBookMarkActivity> controller = Robolectric
                .buildActivity(ArticleBookMarkActivity.class, open).setup();
        ArticleBookMarkActivity reader = controller.get();
        WebView page = page(reader);
        // The reader loads the article's origin link into the WebView.
        assertEquals(articles.get(2).getOriginUrl(), shadowOf(page).getLastLoadedUrl());
        reader.onMenuItemSelected(0, item(reader, 1001));
        // One press of menu 1001 in the reader leaves the text zoom at 110.
        assertEquals(110, page.getSettings().getTextZoom());
        reader.onMenuItemSelected(0, item(reader, 1003));
        // Menu 1003 starts a chooser. Its inner intent carries the title as subject, and the short
        // content and the link joined by CRLF as text.
        Intent share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(articles.get(2).getTitle(), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(articles.get(2).getShortContent() + "\r\n" + articles.get(2).getOriginUrl(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Recreated, as after a rotation: the same article, and share still works.
        controller.recreate();
        // The looper is idled so that work posted during recreation finishes before the new reader
        // is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        reader = controller.get();
        assertEquals(articles.get(2).getOriginUrl(), shadowOf(page(reader)).getLastLoadedUrl());
        reader.onMenuItemSelected(0, item(reader, 1003));
        share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(articles.get(2).getTitle(), share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** The reader's page 1, where the test opens it. */
    private static WebView page(ArticleBookMarkActivity reader) {
        // Looks the page fragment up by the reader's own tag for page 1; the first child of its
        // view is the WebView.
        return (WebView) ((ViewGroup) reader.getSupportFragmentManager()
                .findFragmentByTag(reader.getFragmentTag(1)).getView()).getChildAt(0);
    }

    @Test
    public void deletingAFolderRemovesItsFileAndRewritesTheFolderList() throws Exception {
        List<Article> articles = articles();
        String[] folders = saveFolders(articles, "Đọc sau", 1, "Thể thao", 1);
        BookMarkActivity bookmarks = open();

        // The folder on page 0 goes; the page then shown lists the remaining folder's articles.
        bookmarks.onMenuItemSelected(0, item(bookmarks, 1001));
        confirm();
        // The test waits until both the file deletion and the rewritten folder list can be seen,
        // rather than checking at once.
        FeedStandIn.idleUntil("the folder file deleted", () -> !new File(path(folders[0] + ".xml")).exists());
        FeedStandIn.idleUntil("bookmark.xml rewritten", () -> folderCount() == 1);
        // The remaining folder is the second one, matched by uuid, and its file is untouched.
        assertEquals(folders[1], ((FeedSource) readFolders().get(0)).getName());
        assertTrue(new File(path(folders[1] + ".xml")).exists());
        BookmarkAdapter shown = (BookmarkAdapter) list(bookmarks, bookmarks.viewPager.getCurrentItem()).getAdapter();
        // The page now shown belongs to the remaining folder, whose only article is article 1.
        assertEquals(articles.get(1).getOriginUrl(), ((FeedMeta) shown.getItem(0)).getLink());

        // The last one gone, the info label takes the pager's place.
        bookmarks.onMenuItemSelected(0, item(bookmarks, 1001));
        confirm();
        // Deleting the last folder swaps the pager for the info label.
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.lb_info).getVisibility());
        assertEquals(View.GONE, bookmarks.viewPager.getVisibility());
    }

    @Test
    public void noFoldersShowsTheInfoLabel() throws Exception {
        BookMarkActivity bookmarks = open();
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.lb_info).getVisibility());
        // With no folders written, no pager adapter is set.
        assertEquals(null, bookmarks.viewPager.getAdapter());
    }

    /** Opens the screen as MainActivity.onNewsClicked does, after MainActivity's set-up. */
    private BookMarkActivity open() {
        FeedStandIn.setUpAsMainActivityDoes();
        // The intent carries no extras.
        return Robolectric.buildActivity(BookMarkActivity.class, new Intent(app, BookMarkActivity.class)).setup().get();
    }

    private static List<Article> articles() {
        return BaseFeedTask.fetchList("http://feeds.example/RequestArticleInPinnedGroup.ashx",
                Arrays.asList(new BasicNameValuePair("PinnedGroupID", "1")), "Article", new ArticleSummaryParser());
    }

    /**
     * Writes bookmark.xml and each folder's <uuid>.xml as BookmarkDialogFragment does: folder
     * name, article count, ... taking the articles in turn. Returns the folders' uuids.
     */
    private String[] saveFolders(List<Article> articles, Object... nameAndCount) throws Exception {
        List folders = new LinkedList();
        // Arguments come in name and count pairs, so the folder count is half their number.
        // Integer division means 3 arguments give 1 folder, and the odd one is ignored.
        String[] uuids = new String[nameAndCount.length / 2];
        int next = 0;
        for (int i = 0; i < uuids.length; i++) {
            FeedSource folder = new FeedSource();
            // Assigns and records the uuid in one step. It becomes both the folder's name and its
            // file name.
            folder.setName(uuids[i] = UUID.randomUUID().toString());
            // The folder name a user would type goes into the url field.
            folder.setUrl((String) nameAndCount[2 * i]);
            folders.add(folder);
            List saved = new LinkedList();
            for (int n = 0; n < (Integer) nameAndCount[2 * i + 1]; n++) {
                // next runs across folders, so the counts together must not exceed the number of
                // fetched articles.
                Article a = articles.get(next++);
                FeedMeta m = new FeedMeta();
                // Maps article fields onto FeedMeta: the folder uuid as category id, origin link
                // as link, source as paper name, publish date as last updated, and short content
                // in the author field.
                m.setCategoryId(folder.getName());
                m.setLink(a.getOriginUrl());
                m.setPaperName(a.getSource());
                m.setLastUpdated(a.getPublishDate());
                m.setAuthor(a.getShortContent());
                m.setTitle(a.getTitle());
                saved.add(m);
            }
            // Each folder's file is written before bookmark.xml, so every listed folder already
            // has its file.
            XmlUtils.writeList(saved, new PaperArticleParser(), path(folder.getName() + ".xml"));
        }
        XmlUtils.writeList(folders, new CategoryParser(), path("bookmark.xml"));
        return uuids;
    }

    private String path(String name) {
        return new File(app.getFilesDir(), name).getPath();
    }

    private List readFolders() throws Exception {
        return XmlUtils.readList("Category", new CategoryParser(), path("bookmark.xml"));
    }

    private int folderCount() {
        try {
            return readFolders().size();
        } catch (Exception e) {
            // A missing or unreadable file counts as -1, so the wait in the deletion test keeps
            // polling instead of throwing.
            return -1;
        }
    }

    /** The bookmark list of the folder on pager page position. */
    private static ListView list(BookMarkActivity bookmarks, int position) {
        // Uses the tag FragmentPagerAdapter gives its pages: android:switcher, the pager id, then
        // the item id of that position.
        return (ListView) bookmarks.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + bookmarks.viewPager.getId() + ":"
                        + ((BookMarkPagerAdapter) bookmarks.viewPager.getAdapter()).getItemId(position))
                .getView().findViewById(R.id.lv_news);
    }

    /** Presses OK on the confirmation dialog shown. */
    private static void confirm() {
        // Idles so the confirmation dialog is shown, presses its positive button, then idles again
        // so the work the button posts runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static MenuItem item(android.content.Context context, int id) {
        // Only the item id is read here; group, order and title are left at zero or empty.
        return new ActionMenuItem(context, 0, id, 0, 0, "");
    }
}
