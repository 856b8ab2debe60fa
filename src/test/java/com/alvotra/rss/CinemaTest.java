/*
 * Walks the cinema flow across five activities: a LookupActivity dialog picks a city, and
 * CinemaActivity shows movies and cinemas on two pager pages. MovieDetailActivity shows the cast,
 * the theaters and a showtime dialog, and TheaterDetailActivity lists one cinema's movies. Each
 * next screen is built from the Intent that the previous screen started, so the extras under test
 * are the ones the app itself wrote. setUpAsMainActivityDoes is needed because these screens open
 * without MainActivity. The helpers find lists, inflate rows and read texts without relying on
 * laid-out views.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotra.rss.model.Channel;
import com.alvotra.rss.util.WebUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** Cinema listings, from the city picker to the showtimes and a theater's page. */
@RunWith(RobolectricTestRunner.class)
public class CinemaTest {

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
        // These screens are opened directly, so the registries and the config and image-loader
        // singletons that MainActivity would prepare are reset and initialised here.
        FeedStandIn.setUpAsMainActivityDoes();
    }

    @Test
    public void cityMoviesTheatersShowtimesAndTheaterDetail() throws Exception {
        // the Lookup "Cinema" row opens the city picker; Hà Nội opens CinemaActivity
        LookupActivity lookup = Robolectric.buildActivity(LookupActivity.class).setup().get();
        ((ListView) lookup.findViewById(R.id.listview)).performItemClick(null, 3, 0);
        // Position 3 of the lookup list opens a dialog fragment under this tag whose city list
        // fills from the network; listIn waits until it has rows.
        ListView cities = listIn(lookup, "LookupDialogFragment:TAG", "the cities");
        assertEquals("Hà Nội", cities.getAdapter().getItem(0).toString());
        cities.performItemClick(null, 0, 0);
        // Choosing the first city starts CinemaActivity, and the next screen is built from that
        // very intent, city id included.
        Intent intent = shadowOf(lookup).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("CinemaActivity:CITYID", -1));
        CinemaActivity cinema = Robolectric.buildActivity(CinemaActivity.class, intent).setup().get();

        // page 0: the city's movies; the trailer button plays the trailer
        ViewPager pager = (ViewPager) cinema.findViewById(R.id.viewpager);
        CinemaPagerAdapter pages = (CinemaPagerAdapter) pager.getAdapter();
        // The fragments are reached through the pager adapter's fields rather than through the
        // pager's children.
        ListView movies = find(pages.movieFragment.getView());
        FeedStandIn.idleUntil("the movies", () -> movies.getAdapter().getCount() == 4);
        Channel movie = (Channel) movies.getAdapter().getItem(2);
        assertEquals("Hành Tinh Cát", movie.getDisplayName());
        // row() asks the adapter for a freshly bound view, so clicks reach the adapter's listeners
        // without the ListView having laid out.
        View row = row(movies, 2);
        row.findViewById(R.id.trailer).performClick();
        Intent trailer = shadowOf(cinema).getNextStartedActivity();
        assertEquals(VideoClipActivity.class.getName(), trailer.getComponent().getClassName());
        // Only the prefix is compared, because the test doesn't fix the value that follows
        // Quality=.
        assertTrue(trailer.getStringArrayExtra("____VIDEO_LINK")[0].startsWith(
                "http://news-service.example/RequestMovieTrailer.ashx?UUID=6b1e2a40-0000-4000-8000-000000000103&Quality="));

        // a movie opens its detail page and the theaters that play it
        row.findViewById(R.id.pnl_content).performClick();
        // Clicking the content panel, not the trailer button, starts MovieDetailActivity, and the
        // city id is carried over.
        intent = shadowOf(cinema).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("CityID", -1));
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        MovieDetailPagerAdapter detailPages = (MovieDetailPagerAdapter) ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter();
        assertEquals("Anna Berg, Tom Reyes", text(detailPages.detailFragment.getView(), R.id.actors));
        assertEquals("Jonas Weller", text(detailPages.detailFragment.getView(), R.id.director));
        ListView playing = find(detailPages.theaterFragment.getView());
        // The theaters list loads separately from the detail texts above, so it needs its own
        // wait.
        FeedStandIn.idleUntil("the theaters that play it", () -> playing.getAdapter().getCount() == 2);
        assertEquals("Rạp Tràng Tiền", text(row(playing, 0), R.id.name));

        // a theater opens the movie's showtimes there, by day
        row(playing, 0).performClick();
        // The theater click shows a dialog; idling lets the fragment transaction commit before the
        // lookup by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment showtimes = (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("TheaterScheduleDetailDialogFragment:TAG");
        View content = showtimes.getDialog().getWindow().getDecorView();
        // texts() flattens the dialog's TextViews into one '|'-separated string; the wait ends
        // when the first showtime shows up.
        FeedStandIn.idleUntil("the showtimes", () -> texts(content, new StringBuilder()).indexOf("10:00") >= 0);
        String shown = texts(content, new StringBuilder()).toString();
        // Checked as one run: today's day label from WebUtils, then four times, each wrapped in
        // '|', so a missing, extra or reordered time fails. The string is passed as the message to
        // show what was there.
        assertTrue(shown, shown.contains("|" + WebUtils.getDayAndDate(detail, new Date()) + "|10:00|13:45|17:30|21:15|"));
        // the action-bar list switches the detail's two pages
        assertEquals(2, detail.getSupportActionBar().getNavigationItemCount());
        detail.getSupportActionBar().setSelectedNavigationItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The navigation list has one item per detail page, and choosing item 1 moves the pager to
        // page 1.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());

        // page 1: the city's cinemas; the map link opens a browser, a cinema its own page
        ListView theaters = find(pages.theaterFragment.getView());
        // This page's list loads on its own, so it needs its own wait even though the movies have
        // already arrived.
        FeedStandIn.idleUntil("the cinemas", () -> theaters.getAdapter().getCount() == 2);
        View cinemaRow = row(theaters, 1);
        cinemaRow.findViewById(R.id.location).performClick();
        Intent map = shadowOf(cinema).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The encoded address is compared exactly, so any change in how the app encodes the query
        // fails here.
        assertEquals("http://maps.example/?q=88+Xu%C3%A2n+Th%E1%BB%A7y%2C+C%E1%BA%A7u+Gi%E1%BA%A5y%2C+H%C3%A0+N%E1%BB%99i",
                map.getDataString());
        cinemaRow.performClick();
        intent = shadowOf(cinema).getNextStartedActivity();
        // The theater page is built from the intent the row click started, and its header name
        // comes from that launch.
        TheaterDetailActivity theater = Robolectric.buildActivity(TheaterDetailActivity.class, intent).setup().get();
        assertEquals("Rạp Cầu Giấy", text(theater.getWindow().getDecorView(), R.id.name));
        ListView theaterMovies = (ListView) theater.findViewById(R.id.listview);
        FeedStandIn.idleUntil("the cinema's movies", () -> theaterMovies.getAdapter().getCount() == 2);
    }

    /** Waits for the ListView that the dialog fragment under tag shows. */
    static ListView listIn(Activity activity, String tag, String what) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The activity is cast to TrackedFragment to reach getSupportFragmentManager; the dialog
        // window's decor view is the root searched.
        DialogFragment dialog = (DialogFragment) ((com.alvotra.rss.ui.TrackedFragment) activity)
                .getSupportFragmentManager().findFragmentByTag(tag);
        View root = dialog.getDialog().getWindow().getDecorView();
        ListView[] found = new ListView[1];
        // The one-element array lets the lambda keep the list it found. The condition stays false
        // until that list exists and its adapter has rows.
        FeedStandIn.idleUntil(what, () -> (found[0] = find(root)) != null && found[0].getAdapter().getCount() > 0);
        return found[0];
    }

    private static ListView find(View view) {
        // Same depth-first pre-order search as a typed find, returning the first ListView or null.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = find(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate and bind a new row on every call, so two
        // calls give two separate views.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the TextViews under view, each followed by '|'. */
    static StringBuilder texts(View view, StringBuilder out) {
        // A group holding TextViews "a" and "b" yields "a|b|"; children of views that are neither
        // TextView nor ViewGroup add nothing.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
