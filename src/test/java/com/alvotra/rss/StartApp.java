/*
 * Prints the loaded home screen to standard output. After MainActivity has its categories and
 * cards, it writes the app name, then the action bar's navigation pages with the selected one in
 * brackets, then the text of every shown TextView under the card list. Three waits run in a row,
 * because the cards appear only after the categories, and their articles only after the cards.
 */
package com.alvotra.rss;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.alvotra.rss.model.Paging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the feed stand-in, launches MainActivity, runs its looper
 * until the home screen has loaded and prints what the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        FeedStandIn.start();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pager gets its adapter once the categories arrive; then the list must show more than
        // one card, and the collected text must exceed 200 characters so the card articles have
        // filled in.
        FeedStandIn.idleUntil("the categories", () -> activity.viewPager.getAdapter() != null);
        final ListView cards = (ListView) activity.findViewById(R.id.listview);
        FeedStandIn.idleUntil("the cards", () -> cards.getChildCount() > 1);
        FeedStandIn.idleUntil("the card articles", () -> texts(cards, new StringBuilder()).length() > 200);

        ActionBar bar = activity.getSupportActionBar();
        System.out.println("== " + activity.getString(R.string.app_name) + " ==");
        SpinnerAdapter list = activity.spinnerAdapter;
        StringBuilder pages = new StringBuilder("Pages:");
        for (int i = 0; i < list.getCount(); i++) {
            // The selected page is bracketed, so pages A, B and C with B selected print as "Pages:
            // A [B] C".
            pages.append(i == bar.getSelectedNavigationIndex() ? " [" : " ")
                    .append(((Paging) list.getItem(i)).getCategoryName())
                    .append(i == bar.getSelectedNavigationIndex() ? "]" : "");
        }
        System.out.println(pages);
        System.out.println("Page 0:");
        // print, not println, because texts already ends every line with a newline.
        System.out.print(texts(cards, new StringBuilder()));
    }

    /** The texts of the shown TextViews under view, one a line. */
    private static StringBuilder texts(View view, StringBuilder out) {
        // A hidden view is skipped with its whole subtree.
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, and newlines inside a text become spaces so each view keeps
            // to one line.
            if (text.length() > 0) {
                out.append("  ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth first, in child order, so the output follows the layout from top to
                // bottom.
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
