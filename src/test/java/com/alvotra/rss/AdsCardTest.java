/*
 * Opens MainActivity and waits until the category pager and the home card list are set. It then
 * binds the ad card at position 7 and drives it. Each round of the loop waits for the expected
 * image, taps the card to check which link opens, then presses the slide button to go on to the
 * next image.
 */
package com.alvotra.rss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotra.rss.network.ImageLoaderHelper;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home ad card (AdsCardTemplate, template 11). */
@RunWith(RobolectricTestRunner.class)
public class AdsCardTest {

	@Before
	public void setUp() throws Exception {
		FeedStandIn.start();
	}

	@Test
	public void slideCyclesImagesAndTapOpensTheShownImagesLink() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		FeedStandIn.idleUntil("the categories", () -> activity.viewPager.getAdapter() != null);
		ListView cards = (ListView) activity.findViewById(R.id.listview);
		// Eight cards are expected, and the ad is the last one, at index 7.
		FeedStandIn.idleUntil("the pinned groups", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 8);
		View ad = cards.getAdapter().getView(7, null, cards);
		TextView title = (TextView) ad.findViewById(R.id.lb_title);
		FeedStandIn.idleUntil("the ad", () -> title.getText().length() > 0);
		assertEquals("Khuyến mãi mùa hè", title.getText().toString());
		View slide = ad.findViewById(R.id.btn_slide);
		ImageView image = (ImageView) ad.findViewById(R.id.img_ads);
		assertEquals(View.VISIBLE, slide.getVisibility());

		// The first bind shows the second of the 3 images; the button goes on and wraps round.
		for (int n : new int[] { 2, 3, 1, 2 }) {
			String url = "http://feeds.example/img/ads/ads-1-" + n + ".png";
			// Images load asynchronously, so the test waits until the view holds the loader's
			// bitmap for this url rather than asserting at once.
			FeedStandIn.idleUntil(url, () -> shows(image, url));
			ad.findViewById(R.id.pnl_content).performClick();
			// The link opened matches the image index n. This shows the tap follows the image now
			// shown, not the first one.
			Intent open = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, open.getAction());
			assertEquals("http://feeds.example/ads/ads-1-" + n + ".html", open.getDataString());
			slide.performClick();
		}
	}

	/** Whether the image view shows the bitmap the image loader holds for the url. */
	private static boolean shows(ImageView image, String url) {
		// Compares by bitmap identity against every bitmap the memory cache holds for the url, in
		// whatever size it was cached.
		return image.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(url,
				ImageLoaderHelper.getImageLoader().getMemoryCache()).contains(((BitmapDrawable) image.getDrawable()).getBitmap());
	}
}
