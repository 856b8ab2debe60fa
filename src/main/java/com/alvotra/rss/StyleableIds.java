/*
 * Exposes R.styleable.CTextView under a public name; the field refers to the same array, not a
 * copy.
 */
package com.alvotra.rss;

/**
 * The attribute set that control.CTextView reads; index 0 is the font's path under assets/.
 */
public final class StyleableIds {
	public static final int[] CTextView = R.styleable.CTextView;
}
