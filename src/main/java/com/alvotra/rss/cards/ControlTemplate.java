/*
 * Builds the control row, a fixed layout of six tiles. Each tile's height is set from the small
 * tile width, and each gets a click listener that opens a feature screen or, for the third tile,
 * the city picker dialog. The view's tag is a ControlTemplateCallback whose bindView does nothing,
 * so the row looks the same at every position.
 */
package com.alvotra.rss.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alvotra.rss.R;
import com.alvotra.rss.util.TileSizes;

public class ControlTemplate extends BaseTemplate {

    @Override
    public int getType() {
        // The id is the enum constant's ordinal, so reordering TemplateType changes the value
        // returned here.
        return TemplateType.TEMPLATE_CONTROL.ordinal();
    }

    @Override
    public View createView(Context context, int position) {
        // Inflate the layout
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View content = layoutInflater.inflate(R.layout.control_template_v2, null);
        
        FrameLayout card1 = (FrameLayout) content.findViewById(R.id.card_1);
        // The height comes from the tile width, so each tile is as tall as a small tile is wide.
        card1.getLayoutParams().height = TileSizes.getSmallTileWidth();
        card1.setOnClickListener(new LiveFootballClickListener(this));
        
        FrameLayout card2 = (FrameLayout) content.findViewById(R.id.card_2);
        card2.getLayoutParams().height = TileSizes.getSmallTileWidth();
        card2.setOnClickListener(new FootballScheduleClickListener(this));
        
        FrameLayout card3 = (FrameLayout) content.findViewById(R.id.card_3);
        card3.getLayoutParams().height = TileSizes.getSmallTileWidth();
        // The context given to createView is passed on here and later cast to TrackedFragment, so
        // it must be one.
        card3.setOnClickListener(new LookupDialogClickListener(this, context));
        
        FrameLayout card4 = (FrameLayout) content.findViewById(R.id.card_4);
        card4.getLayoutParams().height = TileSizes.getSmallTileWidth();
        card4.setOnClickListener(new TelevisionClickListener(this));
        
        FrameLayout card5 = (FrameLayout) content.findViewById(R.id.card_5);
        card5.getLayoutParams().height = TileSizes.getSmallTileWidth();
        card5.setOnClickListener(new LotteryClickListener(this));
        
        FrameLayout card6 = (FrameLayout) content.findViewById(R.id.card_6);
        card6.getLayoutParams().height = TileSizes.getSmallTileWidth();
        card6.setOnClickListener(new LookupClickListener(this));
        
        ControlTemplateCallback callback = new ControlTemplateCallback(this);
        content.setTag(callback);
        
        return content;
    }
}
