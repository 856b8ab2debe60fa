/*
 * Checks that MainActivity's menu handler starts TestActivity for item id 1011, and that
 * TestActivity then builds with a content view.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * MainActivity's menu id 1011 opens the debug screen TestActivity, which shows its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
    }

    @Test
    public void menu1011OpensTestActivity() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ActionMenuItem is built by hand, so the handler runs without an inflated menu; a
        // return value of true means the id was handled.
        assertTrue(main.onMenuItemSelected(0, new ActionMenuItem(main, 0, 1011, 0, 0, "")));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());

        TestActivity test = Robolectric.buildActivity(TestActivity.class, started).setup().get();
        // Only the presence of a content view is checked, not what it holds.
        assertNotNull(shadowOf(test).getContentView());
    }
}
