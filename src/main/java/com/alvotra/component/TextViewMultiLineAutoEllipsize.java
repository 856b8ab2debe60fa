package com.alvotra.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewMultiLineAutoEllipsize extends TextView {

    /**
     * Mirrors the value passed to setMaxLines, and stays 0 until that is called; the super
     * constructor calls it for a layout's android:maxLines.
     */
    private int maxLines;

    public TextViewMultiLineAutoEllipsize(Context context) {
        this(context, null, 0);
    }

    public TextViewMultiLineAutoEllipsize(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewMultiLineAutoEllipsize(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Keeps text up to the end of the last allowed line, cuts back for "...", then appends it.
        // For example, with a line end of 40 the first 38 characters are kept before the space
        // cut.
        if (getLineCount() > maxLines) {
            int end = getLayout().getLineEnd(maxLines - 1);
            String suffix = "...";
            // If the cut point is 3 characters or fewer, the text is left unchanged.
            if (end > suffix.length()) {
                String text = getText().subSequence(0, end - suffix.length() + 1).toString();
                // cut back to the last space so no word is split
                int spcIndex = text.lastIndexOf(" ");
                if (spcIndex != -1) {
                    text = text.substring(0, spcIndex);
                }
                setText(text + suffix);
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        this.maxLines = maxlines;
    }

}
