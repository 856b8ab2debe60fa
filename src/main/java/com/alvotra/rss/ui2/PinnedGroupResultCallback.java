/*
 * Turns the pinned-group response into list cards and reports the outcome to the adapter's
 * listener.
 */
package com.alvotra.rss.ui2;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;
import com.alvotra.rss.model.Block;
import com.alvotra.rss.cards.BaseTemplate;
import com.alvotra.rss.cards.ControlTemplate;

import java.util.List;

class PinnedGroupResultCallback implements ResultListener {

	final PinnedGroupAdapter adapter;
	
	PinnedGroupResultCallback(PinnedGroupAdapter adapter) {
		this.adapter = adapter;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void onWorkCompleted(FeedResult data) {
		
		if (data.getStatus() == FeedStatus.Success) {
				// On success a ControlTemplate is added ahead of the cards built from the blocks.
				adapter.items.add(new ControlTemplate());
				
				for (Block block : (List<Block>) data.getItems()) {
					BaseTemplate template = block.createTemplate();
					
					// A block whose createTemplate returns null produces no card. Each card gets
					// the fragment as its listener, so a tap reaches PinnedGroupFragment.accept.
					if (template != null) {
						adapter.items.add(template);
						template.setListener(adapter.fragment);
					}
				}

			// The result's list is emptied once its blocks have been turned into cards.
			data.getItems().clear();
			
			if (adapter.listener != null) {
				adapter.listener.onStateChanged(true);
			}
		}
		else {
			if (adapter.listener != null) {
				adapter.listener.onStateChanged(false);
			}
		}
		
	}

}
