/*
 * Drives FootballScheduleActivity against the feeds FeedStandIn serves, and checks four things:
 * the first page renders, a scroll to the last row appends later matches, menu item 1001 reloads
 * the same leading rows, and the drawer's team and competition lists narrow the schedule. Each
 * step waits through FeedStandIn.idleUntil on a condition over matchAdapter, so assertions never
 * read a list whose load is still pending. Each ArticleCard carries the competition in its link
 * and the two teams in source and author. rows() and after() turn cards into strings and an order
 * that the assertions compare.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotra.rss.model.ArticleCard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The schedule loads, pages on from its last row, reloads, and the drawer's teams and
 * competitions filter it.
 */
@RunWith(RobolectricTestRunner.class)
public class FootballScheduleTest {

    /**
     * Built in setUp and shared by every test, so each test starts on an activity whose first page
     * is already loaded.
     */
    FootballScheduleActivity activity;
    ListView list;

    @Before
    public void setUp() throws Exception {
        // The activity starts its first request during setup(), so FeedStandIn is started and
        // configured before the activity is built.
        FeedStandIn.start();
        FeedStandIn.setUpAsMainActivityDoes();
        activity = Robolectric.buildActivity(FootballScheduleActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.lv_football_match);
        // Waiting here guarantees that every test begins with a non-empty first page.
        FeedStandIn.idleUntil("the schedule", () -> activity.matchAdapter.getCount() > 0);
    }

    @Test
    public void scheduleLoadsPagesReloadsAndFilters() throws Exception {
        List<String> first = rows();
        // A row shows "CompetitionName\n dd/MM HH:mm" between the teams.
        FeedStandIn.idleUntil("the rows", () -> list.getChildCount() > 0);
        // Only the first row's score label is read, and it exists only once the ListView has laid
        // out children.
        String shown = ((TextView) list.getChildAt(0).findViewById(R.id.lb_score)).getText().toString();
        // The competition name is quoted so that characters such as dots or brackets in it match
        // literally instead of acting as regex syntax.
        assertTrue(shown, shown.matches(java.util.regex.Pattern.quote(card(0).getLink()) + "\n\\d\\d/\\d\\d \\d\\d:\\d\\d"));

        // Scrolling to the end appends the matches after the last row.
        scrollToEnd(first.size());
        // Paging must keep the first page as an untouched prefix, so the whole old list is
        // compared rather than only the count.
        List<String> paged = rows();
        assertEquals(first, paged.subList(0, first.size()));
        // The last appended card must sort strictly after the old last row, which shows the new
        // page continues the order rather than repeating it.
        assertTrue(after(card(paged.size() - 1), card(first.size() - 1)));

        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        // The reload is recognised by the leading rows equalling the original first page again; a
        // longer list is also accepted.
        activity.onOptionsItemSelected(menu.findItem(1001));
        FeedStandIn.idleUntil("the reloaded schedule", () -> rows().size() >= first.size()
                && rows().subList(0, first.size()).equals(first));

        // The drawer: a team's matches, then a competition's.
        Fragment gallery = activity.getSupportFragmentManager().findFragmentById(R.id.drawer_gallery);
        ListView teams = (ListView) gallery.getView().findViewById(R.id.lv_team);
        ListView competitions = (ListView) gallery.getView().findViewById(R.id.lv_competition);
        // Both drawer lists fill asynchronously, and clicking before they have rows would read a
        // null item.
        FeedStandIn.idleUntil("the drawer's lists", () -> teams.getCount() > 0 && competitions.getCount() > 0);
        String team = (String) teams.getItemAtPosition(0);
        // A null view is passed, so this relies on the click handling only the position.
        teams.performItemClick(null, 0, 0);
        FeedStandIn.idleUntil("the team's schedule", () -> activity.matchAdapter.getCount() > 0);
        for (int i = 0; i < activity.matchAdapter.getCount(); i++)
            assertTrue(team.equals(card(i).getSource()) || team.equals(card(i).getAuthor()));
        String competition = (String) competitions.getItemAtPosition(0);
        competitions.performItemClick(null, 0, 0);
        // A count above zero alone could still be the team's list, so the wait also requires the
        // first card to carry the chosen competition.
        FeedStandIn.idleUntil("the competition's schedule", () -> activity.matchAdapter.getCount() > 0
                && competition.equals(card(0).getLink()));
        for (int i = 0; i < activity.matchAdapter.getCount(); i++)
            assertEquals(competition, card(i).getLink());
    }

    /** The competition's schedule pages on the competition's endpoint with the same cursor. */
    @Test
    public void competitionSchedulePagesWithinTheCompetition() throws Exception {
        Fragment gallery = activity.getSupportFragmentManager().findFragmentById(R.id.drawer_gallery);
        ListView competitions = (ListView) gallery.getView().findViewById(R.id.lv_competition);
        FeedStandIn.idleUntil("the competitions", () -> competitions.getCount() > 0);
        String competition = (String) competitions.getItemAtPosition(0);
        competitions.performItemClick(null, 0, 0);
        FeedStandIn.idleUntil("the competition's schedule", () -> activity.matchAdapter.getCount() > 0
                && competition.equals(card(0).getLink()));
        // This is the competition's first page size; the first appended card sits at this index.
        int firstPage = activity.matchAdapter.getCount();
        scrollToEnd(firstPage);
        for (int i = 0; i < activity.matchAdapter.getCount(); i++)
            assertEquals(competition, card(i).getLink());
        // The first card of the second page must sort after the last card of the first, with the
        // competition unchanged.
        assertTrue(after(card(firstPage), card(firstPage - 1)));
    }

    /**
     * Selecting the last row triggers the activity's paging; count must be the current size,
     * because a smaller value would satisfy the wait at once.
     */
    private void scrollToEnd(int count) throws InterruptedException {
        list.setSelection(count - 1);
        FeedStandIn.idleUntil("the next page", () -> activity.matchAdapter.getCount() > count);
    }

    private ArticleCard card(int i) {
        return (ArticleCard) activity.matchAdapter.getItem(i);
    }

    /** Whether a comes after b in the schedule: by day, competition, home and away team. */
    private static boolean after(ArticleCard a, ArticleCard b) {
        // The tag is compared as a string first; the title is parsed as an integer so that a title
        // of 10 sorts after 9, where string order would put it first.
        int c = a.getTag().compareTo(b.getTag());
        if (c == 0)
            c = Integer.compare(Integer.parseInt(a.getTitle()), Integer.parseInt(b.getTitle()));
        if (c == 0)
            c = a.getSource().compareTo(b.getSource());
        if (c == 0)
            c = a.getAuthor().compareTo(b.getAuthor());
        // Equal rows give false, so a repeated row never counts as coming after.
        return c > 0;
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.matchAdapter.getCount(); i++)
            rows.add(card(i).getTag() + " " + card(i).getTitle() + " " + card(i).getSource() + " - " + card(i).getAuthor());
        return rows;
    }
}
