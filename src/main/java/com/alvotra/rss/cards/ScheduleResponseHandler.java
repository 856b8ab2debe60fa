/*
 * Handles the schedule feed result. Only on Success with one or more items does it add each item,
 * cast to ArticleCard, to the template's shared schedules list, clear the result's items, and bind
 * the holder for the position recorded at request time. A null, failed or empty result leaves the
 * card untouched.
 */
package com.alvotra.rss.cards;

import com.alvotra.rss.model.ArticleCard;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class ScheduleResponseHandler implements ResultListener {

	private final ScheduleViewHolder holder;
	final LiveFootballScheduleTemplate template;
	private final int position;

	ScheduleResponseHandler(LiveFootballScheduleTemplate template, ScheduleViewHolder holder, int position) {
		this.template = template;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onWorkCompleted(FeedResult result) {
		if (result != null && result.getStatus() == FeedStatus.Success && result.getItems().size() >= 1) {
			for(Object item : result.getItems()) {
				template.schedules.add((ArticleCard)item);
			}
			//Clear the result items.
			result.getItems().clear();
			template.bindSchedules(holder, position);
		}
	}
}
