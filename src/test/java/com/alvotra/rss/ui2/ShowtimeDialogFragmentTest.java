/*
 * Checks two behaviours of ShowtimeDialogFragment: how addShowtimes lays out parsed days, and that
 * a dismissed dialog ignores a request that finishes later. The first test parses XML with
 * ScheduleParser2 through XmlUtils.parse and feeds each FeedSnapshot into a fresh LinearLayout.
 * The second blocks AsyncTask's serial executor with a latch until after dismissal. The texts
 * helper flattens a view tree into space-joined text for comparison.
 */
package com.alvotra.rss.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvotra.rss.FeedStandIn;
import com.alvotra.rss.model.FeedSnapshot;
import com.alvotra.rss.model.parser.ScheduleParser2;
import com.alvotra.rss.util.WebUtils;
import com.alvotra.xml.util.XmlUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/** The showtimes dialog's rule: one header a day (DateSchedule), then that day's times, five a row. */
@RunWith(RobolectricTestRunner.class)
public class ShowtimeDialogFragmentTest {

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
    }

    @Test
    public void groupsEachDaysTimesUnderItsDateInRowsOfFive() throws Exception {
        // Day one has seven times inside Times, day two has one time directly under Item, and day
        // three has none.
        String xml = "<ArrayOfItem>"
                + "<Item><DateSchedule>16/12/2026</DateSchedule><Times><TimeSchedule>09:00</TimeSchedule>"
                + "<TimeSchedule>10:00</TimeSchedule><TimeSchedule>11:00</TimeSchedule><TimeSchedule>12:00</TimeSchedule>"
                + "<TimeSchedule>13:00</TimeSchedule><TimeSchedule>14:00</TimeSchedule><TimeSchedule>15:30</TimeSchedule></Times></Item>"
                + "<Item><DateSchedule>17/12/2026</DateSchedule><TimeSchedule>20:45</TimeSchedule></Item>"
                + "<Item><DateSchedule>18/12/2026</DateSchedule></Item>"
                + "</ArrayOfItem>";
        List days = XmlUtils.parse("Item", new ScheduleParser2(),
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        // Both days with times are kept, whether their times sit inside Times or directly in Item.
        assertEquals(2, days.size()); // a day without times is left out

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShowtimeDialogFragment dialog = new ShowtimeDialogFragment();
        // Idling after show lets the fragment commit and build its view before addShowtimes is
        // called.
        dialog.show(activity.getSupportFragmentManager(), "TheaterScheduleDetailDialogFragment:TAG");
        shadowOf(Looper.getMainLooper()).idle();
        // A separate LinearLayout collects the rows, so the checks see only what addShowtimes
        // adds.
        LinearLayout shown = new LinearLayout(activity);
        for (Object day : days) {
            dialog.addShowtimes(shown, (FeedSnapshot) day);
        }

        SimpleDateFormat dmy = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // Five children: for day one a header and two rows (5 + 2 times), for day two a header and
        // one row.
        assertEquals(5, shown.getChildCount());
        // The expected header comes from WebUtils.getDayAndDate for the same date, so day names
        // that depend on the locale need no fixed text.
        assertEquals(WebUtils.getDayAndDate(activity, dmy.parse("16/12/2026")), texts(shown.getChildAt(0)));
        assertEquals("09:00 10:00 11:00 12:00 13:00", texts(shown.getChildAt(1)));
        assertEquals("14:00 15:30", texts(shown.getChildAt(2)));
        assertEquals(WebUtils.getDayAndDate(activity, dmy.parse("17/12/2026")), texts(shown.getChildAt(3)));
        assertEquals("20:45", texts(shown.getChildAt(4)));
    }

    /** Dismissed before its showtimes arrive, the dialog takes no result. */
    @Test
    public void aDialogDismissedBeforeItsShowtimesTakesNoResult() throws Exception {
        // The request waits in the task queue until the dialog is gone.
        CountDownLatch dismissed = new CountDownLatch(1);
        // This task blocks the serial executor until the latch is counted down, so anything queued
        // behind it waits.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                dismissed.await();
            } catch (InterruptedException e) {
                // On interruption the flag is restored and the task returns, which frees the
                // queue.
                Thread.currentThread().interrupt();
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShowtimeDialogFragment dialog = new ShowtimeDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "TheaterScheduleDetailDialogFragment:TAG");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The latch is released only after dismissal and idling, so the queued request can finish
        // only after the dialog is gone.
        dismissed.countDown();
        // A second of idling gives the request time to finish and post any result.
        long settled = System.currentTimeMillis() + 1000;
        FeedStandIn.idleUntil("the request to end", () -> System.currentTimeMillis() > settled);
        // The container still holds its ProgressBar as the first child, so no showtimes were
        // added.
        assertTrue(dialog.container.getChildAt(0) instanceof ProgressBar);
    }

    /**
     * Recurses: a TextView gives its own text, and a ViewGroup joins its children's texts with
     * single spaces, so a full row reads 09:00 10:00 11:00 12:00 13:00.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(i == 0 ? "" : " ").append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
