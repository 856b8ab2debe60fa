/*
 * Background task that downloads match highlights and parses each Item element into a FeedItem
 * with MatchParser. The setters choose the endpoint and its single request parameter, and fetch
 * reads them all, so they must be set before the task runs. The FeedResult is Success only when
 * download and parsing succeed; otherwise it stays Disconnected with no items set.
 */
package com.alvotra.data.task;

import com.alvotra.data.parse.MatchParser;
import com.alvotra.rss.network.CallbackTask;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.util.WebUtils;
import com.alvotra.xml.util.XmlUtils;

import java.io.ByteArrayInputStream;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Task for get high light videos
 */
public class MatchTask extends CallbackTask {

	private String matchRel;

	private boolean popularTeam = false;
	private String teamId;

	private boolean popularCompetition = false;
	private String competitionId;

	private boolean clip24h = false;

	protected FeedResult fetch(Void... params) {
		List nameValuePairs = new LinkedList();

		String urlClips = "http://feeds.example/LiveFootball/GetAllLatestHighLights.ashx";
		// The flags pick the base endpoint in fixed priority: popular team, then popular
		// competition, then 24h clips; with none set, all latest highlights are requested.
		if(this.popularTeam){
			urlClips = "http://feeds.example/LiveFootball/GetLatestHighLightsPopularTeam.ashx";

		}else if(this.popularCompetition){
			urlClips = "http://feeds.example/LiveFootball/GetLatestHighLightsPopularCompetition.ashx";

		}else if(this.clip24h){
			urlClips = "http://feeds.example/LiveFootball/Request24hClip.ashx";
		}

		// Filters are also exclusive in priority order: MatchRel only adds a parameter to the
		// endpoint chosen above, while a team or competition id replaces the endpoint; e.g.
		// popularTeam true with teamId "12" requests RequestMatchForTeam with TeamID=12.
		if(this.matchRel != null){
			nameValuePairs.add(new BasicNameValuePair("MatchRel", this.matchRel));

		}else if(this.teamId != null){
			urlClips = "http://feeds.example/LiveFootball/RequestMatchForTeam.ashx";
			nameValuePairs.add(new BasicNameValuePair("TeamID", this.teamId));

		}else if(this.competitionId != null){
			urlClips = "http://feeds.example/LiveFootball/RequestMatchForCompetition.ashx";
			nameValuePairs.add(new BasicNameValuePair("CompetitionID", this.competitionId));
		}

		FeedResult result = new FeedResult();
		result.setStatus(FeedStatus.Disconnected);

		try {
			// With no filter set the parameter list is empty and the request carries no
			// parameters.
			byte[] bytes = WebUtils.downloadBytesWithParams(urlClips, nameValuePairs);

			List items = XmlUtils.parse("Item", new MatchParser(), new ByteArrayInputStream(bytes));
			result.setItems(items);

			result.setStatus(FeedStatus.Success);
		}
		catch (Exception e) {
			// status stays Disconnected
		}

		return result;
	}

	public String getMatchRel() {
		return matchRel;
	}

	public void setMatchRel(String matchRel) {
		this.matchRel = matchRel;
	}

	public void setPopularTeam(boolean popularTeam) {
		this.popularTeam = popularTeam;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setPopularCompetition(boolean popularCompetition) {
		this.popularCompetition = popularCompetition;
	}

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public void setClip24h(boolean clip24h) {
		this.clip24h = clip24h;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetch();
	}

}
