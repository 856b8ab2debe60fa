/*
 * TextView that loads its typeface from an asset path. The path comes from a styleable attribute
 * in layout XML, or later from setCustomTypeface.
 */
package com.alvotra.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alvotra.rss.StyleableIds;

public class CTextView extends TextView {
    public CTextView(Context context) {
        super(context);
    }

    public CTextView(Context context, AttributeSet atts) {
        super(context, atts);

        applyAttributes(context, atts);
    }

    public CTextView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);

        applyAttributes(context, atts);
    }

    private void applyAttributes(Context context, AttributeSet atts) {

        // Index 0 of StyleableIds.CTextView is read as the font's asset path.
        TypedArray ta = context.obtainStyledAttributes(atts, StyleableIds.CTextView);
        String font = ta.getString(0);
        // Without the attribute the view keeps its default font, as the one-argument constructor.
        if (font != null)
            setCustomTypeface(font);
        // Releases the TypedArray; it must not be read after this.
        ta.recycle();

    }

    public void setCustomTypeface(String font) {

        // Builds a new Typeface from the assets on every call, with no caching, and replaces any
        // style set earlier.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), font));
    }
}
