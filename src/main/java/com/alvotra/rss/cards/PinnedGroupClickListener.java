/*
 * Opens PinnedGroupActivity for the block captured when the listener was created, passing it as a
 * Serializable extra under a fixed key that the receiving screen must read back. Block has to be
 * Serializable for putSerializable to accept it.
 */
package com.alvotra.rss.cards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvotra.rss.PinnedGroupActivity;
import com.alvotra.rss.model.Block;

class PinnedGroupClickListener implements View.OnClickListener {

    final FourCardsTemplate owner;
    private final Block pinnedGroup;
    
    PinnedGroupClickListener(FourCardsTemplate fourCardsTemplate, Block pinnedGroup) {
        this.owner = fourCardsTemplate;
        this.pinnedGroup = pinnedGroup;
    }

    @Override
    public void onClick(View v) {
        // Open the pinned group screen
        Intent i = new Intent(v.getContext(), PinnedGroupActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("ActivityPinnedGroup:SELECTED_PINNED_GROUP", pinnedGroup);
        i.putExtras(bundle);

        v.getContext().startActivity(i);

    }

}
