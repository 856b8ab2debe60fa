/*
 * Holds the card views as public fields and has no behaviour of its own. Code that inflates a card
 * sets them once, then reads them back from the tag instead of looking the views up again.
 */
package com.alvotra.rss.cards;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for the news cards, kept in the card slot's tag. Views a layout lacks stay null.
 */
public class CardViewTag {
    public ImageView imageThumb;
    public ImageView videoIcon;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public TextView sourceView;
    public TextView timeView;
    public TextView descriptionView;
    public TextView titleView;
}
