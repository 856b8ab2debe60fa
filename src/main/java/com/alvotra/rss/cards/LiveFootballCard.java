/*
 * View holder filled by CardBinder's football inflaters; only the schedule card sets row4.
 */
package com.alvotra.rss.cards;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class LiveFootballCard {
    public ImageView logo;
    public RelativeLayout row1;
    public RelativeLayout row2;
    public RelativeLayout row3;
    public RelativeLayout row4;
}
