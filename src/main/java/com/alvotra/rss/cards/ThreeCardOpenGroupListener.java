/*
 * Starts PinnedGroupActivity for the group given at construction, placing the Block in a bundle as
 * a serializable extra.
 */
package com.alvotra.rss.cards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvotra.rss.PinnedGroupActivity;
import com.alvotra.rss.model.Block;

class ThreeCardOpenGroupListener implements View.OnClickListener {
    private final Block pinnedGroup;
    final ThreeCardNewsTemplate template;

   ThreeCardOpenGroupListener(ThreeCardNewsTemplate threeCardNewsTemplate, Block pinnedGroup) {
        this.template = threeCardNewsTemplate;
        this.pinnedGroup = pinnedGroup;
    }
    @Override
    public void onClick(View v) {
        Intent intent =new Intent(v.getContext(), PinnedGroupActivity.class);
        Bundle bundle = new Bundle();
        // The key string must match the one the receiving activity reads the group with.
        bundle.putSerializable("ActivityPinnedGroup:SELECTED_PINNED_GROUP", pinnedGroup);
        intent.putExtras(bundle);
        v.getContext().startActivity(intent);
    }
}
