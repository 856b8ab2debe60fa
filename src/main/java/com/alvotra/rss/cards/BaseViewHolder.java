package com.alvotra.rss.cards;

import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseViewHolder implements ViewBinder{

    public LinearLayout topPanel;
    public TextView titleView;
    public TextView subtitleView;

    /**
     * Holds the last bound position, not a layout type. Templates compare it to skip late fetch
     * results.
     */
    protected int viewType;

    public int getViewType() { return this.viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
}
