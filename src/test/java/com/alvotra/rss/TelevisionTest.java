/*
 * Drives the TV screens under Robolectric, with FeedStandIn answering every load. One test goes
 * from the lookup list into TelevisionActivity, waits for its three channels, taps one and reads
 * that channel's schedule dialog. The other shows ScheduleDialogFragment for a channel id the feed
 * has no schedule for and expects only the no-item message. Both tests find the dialog by the tag
 * TVDialogFragment:TAG, so the schedule helper depends on the activity showing its dialog under
 * exactly that tag.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.alvotra.rss.model.Label;
import com.alvotra.rss.ui2.ScheduleDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The TV channels (TelevisionActivity) and a channel's schedule for today. */
@RunWith(RobolectricTestRunner.class)
public class TelevisionTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of any activity being built.
        FeedStandIn.start();
    }

    @Test
    public void listsChannelsAndShowsTheChosenChannelsProgrammesForToday() throws Exception {
        LookupActivity lookup = Robolectric.buildActivity(LookupActivity.class).setup().get();
        ((ListView) lookup.findViewById(R.id.listview)).performItemClick(null, 4, 0);
        Intent intent = shadowOf(lookup).getNextStartedActivity();
        TelevisionActivity activity = Robolectric.buildActivity(TelevisionActivity.class, intent).setup().get();
        ListView channels = (ListView) activity.findViewById(R.id.listview);
        // Channels arrive asynchronously, so the test idles until the adapter holds all three
        // before it checks that the progress bar is hidden.
        FeedStandIn.idleUntil("the channels", () -> channels.getAdapter().getCount() == 3);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Index 1 is also the row clicked next, so the dialog title must begin with this name.
        assertEquals("VTV3", channels.getAdapter().getItem(1).toString());

        channels.performItemClick(null, 1, 0);
        String shown = schedule(activity, "Cà phê sáng");
        // The title's second line is today's date as dd/MM/yyyy in the default locale, so the
        // expected value is formatted the same way.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TVDialogFragment:TAG");
        assertEquals("VTV3\n" + today, shadowOf((AlertDialog) dialog.getDialog()).getTitle().toString());
        // The shown text is the failure message; each row gives time, name and description, so
        // this prefix pins the order of the first two programmes.
        assertTrue(shown, shown.startsWith("07:00|Cà phê sáng|Trò chuyện cùng khách mời.|11:00|Ca nhạc|"));
    }

    @Test
    public void asksForItsOwnChannelOnly() throws Exception {
        TelevisionActivity activity = Robolectric.buildActivity(TelevisionActivity.class).setup().get();
        Label unknown = new Label();
        // Id 99 has no schedule in the feed, so the dialog ends on the no-item message.
        unknown.setChannelId(99);
        unknown.setName("K+");
        ScheduleDialogFragment dialog = new ScheduleDialogFragment();
        dialog.setChannel(unknown);
        activity.showFragment(dialog, "TVDialogFragment:TAG");
        String shown = schedule(activity, activity.getString(R.string.no_item_error));
        // Exact equality, including the helper's trailing '|', proves nothing else is shown.
        assertEquals(activity.getString(R.string.no_item_error) + "|", shown);
    }

    /** Waits until the schedule dialog shows text and returns its texts (not the title), each followed by '|'. */
    private static String schedule(TelevisionActivity activity, String text) throws Exception {
        // Idling the main looper first lets the pending fragment transaction run, so
        // findFragmentByTag can find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TVDialogFragment:TAG");
        // android.R.id.custom is the AlertDialog's custom-view frame, which is why the title is
        // not among the collected texts.
        View content = dialog.getDialog().findViewById(android.R.id.custom);
        FeedStandIn.idleUntil("the schedule", () -> CinemaTest.texts(content, new StringBuilder()).indexOf(text) >= 0);
        return CinemaTest.texts(content, new StringBuilder()).toString();
    }
}
