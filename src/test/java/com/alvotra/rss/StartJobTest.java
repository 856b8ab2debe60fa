/*
 * Tests what MainActivity does on start: the config.properties it writes, the update prompt, the
 * announcement popup, the announcement.xml it keeps, and the categories it loads. start() tears
 * down the previous controller before building a new one, so repeated starts in one test behave
 * like relaunches, while files in the app's files directory persist between them. Some tests write
 * config.properties or announcement.xml before starting to set up the case. dialog reads any
 * prompt or popup from the dialog fragment tagged "1333".
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.alvotra.announcement.Announcement;
import com.alvotra.announcement.AnnouncementParser;
import com.alvotra.rss.model.Paging;
import com.alvotra.xml.util.XmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start (MainActivity), its config, update prompt, announcement popup and categories. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	@Before
	public void setUp() throws Exception {
		FeedStandIn.start();
	}

	@Test
	public void firstRunThenNextStartShowsNewestAnnouncementOnceAndLoadsCategories() throws Exception {
		// The first start writes both versions and neither checks for announcements nor writes the
		// announcement file.
		MainActivity first = start();
		Properties config = config();
		assertEquals("1.1.1.2", config.getProperty("app_version"));
		assertEquals("1.1.1.2", config.getProperty("server_app_version"));
		assertNull("a first run checks no announcements", dialog(first));
		assertFalse(file("announcement.xml").exists());

		// The second start shows the newest announcement in the popup and stores all three.
		MainActivity next = start();
		AlertDialog popup = dialog(next);
		assertEquals("Tính năng mới", shadowOf(popup).getTitle().toString());
		assertEquals(3, readAnnouncements().size());
		// Five categories fill both the pager and the navigation list.
		assertEquals(View.VISIBLE, next.viewPager.getVisibility());
		assertEquals(5, next.pagerAdapter.getCount());
		assertEquals(5, next.getSupportActionBar().getNavigationItemCount());
		assertEquals("Thời sự", ((Paging) next.spinnerAdapter.getItem(1)).getCategoryName());

		// A third start shows no popup, so each announcement appears only once.
		assertNull("an announcement pops up once", dialog(start()));
	}

	@Test
	public void updatePromptWhenServerVersionDiffersAndIsNotOlder() throws Exception {
		// 1.1.1.10 is above the installed 1.1.1.2 part by part, though below it as text.
		writeConfig("1.1.1.2", "1.1.1.10");
		// The version is compared part by part, so the prompt shows here.
		MainActivity activity = start();
		AlertDialog prompt = dialog(activity);
		assertEquals(activity.getString(R.string.title_update_app), shadowOf(prompt).getTitle().toString());
		// The positive button opens the app's URI; the looper is run so the click's work takes
		// place.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.app_uri),
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse("no announcements while an update is flagged", file("announcement.xml").exists());
		// The load stores the stand-in's version text.
		assertEquals("1.1.1.2", config().getProperty("server_app_version"));
	}

	@Test
	public void noPromptWhenInstalledVersionIsNewerThanServer() throws Exception {
		// The installed version is newer than the server's, so no prompt appears.
		writeConfig("1.1.1.2", "1.1.1.1");
		MainActivity activity = start();
		assertNull(dialog(activity));
		assertEquals("1.1.1.2", config().getProperty("server_app_version"));
	}

	@Test
	public void announcementFileKeepsTheTenNewest() throws Exception {
		writeConfig("1.1.1.2", "1.1.1.2");
		List old = new LinkedList();
		// Built newest first, from old-10 down to old-1; %02d pads the day to two digits so the
		// timestamps sort as text.
		for (int i = 10; i >= 1; i--) {
			old.add(announcement("old-" + i, String.format("2024-01-%02dT09:00:00", i)));
		}
		// The file is written in the app's own format before the start reads it.
		XmlUtils.writeList(old, new AnnouncementParser(), file("announcement.xml").getPath());

		MainActivity activity = start();
		assertEquals("Tính năng mới", shadowOf(dialog(activity)).getTitle().toString());
		List kept = readAnnouncements();
		// The three new announcements plus ten old ones make thirteen, and only the ten newest are
		// kept: the new ones at 0 to 2, then old-10 down to old-4 at 3 to 9, while old-3 to old-1
		// are dropped.
		assertEquals(10, kept.size());
		assertEquals("3", ((Announcement) kept.get(0)).getAnnouncementId());
		assertEquals("old-10", ((Announcement) kept.get(3)).getAnnouncementId());
		assertEquals("old-4", ((Announcement) kept.get(9)).getAnnouncementId());
	}

	@Test
	public void failedLoadShowsErrorLabel() throws Exception {
		String port = System.getProperty("http.proxyPort");
		int closed;
		// Binding to port 0 gets a free port, which is closed again at once, so nothing listens
		// there.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		// Pointing the HTTP proxy at the closed port makes every request fail; the old value is
		// put back in finally.
		System.setProperty("http.proxyPort", String.valueOf(closed));
		try {
			// No categories will come, so the start does not wait for them.
			MainActivity activity = start(false);
			FeedStandIn.idleUntil("the error label", () -> activity.errorView.getVisibility() == View.VISIBLE);
			// After the failure the pager never gets an adapter.
			assertNull(activity.viewPager.getAdapter());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/**
	 * The controller of the current start, kept so the next start can tear it down first.
	 */
	private ActivityController<MainActivity> running;

	private MainActivity start() throws Exception {
		return start(true);
	}

	private MainActivity start(boolean waitForCategories) throws Exception {
		// The user leaves the last start before the next one.
		if (running != null) {
			// Pausing, stopping and destroying in that order walks the previous activity through
			// its lifecycle as a user leaving would.
			running.pause().stop().destroy();
		}
		running = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = running.get();
		if (waitForCategories) {
			FeedStandIn.idleUntil("the categories", () -> activity.viewPager.getAdapter() != null);
		}
		return activity;
	}

	private static AlertDialog dialog(MainActivity activity) {
		// Returns null when no dialog fragment with this tag is shown.
		DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("1333");
		return f == null ? null : (AlertDialog) f.getDialog();
	}

	private static File file(String name) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	private static Properties config() throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(file("config.properties"))) {
			p.load(in);
		}
		return p;
	}

	private static void writeConfig(String appVersion, String serverVersion) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file("config.properties"))) {
			// is_first_times=false makes the start take the path of a later run; the lines are
			// CRLF-separated key=value pairs that Properties reads back.
			out.write(("is_first_times=false\r\napp_version=" + appVersion + "\r\nserver_app_version=" + serverVersion)
					.getBytes("utf-8"));
		}
	}

	private static List readAnnouncements() throws Exception {
		// Reads back, under the element name given here, the list that MainActivity keeps.
		return XmlUtils.readList("Anouncement", new AnnouncementParser(), file("announcement.xml").getPath());
	}

	private static Announcement announcement(String id, String pubDate) {
		// Every field is filled, and the id doubles as title and detail, so an entry is recognised
		// by its id alone.
		Announcement a = new Announcement();
		a.setAnnouncementId(id);
		a.setTitle(id);
		a.setDetail(id);
		a.setExtrasTitle("");
		a.setExtrasDetail("");
		a.setPubDate(pubDate);
		a.setUri("");
		a.setAction(-1);
		a.setVerb("OK");
		return a;
	}
}
