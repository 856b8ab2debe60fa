/*
 * Drives LiveFootballActivity through its highlight lists against FeedStandIn. It covers the
 * latest list, paging by scroll, menu items 1003 and 1004 for popular teams and competitions, 1002
 * for high quality and 1001 back to latest, and the drawer's team and competition filters. A tap
 * on a row must open VideoClipActivity with the row's '|'-separated links. Rows are identified by
 * their MatchRel strings, read straight from matchAdapter.items. A second test makes one page
 * request fail by pointing http.proxyPort at a closed port, then checks that a later scroll asks
 * for that page again.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotra.d.model.FeedItem;
import com.alvotra.rss.util.WebUtils;
import com.alvotra.xml.util.XmlUtils;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The highlights list loads, its menu switches the list, scrolling pages on, the drawer's
 * teams and competitions filter it, and a tap opens the clip player with the match's links.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFootballTest {

    @Before
    public void setUp() throws Exception {
        FeedStandIn.start();
        FeedStandIn.setUpAsMainActivityDoes();
    }

    @Test
    public void highlightsLoadSwitchPageFilterAndOpenClips() throws Exception {
        // Each test builds its own activity, because the failure test changes network settings
        // around it.
        final LiveFootballActivity activity = Robolectric.buildActivity(LiveFootballActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_football_match);
        FeedStandIn.idleUntil("the latest highlights", () -> list.getAdapter().getCount() > 0);
        List<String> latest = matchRels(activity);
        FeedStandIn.idleUntil("the rows", () -> list.getChildCount() > 0);
        // The first row's lbScore label shows the first item's score.
        assertEquals(matches(activity).get(0).getScore(), ((TextView) list.getChildAt(0).findViewById(R.id.lbScore)).getText().toString());

        // Scrolling to the end appends the page after the last row's MatchRel.
        list.setSelection(list.getAdapter().getCount() - 1);
        FeedStandIn.idleUntil("the next page", () -> activity.matchAdapter.getCount() > latest.size());
        List<String> paged = matchRels(activity);
        assertEquals(latest, paged.subList(0, latest.size()));
        // MatchRel values compare as strings, and the page after the last row starts below it, so
        // the list runs in descending MatchRel order.
        assertTrue(paged.get(latest.size()).compareTo(latest.get(latest.size() - 1)) < 0);

        // The menu: popular team, popular competition, high quality, latest again.
        Set<String> popularTeams = popular("RequestTeam", "TeamName");
        Set<String> popularCompetitions = popular("RequestCompetition", "CompetitionName");

        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(1003));
        // The wait requires a list different from the paged latest list, so it cannot pass on the
        // old contents.
        FeedStandIn.idleUntil("the popular teams' highlights", () -> !matchRels(activity).equals(paged) && activity.matchAdapter.getCount() > 0);
        for (FeedItem match : matches(activity))
            assertTrue(popularTeams.contains(match.getHomeTeamName()) || popularTeams.contains(match.getAwayTeamName()));
        activity.onOptionsItemSelected(menu.findItem(1004));
        // Captured before the switch, so the wait below can tell when the competition list has
        // replaced the team list.
        List<String> teamRels = matchRels(activity);
        FeedStandIn.idleUntil("the popular competitions' highlights", () -> !matchRels(activity).equals(teamRels) && activity.matchAdapter.getCount() > 0);
        for (FeedItem match : matches(activity))
            assertTrue(popularCompetitions.contains(match.getCompetitionName()));
        list.setSelection(0);
        activity.onOptionsItemSelected(menu.findItem(1002));
        // The category label changes as soon as the item is chosen, before the list reloads.
        assertEquals(activity.getString(R.string.lfb_latest_highlights_high_quality_clip), activity.categoryNameView.getText().toString());
        // The first high-quality page is expected to hold the same MatchRels as the first latest
        // page.
        FeedStandIn.idleUntil("the high quality clips", () -> matchRels(activity).equals(latest));
        // High quality pages on too, over the last days' matches only.
        list.setSelection(list.getAdapter().getCount() - 1);
        FeedStandIn.idleUntil("the next high quality page", () -> activity.matchAdapter.getCount() > latest.size());
        List<String> recent = matchRels(activity);
        // The paged high-quality list is shorter than the paged latest one but is a prefix of it,
        // since it reaches back over fewer days.
        assertTrue(recent.size() < paged.size());
        assertEquals(paged.subList(0, recent.size()), recent);
        activity.onOptionsItemSelected(menu.findItem(1001));
        assertEquals(activity.getString(R.string.lfb_latest_highlights), activity.categoryNameView.getText().toString());
        // The return to latest is recognised by the original first page reappearing at the top.
        FeedStandIn.idleUntil("the latest highlights again", () -> matchRels(activity).size() >= latest.size()
                && matchRels(activity).subList(0, latest.size()).equals(latest));

        // The drawer: a team, then a competition.
        Fragment gallery = activity.getSupportFragmentManager().findFragmentById(R.id.drawer_gallery);
        final ListView teams = (ListView) gallery.getView().findViewById(R.id.lv_team);
        final ListView competitions = (ListView) gallery.getView().findViewById(R.id.lv_competition);
        FeedStandIn.idleUntil("the drawer's lists", () -> teams.getCount() > 0 && competitions.getCount() > 0);
        String team = (String) teams.getItemAtPosition(1);
        teams.performItemClick(null, 1, 0);
        FeedStandIn.idleUntil("the team's highlights", () -> activity.matchAdapter.getCount() > 0);
        for (FeedItem match : matches(activity))
            assertTrue(team.equals(match.getHomeTeamName()) || team.equals(match.getAwayTeamName()));
        String competition = (String) competitions.getItemAtPosition(1);
        competitions.performItemClick(null, 1, 0);
        FeedStandIn.idleUntil("the competition's highlights", () -> activity.matchAdapter.getCount() > 0
                && competition.equals(matches(activity).get(0).getCompetitionName()));
        for (FeedItem match : matches(activity))
            assertEquals(competition, match.getCompetitionName());

        // A tap opens the player with the match's links (a match of two direct clips here).
        int row = 0;
        // Searches for the first row whose summary holds a '|'; if no row has one, get eventually
        // throws IndexOutOfBoundsException.
        while (!matches(activity).get(row).getSummary().contains("|"))
            row++;
        String links = matches(activity).get(row).getSummary();
        list.performItemClick(null, row, 0);
        Intent clip = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoClipActivity.class.getName(), clip.getComponent().getClassName());
        // The summary splits at its first '|'; for example, "a|b" must arrive as { "a", "b" }.
        assertArrayEquals(new String[] { links.substring(0, links.indexOf('|')), links.substring(links.indexOf('|') + 1) },
                clip.getStringArrayExtra("____VIDEO_LINK"));
    }

    /** A next page that fails to load is asked for again by the next scroll. */
    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        final LiveFootballActivity activity = Robolectric.buildActivity(LiveFootballActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_football_match);
        FeedStandIn.idleUntil("the latest highlights", () -> list.getAdapter().getCount() > 0);
        final int first = activity.matchAdapter.getCount();
        // The original port is kept so the finally block can restore it.
        String port = System.getProperty("http.proxyPort");
        // Port 0 makes the OS pick a free port; the socket closes at the end of the block, so
        // connections sent through that proxy port then fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        try {
            list.setSelection(first - 1);
            FeedStandIn.idleUntil("the failed page", () -> activity.getString(R.string.lfb_asynload_error)
                    .equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored even if the wait fails, so later requests in this test and in other tests
            // use the normal proxy again.
            System.setProperty("http.proxyPort", port);
        }
        // Scrolling to the top and back to the end gives the list a fresh reach of its last row,
        // which must request the failed page again.
        list.setSelection(0);
        FeedStandIn.idleUntil("the top", () -> list.getFirstVisiblePosition() == 0);
        list.setSelection(first - 1);
        // The failed page added nothing, so growth past first shows the retry loaded it.
        FeedStandIn.idleUntil("the next page", () -> activity.matchAdapter.getCount() > first);
    }

    /** The names of the popular teams or competitions, as the stand-in lists them. */
    private static Set<String> popular(String endpoint, String name) throws Exception {
        // Fetches the team or competition feed through WebUtils and keeps the given child's text
        // for each Item whose IsPopular parses as true; parseBoolean yields false for missing or
        // other text.
        byte[] bytes = WebUtils.downloadBytes("http://feeds.example/LiveFootball/" + endpoint + ".ashx");
        NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(bytes)).getElementsByTagName("Item");
        Set<String> names = new HashSet<>();
        for (int i = 0; i < items.getLength(); i++)
            if (Boolean.parseBoolean(XmlUtils.getChildText((Element) items.item(i), "IsPopular")))
                names.add(XmlUtils.getChildText((Element) items.item(i), name));
        return names;
    }

    private static List<FeedItem> matches(LiveFootballActivity activity) {
        List<FeedItem> matches = new ArrayList<>();
        // Reads the adapter's items field directly and casts each entry, so a non-FeedItem entry
        // throws ClassCastException.
        for (Object item : activity.matchAdapter.items)
            matches.add((FeedItem) item);
        return matches;
    }

    private static List<String> matchRels(LiveFootballActivity activity) {
        List<String> rels = new ArrayList<>();
        for (FeedItem match : matches(activity))
            rels.add(match.getMatchRel());
        return rels;
    }
}
