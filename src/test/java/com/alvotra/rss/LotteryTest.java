/*
 * Opens LotteryActivity through the lookup hub's row 2 and checks today's results. The provinces
 * appear as the action bar's list-navigation items, the first province's page loads, and choosing
 * item 1 loads that province's URL. pickDate drives menu item 1001's DatePickerDialog to load
 * another day. It also checks that the same day starts no new task and that a day without results
 * shows a toast while the shown day and page stay put.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.alvotra.rss.model.LotteryItem;
import com.alvotra.rss.network.BaseFeedTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Lottery results by date (LotteryActivity). */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
    }

    @Test
    public void listsTodaysProvincesShowsTheChosenOneAndLoadsAnotherDay() throws Exception {
        LookupActivity lookup = Robolectric.buildActivity(LookupActivity.class).setup().get();
        ((ListView) lookup.findViewById(R.id.listview)).performItemClick(null, 2, 0);
        Intent intent = shadowOf(lookup).getNextStartedActivity();
        final LotteryActivity activity = Robolectric.buildActivity(LotteryActivity.class, intent).setup().get();
        FeedStandIn.idleUntil("today's provinces", () -> !activity.results.isEmpty());

        // Today in ddMMyyyy with the default locale, the same form as the day segment of the page
        // URL.
        String today = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date());
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
        assertEquals(activity.results.size(), bar.getNavigationItemCount());
        // The first page loaded is the MB page for today.
        assertEquals("http://feeds.example/lottery/MB/" + today + ".html", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.results.size() > 1);
        bar.setSelectedNavigationItem(1);
        FeedStandIn.idleUntil("the second province's page", () ->
                ((LotteryItem) activity.results.get(1)).getUrl().equals(shadowOf(activity.webView).getLastLoadedUrl()));

        // the date picker (menu 1001) loads another day: 5 March 2015, a Thursday
        pickDate(activity, 2015, Calendar.MARCH, 5);
        // The title shows the picked day as dd/MM/yyyy.
        assertEquals("05/03/2015", activity.getTitle().toString());
        FeedStandIn.idleUntil("5 March's results", () ->
                "http://feeds.example/lottery/MB/05032015.html".equals(shadowOf(activity.webView).getLastLoadedUrl()));
        assertEquals("[Miền Bắc, Tây Ninh, An Giang]", activity.results.toString());
        // the same day again sends nothing
        BaseFeedTask shown = activity.resultTask;
        pickDate(activity, 2015, Calendar.MARCH, 5);
        assertSame(shown, activity.resultTask);

        // a day with no results yet (tomorrow) shows the toast and keeps the day shown
        Calendar tomorrow = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so this stays a valid day on a month's last
        // day.
        tomorrow.add(Calendar.DATE, 1);
        pickDate(activity, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        FeedStandIn.idleUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.lottery_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals("[Miền Bắc, Tây Ninh, An Giang]", activity.results.toString());
        // After the failed day, both the province list and the loaded page are still those of 5
        // March.
        assertEquals("http://feeds.example/lottery/MB/05032015.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    /** Opens the date picker from the menu and sets the given day in it. */
    private static void pickDate(LotteryActivity activity, int year, int month, int day) {
        // The activity takes an ActionBarSherlock menu item, so a Robolectric item for id 1001 is
        // wrapped.
        activity.onOptionsItemSelected(new MenuItemWrapper(new RoboMenuItem(1001)));
        // Idling lets the dialog fragment show so that its dialog exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LOTTERY_FRAGMENT_DIALOG_TAG:LotteryDialogFragment");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // month is zero-based like Calendar's, which is why callers pass Calendar.MARCH or
        // Calendar.MONTH.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posts, such as starting the load.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
