/*
 * Computes the pixel sizes that this package's size classes read, plus screen metrics, a resource
 * density bucket, app fonts and the app's files directory. init creates a new instance, and
 * loadMetrics fills mostly static fields from the default display. The size classes read those
 * statics directly and see 0 until init has run. Most sizes are the screen width minus multiples
 * of a 5 dp padding. dataDirectory, tablet and quarterWidth are instance fields, reached through
 * getInstance.
 */
package com.alvotra.rss.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alvotra.rss.R;

public class DisplayConfig {

	/**
	 * Scales by densityDpi / 160; e.g. 5 dp at 320 dpi gives 10.0 px. Returns 0 until loadMetrics
	 * has stored densityDpi.
	 */
	public static float dpToPx(float dp) {
		return (densityDpi / 160f) * dp;

	}

	/**
	 * Null until init is called; each init replaces the instance, while the static fields are
	 * overwritten in place.
	 */
	public static DisplayConfig getInstance() {
		return instance;
	}

	public static void init(Context context) {
		instance = new DisplayConfig();
		instance.loadMetrics(context);
	}

	private static DisplayConfig instance;

	/**
	 * Parsed from the is_tablet string resource; any text other than "true", in any letter case,
	 * gives false.
	 */
	private boolean tablet = false;
	/**
	 * Stays HDPI until loadMetrics checks the launcher icon.
	 */
	private static ResourceDensity resourceType = ResourceDensity.RESOURCE_TYPE_HDPI;
	private static int screenWidth;
	private static int screenHeight;
	private static float density;
	/**
	 * Physical diagonal in inches: each axis's pixel count is divided by that axis's dpi before
	 * Pythagoras.
	 */
	private static double screenDiagonal;
	private static int densityDpi;
	static int smallTileWidth;
	private String dataDirectory;

	private static int columnCount = 4;
	private static int cardWidth;
	private static int cardHeight;
	static int wideCardWidth;
	static int wideCardHeight;
	static int halfSpan;
	static int twoThirdsSpan;
	private static int halfSpanPadded;
	private static int fullSpan;
	private static int cardCaptionHeight;
	private static int tileWidth;
	static int tileHeight;
	static int tileGap;
	static int imageWidth;
	static int imageHeight;
	static int headerHeight;
	static int buttonWidth;

	static int buttonHeight;

	static int buttonMaxHeight;
	private static int thumbWidth;
	private static int thumbHeight;
	private static int thumbInnerWidth;
	private static int fullWidth;
	private static int fullHalfWidth;
	private static int fullHalfHeight;
	private static int sideWidth;
	private static int sideHeight;
	private static int sideInnerWidth;

	private static int cellWidth;
	private static int thirdWidth;

	private static int cellGap;
	private static Typeface regularFont;
	private static Typeface italicFont;
	private static Typeface lightFont;
	private static Typeface lightItalicFont;
	private static Typeface boldFont;
	private static Typeface mediumFont;

	private int quarterWidth;
	static int halfWidth;
	static int halfWidthPadded;

	private DisplayConfig() {
	}

