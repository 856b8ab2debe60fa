/*
 * Receives the clip feed result. Only on Success with at least one item does it append every item,
 * cast to UserProfile, to the template's shared clips list, empty the result's item list, and bind
 * the holder for the position captured when the request was made. A null, failed or empty result
 * changes nothing.
 */
package com.alvotra.rss.cards;

import com.alvotra.rss.model.UserProfile;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class ClipResponseHandler implements ResultListener {

	private final ClipViewHolder holder;
	final LiveFootballClipTemplate template;
	private final int position;

	ClipResponseHandler(LiveFootballClipTemplate template, ClipViewHolder holder, int position) {
		this.template = template;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onWorkCompleted(FeedResult result) {
		if (result != null && result.getStatus() == FeedStatus.Success && result.getItems().size() >= 1) {
			//add all new items to the list.
			for(Object item : result.getItems()) {
				template.clips.add((UserProfile)item);
			}
			//Clear the result items.
			result.getItems().clear();
			template.bindClips(holder, position);
		}
	}
}
