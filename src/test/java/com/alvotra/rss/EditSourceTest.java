/*
 * Tests the per-category source selection. In CategorySourceDetailActivity, item clicks toggle a
 * category's sources, and the menu item 1011 writes or deletes a file named after the category id
 * in the files directory. CategoryArticleAdapter reads that file when it builds its request. The
 * first test checks that every loaded article comes from the chosen source. The second reads the
 * CategoryID request parameter through reflection on buildRequestParams. open and categoryIds
 * build fresh activities and adapters, so each read reflects what is on disk.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.alvotra.rss.adapter.CategoryArticleAdapter;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.Paging;
import com.alvotra.rss.model.Tab;

import org.apache.http.NameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/** Choose the sources of a home category; the category then loads only those. */
@RunWith(RobolectricTestRunner.class)
public class EditSourceTest {

    @Before
    public void standIn() throws Exception {
        FeedStandIn.start();
    }

    @Test
    public void chosenSourceFiltersTheCategory() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The edit-source label lives in the drawer, which exists only after the first loads;
        // until then findViewById returns null.
        FeedStandIn.idleUntil("the drawer", () -> main.findViewById(R.id.lb_edit_source) != null);
        main.findViewById(R.id.lb_edit_source).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EditSourceActivity.class.getName(), intent.getComponent().getClassName());

        EditSourceActivity edit = Robolectric.buildActivity(EditSourceActivity.class, intent).setup().get();
        ListView categories = (ListView) edit.findViewById(R.id.listview);
        // The category list maps ListRegistry.entries one to one, which is why entry 1 is compared
        // below.
        assertEquals(ListRegistry.entries.size(), categories.getAdapter().getCount());
        categories.performItemClick(null, 1, 0);
        intent = shadowOf(edit).getNextStartedActivity();
        final CategorySourceDetailActivity detail = Robolectric.buildActivity(CategorySourceDetailActivity.class, intent).setup().get();
        assertEquals(((Paging) ListRegistry.entries.get(1)).getCategoryId(), detail.categoryId);
        // Sources arrive over HTTP, so the wait needs at least two rows before one is clicked.
        FeedStandIn.idleUntil("the sources", () -> detail.sourceAdapter.getCount() > 1);

        ((ListView) detail.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // The click toggles selection on the adapter's own Tab object, so reading the item back
        // shows the new state.
        Tab chosen = (Tab) detail.sourceAdapter.getItem(0);
        assertTrue(chosen.isSelected());
        // A MenuBuilder item with id 1011 reaches the activity's menu handler; the file check
        // after it shows that it saves.
        detail.onMenuItemSelected(0, new MenuBuilder(detail).add(0, 1011, 0, "save"));
        assertTrue(new File(detail.getFilesDir(), detail.categoryId + ".xml").exists());

        // A new adapter on the same category reads the saved file when it builds its request, so
        // the load below is filtered.
        final CategoryArticleAdapter articles = new CategoryArticleAdapter(main);
        articles.setCategoryId(detail.categoryId);
        articles.loadNewer();
        FeedStandIn.idleUntil("the category's articles", () -> articles.getCount() > 0);
        for (int i = 0; i < articles.getCount(); i++) {
            // Every article must carry the chosen tab's url as its source; an empty result can't
            // pass, because the wait above needs at least one.
            assertEquals(chosen.getUrl(), ((Article) articles.getItem(i)).getSource());
        }
    }

    @Test
    public void selectionFileKeepsTheCheckedSourcesAndAllCheckedRemovesIt() throws Exception {
        // No MainActivity runs in this test, so the registry and config singletons are prepared
        // directly.
        FeedStandIn.setUpAsMainActivityDoes();
        // Category 3 is given only through extras, which is why the file checked is 3.xml in
        // getFilesDir.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategorySourceDetailActivity.class)
                .putExtra("SELECTED_CATEGORY_ID", 3).putExtra("SELECTED_CATEGORY_NAME", "Thể thao");
        CategorySourceDetailActivity detail = open(intent);
        File file = new File(detail.getFilesDir(), "3.xml");
        Tab first = (Tab) detail.sourceAdapter.getItem(0);
        Tab second = (Tab) detail.sourceAdapter.getItem(1);
        assertFalse(first.isSelected());
        // Without a saved file, the first request carries no CategoryID parameter at all.
        assertNull(categoryIds(detail));
        ListView list = (ListView) detail.findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 0);
        detail.onMenuItemSelected(0, new MenuBuilder(detail).add(0, 1011, 0, "save"));
        assertTrue(file.exists());
        // Two checked sources give their indexes joined by a comma in list order; indexes 7 and 9,
        // for example, would give "7,9".
        assertEquals(first.getIndex() + "," + second.getIndex(), categoryIds(detail));

        // Reopened, the saved sources come back checked; checking all of them removes the file.
        detail = open(intent);
        // A second activity rereads the file, so the first two rows come back checked and the rest
        // unchecked.
        list = (ListView) detail.findViewById(R.id.listview);
        for (int i = 0; i < detail.sourceAdapter.getCount(); i++) {
            assertEquals(i < 2, ((Tab) detail.sourceAdapter.getItem(i)).isSelected());
            if (i >= 2) {
                list.performItemClick(null, i, 0);
            }
        }
        detail.onMenuItemSelected(0, new MenuBuilder(detail).add(0, 1011, 0, "save"));
        // With every source selected, the save deletes the file, and the request again sends no
        // CategoryID.
        assertFalse(file.exists());
        assertNull(categoryIds(detail));
    }

    private static CategorySourceDetailActivity open(Intent intent) throws Exception {
        final CategorySourceDetailActivity detail = Robolectric.buildActivity(CategorySourceDetailActivity.class, intent).setup().get();
        // Waiting for more than two rows leaves rows still unchecked after the first two are
        // checked.
        FeedStandIn.idleUntil("the sources", () -> detail.sourceAdapter.getCount() > 2);
        return detail;
    }

    /** The CategoryID value that the category's first load sends, or null when none is sent. */
    private static String categoryIds(CategorySourceDetailActivity detail) {
        CategoryArticleAdapter adapter = new CategoryArticleAdapter(detail);
        adapter.setCategoryId(detail.categoryId);
        // Called by reflection with an empty Void array that matches its varargs signature.
        List<NameValuePair> params = ReflectionHelpers.callInstanceMethod(adapter, "buildRequestParams",
                ReflectionHelpers.ClassParameter.from(Void[].class, new Void[0]));
        for (NameValuePair param : params) {
            if (param.getName().equals("CategoryID")) {
                return param.getValue();
            }
        }
        return null;
    }
}
