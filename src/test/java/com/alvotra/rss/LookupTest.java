/*
 * Builds LookupActivity and clicks its five rows in turn. Each row must start its screen, and that
 * screen must then build from the started intent, except row 3, which must show
 * CityPickerDialogFragment under "LookupDialogFragment:TAG". A second test checks that
 * CheckableListAdapter toggles a row whose label is a String.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alvotra.rss.adapter.CheckableListAdapter;
import com.alvotra.rss.ui2.CityPickerDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lookup hub's rows open their screens, and the cinema row the city picker. */
@RunWith(RobolectricTestRunner.class)
public class LookupTest {

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
        FeedStandIn.setUpAsMainActivityDoes();
    }

    @Test
    public void eachRowOpensItsScreenOrTheCityPicker() throws Exception {
        LookupActivity activity = Robolectric.buildActivity(LookupActivity.class).setup().get();
        ListView rows = (ListView) activity.findViewById(R.id.listview);
        // The hub always lists exactly five rows, and the screens array below has one entry per
        // row.
        assertEquals(5, rows.getAdapter().getCount());
        // A null entry marks the row that opens the city picker dialog instead of an activity.
        @SuppressWarnings("unchecked") Class<? extends android.app.Activity>[] screens = new Class[] { LiveFootballActivity.class, FootballScheduleActivity.class, LotteryActivity.class, null,
                TelevisionActivity.class };
        for (int i = 0; i < screens.length; i++) {
            // The row's view from getView is passed so the click handler gets a real view instead
            // of null.
            rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, 0);
            if (screens[i] == null) {
                // Idling the main looper lets the dialog fragment's transaction run before it is
                // looked up.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LookupDialogFragment:TAG"));
                assertEquals(CityPickerDialogFragment.class,
                        activity.getSupportFragmentManager().findFragmentByTag("LookupDialogFragment:TAG").getClass());
            } else {
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
                // Building each started screen from its intent checks that it starts from what the
                // hub sends.
                Robolectric.buildActivity(screens[i], started).setup();
            }
        }
    }

    /** A row labelled with a String toggles its checkbox as one labelled with a resource id does. */
    @Test
    public void aStringLabelledRowTogglesItsCheckbox() {
        LookupActivity activity = Robolectric.buildActivity(LookupActivity.class).setup().get();
        // The row's label is the String "Tin" rather than a resource id.
        CheckableListAdapter adapter = new CheckableListAdapter(activity, new Object[][] { { "Tin", R.drawable.ic_lottery, 1, false } });
        CheckBox box = (CheckBox) adapter.getView(0, null, new ListView(activity)).findViewById(R.id.checkbox);
        box.performClick();
        assertTrue(box.isChecked());
    }
}
