/*
 * Maps one XML item element to a FeedItem by copying seventeen trimmed child texts into its
 * setters, and returns null instead if any step throws, so no partly filled match is returned.
 * Several tags land in setters whose names differ from the tag, so the tag-to-setter pairs below
 * decide where each value is read back from.
 */
package com.alvotra.data.parse;

import com.alvotra.d.model.FeedItem;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.xml.util.XmlUtils;

import org.w3c.dom.Element;

/**
 * Extractor for getting a match from an XML item
 */
public class MatchParser implements ElementParser {

	@Override
	public Object parse(Element element) {
		FeedItem match = null;
		try {
			match = new FeedItem();
			match.setAwayTeamId(XmlUtils.getChildText(element,"AwayTeam").trim());
			// The away team logo URL is stored through setCopyright; likewise the competition logo
			// goes to setRights, the highlight video URL to setSummary, the home team logo to
			// setComments and Round to setSourceName.
			match.setCopyright(XmlUtils.getChildText(element,"AwayTeamLogoUrl").trim());
			match.setAwayTeamName(XmlUtils.getChildText(element,"AwayTeamName").trim());
			match.setCompetitionId(XmlUtils.getChildText(element,"CompetitionID").trim());
			match.setCompetitionName(XmlUtils.getChildText(element,"CompetitionName").trim());
			match.setRights(XmlUtils.getChildText(element,"CompetitionLogoUrl").trim());
			match.setSourceUrl(XmlUtils.getChildText(element,"FullMatchVideoUrl").trim());
			match.setSummary(XmlUtils.getChildText(element,"HighLightVideoUrl").trim());
			match.setHomeTeamId(XmlUtils.getChildText(element,"HomeTeam").trim());
			match.setComments(XmlUtils.getChildText(element,"HomeTeamLogoUrl").trim());
			match.setHomeTeamName(XmlUtils.getChildText(element,"HomeTeamName").trim());
			match.setMatchDate(XmlUtils.getChildText(element,"MatchDate").trim());
			match.setId(XmlUtils.getChildText(element,"MatchID").trim());
			match.setMatchRel(XmlUtils.getChildText(element,"MatchRel").trim());
			match.setSourceName(XmlUtils.getChildText(element,"Round").trim());
			match.setScore(XmlUtils.getChildText(element,"Score").trim());
			match.setThumbnailUrl(XmlUtils.getChildText(element,"ThumbUrl").trim());
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			match = null;
		}
		return match;
	}
}
