/*
 * Starts MainActivity as a returning user and closes the dialog it shows, then opens
 * AnnouncementActivity from the drawer label. The tests check the list and the dialog each row
 * opens. tap performs a row click and returns the AlertDialog of the DialogFragment tagged 1333.
 * click presses its positive button and returns the activity started, or null.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Past announcements (AnnouncementActivity, AnnouncementDialog). */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		FeedStandIn.start();
		// A start after the first run: it fetches the announcements into announcement.xml.
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		// Written before the activity is built, because it has to exist when MainActivity starts.
		// The values are CRLF-separated, in properties form.
		try (FileOutputStream out = new FileOutputStream(new File(files, "config.properties"))) {
			out.write("is_first_times=false\r\napp_version=1.1.1.2\r\nserver_app_version=1.1.1.2".getBytes("utf-8"));
		}
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FeedStandIn.idleUntil("the categories", () -> main.viewPager.getAdapter() != null);
		// MainActivity shows a dialog under the tag 1333 when it starts; it is closed here before
		// the tests go on.
		dialog(main).dismiss();
	}

	@Test
	public void drawerLabelOpensListAndTapShowsAnnouncement() {
		AnnouncementActivity activity = openFromDrawer();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// Three announcements, used below by position: 0 carries a link, 1 its own action, 2 no
		// action.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Góp ý", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.lb_title)).getText());

		AlertDialog shown = tap(activity, list, 0);
		assertEquals("Tính năng mới", shadowOf(shown).getTitle().toString());
		// Pressing the positive button on the linked announcement starts a VIEW intent on its
		// address.
		Intent open = click(activity, shown);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://tinnhanh.example/ung-dung", open.getDataString());
	}

	@Test
	public void buttonFollowsTheAction() {
		AnnouncementActivity activity = openFromDrawer();
		ListView list = (ListView) activity.findViewById(R.id.listview);

		// 1002: the announcement's own action (AnnouncementClickListener), under its verb.
		AlertDialog custom = tap(activity, list, 1);
		assertEquals("Đồng ý", custom.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// This action ends in a share chooser. Its inner intent carries the row's title as
		// subject.
		Intent chooser = click(activity, custom);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Góp ý", share.getStringExtra(Intent.EXTRA_SUBJECT));

		// No action: a plain OK that opens nothing.
		AlertDialog plain = tap(activity, list, 2);
		assertEquals("OK", plain.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// click returns null because no activity was started, and the dialog still closes.
		assertNull(click(activity, plain));
		assertFalse(plain.isShowing());
	}

	private AnnouncementActivity openFromDrawer() {
		main.findViewById(R.id.lb_anouncement).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(AnnouncementActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(AnnouncementActivity.class, intent).setup().get();
	}

	private static AlertDialog tap(AnnouncementActivity activity, ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		// The dialog is shown through a fragment transaction, so pending transactions run before
		// the tag lookup.
		activity.getSupportFragmentManager().executePendingTransactions();
		return dialog(activity);
	}

	private static Intent click(AnnouncementActivity activity, AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the button posted before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static AlertDialog dialog(com.actionbarsherlock.app.SherlockFragmentActivity activity) {
		// Serves both MainActivity and AnnouncementActivity through their common
		// SherlockFragmentActivity base. The tag has to match the one under which the app shows
		// the dialog.
		return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("1333")).getDialog();
	}
}
