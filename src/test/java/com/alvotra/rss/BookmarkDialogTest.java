/*
 * Drives BookmarkDialogFragment in two ways: from PinnedGroupActivity's grid by tapping a row's
 * bookmark box, and on a bare FragmentActivity with an article in its arguments. After each submit
 * the test reads the error label, the toast and the files the dialog writes. bookmark.xml lists
 * the folders as Category elements. Each folder keeps its articles as Article elements in a file
 * named after the folder's uuid.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.Block;
import com.alvotra.rss.model.FeedMeta;
import com.alvotra.rss.model.FeedSource;
import com.alvotra.rss.model.parser.ArticleSummaryParser;
import com.alvotra.rss.model.parser.CategoryParser;
import com.alvotra.rss.model.parser.PaperArticleParser;
import com.alvotra.rss.model.parser.PinnedGroupParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.ui2.BookmarkDialogFragment;
import com.alvotra.xml.util.XmlUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Bookmarking an article into a folder (BookmarkDialogFragment). */
@RunWith(RobolectricTestRunner.class)
public class BookmarkDialogTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Called after start() and before any activity is built.
        FeedStandIn.setUpAsMainActivityDoes();
    }

    @Test
    public void bookmarksIntoNewThenExistingFolderAndRefusesTheSameArticleAgain() throws Exception {
        // The first pinned group is fetched and handed to the activity as its selected-group
        // extra.
        Block group = (Block) BaseFeedTask.fetchList("http://feeds.example/RequestPinnedGroup.ashx", null,
                "PinnedGroup", new PinnedGroupParser()).get(0);
        Intent intent = new Intent(app, PinnedGroupActivity.class);
        intent.putExtra("ActivityPinnedGroup:SELECTED_PINNED_GROUP", group);
        final PinnedGroupActivity activity = Robolectric.buildActivity(PinnedGroupActivity.class, intent).setup().get();
        // The first page is expected to hold 10 articles, and the test waits until the adapter has
        // them.
        FeedStandIn.idleUntil("the first page", () -> activity.articleAdapter.getCount() == 10);
        // The grid sits inside a refreshable wrapper, and row views are built against the inner
        // GridView.
        GridView grid = activity.articleGrid.getRefreshableView();
        Article first = (Article) activity.articleAdapter.getItem(0);
        Article second = (Article) activity.articleAdapter.getItem(1);

        // No folder yet: only a new one can be typed.
        View dialog = tapBookmark(activity, grid, 0);
        // With no folder saved yet, the existing-folder spinner is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.cmb_exist_folder).getVisibility());
        // A null result means no error label was shown, so the bookmark was saved.
        assertNull(submit(dialog, "Đọc sau"));
        assertEquals(app.getString(R.string.bookmark_add_success), ShadowToast.getTextOfLatestToast());
        // Each call builds a new row view, so the ticked box shows the adapter now binds this
        // article as bookmarked.
        assertTrue(box(activity, grid, 0).isChecked());
        List folders = XmlUtils.readList("Category", new CategoryParser(), path("bookmark.xml"));
        FeedSource folder = (FeedSource) folders.get(0);
        assertEquals(1, folders.size());
        // The typed folder name is stored as the url. getName holds the uuid that names the
        // folder's article file, as the paths below use it.
        assertEquals("Đọc sau", folder.getUrl());

        // Into the existing folder, picked in the spinner: prepended to <uuid>.xml.
        dialog = tapBookmark(activity, grid, 1);
        // One folder now exists, so the spinner offers it, and submit(dialog, null) keeps the
        // existing-folder choice.
        assertEquals(1, ((Spinner) dialog.findViewById(R.id.cmb_exist_folder)).getCount());
        assertNull(submit(dialog, null));
        List saved = XmlUtils.readList("Article", new PaperArticleParser(), path(folder.getName() + ".xml"));
        assertEquals(2, saved.size());
        // Newest first: the second article was prepended, so it is read back at index 0 and the
        // first article at index 1.
        assertEquals(second.getOriginUrl(), ((FeedMeta) saved.get(0)).getLink());
        assertEquals(first.getOriginUrl(), ((FeedMeta) saved.get(1)).getLink());

        // The same article again: a tap only clears the ticked box, the next opens the dialog, which refuses it.
        box(activity, grid, 1).performClick();
        assertFalse(box(activity, grid, 1).isChecked());
        // With the box cleared, the next tap opens the dialog for the same article.
        dialog = tapBookmark(activity, grid, 1);
        assertEquals(app.getString(R.string.bookmark_error_article_exist), submit(dialog, null));
        // The refused submit left the folder file at two entries.
        assertEquals(2, XmlUtils.readList("Article", new PaperArticleParser(), path(folder.getName() + ".xml")).size());
    }

    @Test
    public void aNewFolderNeedsANameNotTakenYet() throws Exception {
        // A plain host shows the dialog the way the readers do, so only the dialog's own checks
        // are tested, not the grid's box handling.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Article> articles = articles();
        assertNull(submit(show(host, articles.get(0)), "Đọc sau"));

        // A name of only two spaces is refused as empty.
        assertEquals(app.getString(R.string.bookmark_error_folder_name_empty), submit(show(host, articles.get(1)), "  "));
        // The folder-exists message is a format string with the taken name filled in.
        assertEquals(String.format(app.getString(R.string.bookmark_error_folder_exist), "Đọc sau"),
                submit(show(host, articles.get(1)), "Đọc sau"));
        // Neither refused submit added a folder, so bookmark.xml still lists only the first.
        assertEquals(1, XmlUtils.readList("Category", new CategoryParser(), path("bookmark.xml")).size());
    }

    private static List<Article> articles() {
        // The article list of pinned group 1, parsed as summaries, as BookmarksTest also fetches
        // it.
        return BaseFeedTask.fetchList("http://feeds.example/RequestArticleInPinnedGroup.ashx",
                Arrays.asList(new BasicNameValuePair("PinnedGroupID", "1")), "Article", new ArticleSummaryParser());
    }

    private String path(String name) {
        return new File(app.getFilesDir(), name).getPath();
    }

    private static CheckBox box(PinnedGroupActivity activity, GridView grid, int position) {
        // Each call binds a fresh row view, and the click goes to that view's box.
        return (CheckBox) activity.articleAdapter.getView(position, null, grid).findViewById(R.id.chk_bookmark);
    }

    /** Taps the row's bookmark box; returns the dialog it opened. */
    private static View tapBookmark(PinnedGroupActivity activity, GridView grid, int position) {
        box(activity, grid, position).performClick();
        // The box opens the dialog through a transaction, so pending transactions run before the
        // tag lookup.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The dialog's content view, where submit finds its fields.
        return ((BookmarkDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BOOKMARK_DIALOG_TAG")).getView();
    }

    /** Opens the dialog as the readers do (menu 1005). */
    private static View show(FragmentActivity host, Article article) {
        BookmarkDialogFragment dialog = new BookmarkDialogFragment();
        Bundle b = new Bundle();
        b.putSerializable("BUNDLE_DATA_SERIALIZED", article);
        dialog.setArguments(b);
        // The same tag the grid path is looked up by, so both paths reach the fragment the same
        // way.
        dialog.show(host.getSupportFragmentManager().beginTransaction(), "BOOKMARK_DIALOG_TAG");
        host.getSupportFragmentManager().executePendingTransactions();
        return dialog.getView();
    }

    /**
     * Submits into a new folder of that name, or with null into the folder picked in the spinner;
     * returns the error shown, or null.
     */
    private static String submit(View dialog, String newFolder) {
        if (newFolder != null) {
            ((CheckBox) dialog.findViewById(R.id.chk_select_existing)).setChecked(true);
            ((EditText) dialog.findViewById(R.id.txt_folder)).setText(newFolder);
        }
        dialog.findViewById(R.id.btn_submit).performClick();
        TextView error = (TextView) dialog.findViewById(R.id.lb_error);
        // The label's visibility alone decides, so a hidden label counts as success whatever text
        // it holds.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }
}