	/**
	 * Order matters: densityDpi must be stored before the first dpToPx call, so it is set before
	 * the padding and every size derived from it.
	 */
	private void loadMetrics(Context ctx) {
		DisplayMetrics display = new DisplayMetrics();
		((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(display);

		screenWidth = display.widthPixels;
		screenHeight = display.heightPixels;
		density = display.density;
		// Example: 1080 x 1920 px at 432 dpi on both axes gives 2.5 and 4.44 inches, so the
		// diagonal is about 5.1 inches.
		screenDiagonal = Math.sqrt(Math.pow(display.widthPixels / display.xdpi,
				2) + Math.pow(display.heightPixels / display.ydpi, 2));
		dataDirectory = ctx.getFilesDir().toString();
		// Shifting right by 2 divides by 4 and drops the remainder; 1080 gives 270.
		quarterWidth = screenWidth >> 2;

		// the launcher icon width reveals which density bucket the resources come from
		Bitmap sampleImage = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.ic_launcher);
		// Any width other than 72, 96 or 144 px falls back to RESOURCE_TYPE_MPDI.
		switch (sampleImage.getWidth()) {
		case 72:
			resourceType = ResourceDensity.RESOURCE_TYPE_HDPI;

			break;
		case 96:

			resourceType = ResourceDensity.RESOURCE_TYPE_XHDPI;
			break;
		case 144:

			resourceType = ResourceDensity.RESOURCE_TYPE_XXHDPI;
			break;
		default:

			resourceType = ResourceDensity.RESOURCE_TYPE_MPDI;
			break;
		}

		// Repeats the earlier metrics, but densityDpi is first stored here, so dpToPx returns 0
		// before this point.
		screenWidth = display.widthPixels;
		screenHeight = display.heightPixels;
		density = display.density;
		densityDpi = display.densityDpi;

		// 5 dp truncated to whole pixels. The examples below use a 1080 px wide screen at 320 dpi,
		// which gives a padding of 10.
		int padding = (int) dpToPx(5);
		// Three across with four gaps: (1080 - 40) / 3 = 346. Height halves first in integer math,
		// so 173 * 3.4 = 588.
		thumbWidth = (screenWidth - 4 * padding) / 3;
		thumbHeight = (int) (thumbWidth / 2 * 3.4f);
		thumbInnerWidth = thumbWidth - 4;

		// Two across with three gaps: (1080 - 30) / 2 = 525.
		sideWidth = (screenWidth - 3 * padding) / 2;
		sideHeight = thumbHeight;
		sideInnerWidth = sideWidth - 8;

		// 1080 - 10 = 1070, whose half of 535 is also used as a square height.
		fullWidth = (screenWidth - 1 * padding);
		fullHalfWidth = fullWidth / 2;
		fullHalfHeight = fullHalfWidth;

		cardWidth = (screenWidth - 4 * padding) / 3;
		// 346 * 2.2 gives 761, and the caption height is 761 * 2.2 / 3, which gives 558.
		cardHeight = (int) (cardWidth * 2.2);
		cardCaptionHeight = (int) (cardHeight * 2.2 / 3);

		fullSpan = screenWidth - 1 * padding;
		halfSpan = fullSpan / 2;
		halfSpanPadded = halfSpan;
		// Multiplies before dividing: 535 * 2 / 3 = 356.
		twoThirdsSpan = halfSpanPadded * 2 / 3;

		// Six across with seven gaps: (1080 - 70) / 6 = 168.
		smallTileWidth = (screenWidth - 7 * padding) / 6;

		wideCardWidth = screenWidth - 2 * padding;
		// 1080 - 20 = 1060, and 1060 / 1.8 truncates to 588.
		wideCardHeight = (int) (wideCardWidth / 1.8f);

		tileWidth = (screenWidth - 4 * padding) / 3;
		// 346 * 2.1 truncates to 726; the gap value is 346 - 10 = 336.
		tileHeight = (int) (tileWidth * 2.1f);
		tileGap = tileWidth - padding;

		cellWidth = (screenWidth - 4 * padding) / 3;
		// Images are square, with both sides 726 in the example.
		imageHeight = (int) (cellWidth * 2.1f);
		imageWidth = imageHeight;

		// (1080 - 30) - 346 = 704.
		thirdWidth = (screenWidth - 3 * padding) - cellWidth;
		cellGap = cellWidth - padding;

		// Multiplies first: 3 * 1060 / 4 = 795.
		headerHeight = (3 * (screenWidth - 2 * padding)) / 4;
		// 1080 / 2.4 = 450, so the width is 450 + 20 = 470; the 180 dp maximum is 360.
		buttonHeight = (int) (screenWidth / 2.4);
		buttonWidth = buttonHeight + (int) dpToPx(10);
		buttonMaxHeight = (int) dpToPx(180);

		halfWidth = (screenWidth - 2 * padding) / 2;
		// (1080 - 20) / 2 = 530, and adding 90 dp (180 px) gives 710.
		halfWidthPadded = halfWidth + (int) dpToPx(90);

		loadFonts(ctx);

		tablet = Boolean.parseBoolean(ctx
				.getString(R.string.is_tablet));
	}

	private static void loadFonts(Context ctx) {

		regularFont = Typeface.createFromAsset(ctx.getAssets(),
				ctx.getString(R.string.font_regular));

		italicFont = Typeface.createFromAsset(ctx.getAssets(),
				ctx.getString(R.string.font_italic));

		lightFont = Typeface.createFromAsset(ctx.getAssets(),
				ctx.getString(R.string.font_light));

		lightItalicFont = Typeface.createFromAsset(ctx.getAssets(),
				ctx.getString(R.string.font_light_italic));

		boldFont = Typeface.createFromAsset(ctx.getAssets(),
				ctx.getString(R.string.font_bold));

		mediumFont = Typeface.createFromAsset(ctx.getAssets(),
				ctx.getString(R.string.font_medium));
	}

	public static final Typeface getRegularFont() {
		return regularFont;
	}

	public static final Typeface getLightFont() {
		return lightFont;
	}

	public static final Typeface getMediumFont() {
		return mediumFont;
	}

	public static final Typeface getBoldFont() {
		return boldFont;
	}

	/**
	 * Joins onto the files directory with one slash after each "//" becomes "/"; replace works
	 * left to right without overlap, so "a///b" still leaves "a//b". Needs an instance that
	 * loadMetrics has filled.
	 */
	public final String buildPath(String relativePath) {
		return String.format("%s/%s", dataDirectory,
				relativePath.replace("//", "/"));
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public double getScreenDiagonal() {
		return screenDiagonal;
	}

}
