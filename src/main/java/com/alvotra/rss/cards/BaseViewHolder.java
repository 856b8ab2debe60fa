/*
 * Base for row holders: the header views every template fills, plus the last bound position, which
 * article binds compare against before drawing so that reused rows are skipped.
 */
package com.alvotra.rss.cards;

import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseViewHolder implements ViewBinder{

    public LinearLayout topPanel;
    public TextView titleView;
    public TextView subtitleView;

    protected int boundPosition;

    public int getBoundPosition() { return this.boundPosition; }
    public void setBoundPosition(int boundPosition) { this.boundPosition = boundPosition; }
}
