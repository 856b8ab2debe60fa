/*
 * Builds MainActivity and waits for its category pager and an eight-row home card list. It renders
 * each row once with getView and checks the article slots and football texts each row fills.
 * Clicking a group header opens PinnedGroupActivity with its Block, and clicking an article slot
 * opens PinnedGroupArticleActivity with that group's id and leaves only the clicked article in
 * ListRegistry.archive. A second test maps each control tile to the screen or dialog it opens. The
 * recursive helpers walk a row's view tree to collect filled slots or texts.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotra.rss.cards.CardViewTag;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.Block;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.ui2.CityPickerDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Home page 0, the control tiles and the pinned-group cards (PinnedGroupFragment). */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

	private MainActivity activity;
	private ListView cards;

	@Before
	public void setUp() throws Exception {
		FeedStandIn.start();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		FeedStandIn.idleUntil("the categories", () -> activity.viewPager.getAdapter() != null);
		cards = (ListView) activity.findViewById(R.id.listview);
		// Eight rows means the control card plus seven group cards.
		FeedStandIn.idleUntil("the pinned groups", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 8);
	}

	@Test
	public void cardsShowTheirArticlesAndOpenGroupAndArticle() throws Exception {
		ListAdapter adapter = cards.getAdapter();
		// Each row is built once with no convertView, so the same view objects fill in later; this
		// is why the contents are awaited below.
		View[] rows = new View[adapter.getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = adapter.getView(i, null, cards);
		}
		// Groups in the stand-in's order: templates 4, 5, 8, 6, 10, 7, 11 after the control card.
		int[] news = { 1, 2, 4, 6 };
		int[] articles = { 4, 3, 2, 1 };
		String[] groups = { "1", "2", "4", "6" };
		// Rows 3 and 5 are the football cards: they hold no article slots and are checked by their
		// lb_match and lb_score texts.
		FeedStandIn.idleUntil("the card contents", () -> articleCards(rows[1]).size() == 4
				&& articleCards(rows[2]).size() == 3 && articleCards(rows[4]).size() == 2
				&& articleCards(rows[6]).size() == 1 && texts(rows[3], R.id.lb_match).size() == 4
				&& texts(rows[5], R.id.lb_score).size() == 3);
		// A match line shows its teams joined by two spaces, a dash and two spaces.
		assertTrue(texts(rows[3], R.id.lb_match).get(0).contains("  -  "));

		ShadowActivity shadow = shadowOf(activity);
		for (int c = 0; c < news.length; c++) {
			View row = rows[news[c]];
			assertEquals(articles[c], articleCards(row).size());
			row.findViewById(R.id.pnl_top).performClick();
			// getNextStartedActivity removes the intent it returns, so each click is checked
			// against exactly the intent it started.
			Intent group = shadow.getNextStartedActivity();
			assertEquals(PinnedGroupActivity.class.getName(), group.getComponent().getClassName());
			Block block = (Block) group.getSerializableExtra("ActivityPinnedGroup:SELECTED_PINNED_GROUP");
			assertEquals(groups[c], block.getGroupId());
			for (View card : articleCards(row)) {
				card.performClick();
				Intent read = shadow.getNextStartedActivity();
				assertEquals(PinnedGroupArticleActivity.class.getName(), read.getComponent().getClassName());
				assertEquals(block.getGroupId(), read.getStringExtra("PinnedGroupArticleActivity:SELECTED_PINNED_GROUP_ID"));
				// The archive holds one article after every click, so each open replaces the list
				// instead of appending to it.
				assertEquals(1, ListRegistry.archive.size());
				assertEquals(((CardViewTag) card.getTag()).titleView.getText().toString(),
						((Article) ListRegistry.archive.get(0)).getTitle());
			}
		}
		// The same livefootball_card id opens the schedule from row 3 and the live screen from row
		// 5.
		rows[3].findViewById(R.id.livefootball_card).performClick();
		assertEquals(FootballScheduleActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		rows[5].findViewById(R.id.livefootball_card).performClick();
		assertEquals(LiveFootballActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		// The article opens in its reader.
		rows[1].findViewById(R.id.large_card).performClick();
		// Building the reader from the intent the large card produced, and asserting it is not
		// finishing, shows that it accepts those extras.
		PinnedGroupArticleActivity reader = Robolectric.buildActivity(PinnedGroupArticleActivity.class,
				shadow.getNextStartedActivity()).setup().get();
		assertFalse(reader.isFinishing());
	}

	@Test
	public void controlTilesOpenTheirScreens() {
		View control = cards.getAdapter().getView(0, null, cards);
		ShadowActivity shadow = shadowOf(activity);
		// tiles and screens are parallel; card_3 is left out because it opens a dialog instead of
		// an activity.
		int[] tiles = { R.id.card_1, R.id.card_2, R.id.card_4, R.id.card_5, R.id.card_6 };
		Class<?>[] screens = { LiveFootballActivity.class, FootballScheduleActivity.class, TelevisionActivity.class,
				LotteryActivity.class, LookupActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			control.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		}
		control.findViewById(R.id.card_3).performClick();
		// Running pending transactions makes the dialog fragment findable without idling the
		// looper.
		activity.getSupportFragmentManager().executePendingTransactions();
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("LookupDialogFragment:TAG")
				instanceof CityPickerDialogFragment);
	}

	/** The card slots holding an article, in the row. */
	private static List<View> articleCards(View view) {
		List<View> out = new ArrayList<>();
		// A slot counts only if its tag is a CardViewTag with a non-empty title, and the search
		// stops there, so nested views under a counted slot are never counted twice.
		if (view.getTag() instanceof CardViewTag && ((CardViewTag) view.getTag()).titleView.getText().length() > 0) {
			out.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(articleCards(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/** The non-empty texts of the TextViews with the id under view. */
	private static List<String> texts(View view, int id) {
		List<String> out = new ArrayList<>();
		// The search descends until it finds a match; a matching TextView with empty text is
		// skipped, like an absent one.
		if (view.getId() == id && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
			}
		}
		return out;
	}
}
