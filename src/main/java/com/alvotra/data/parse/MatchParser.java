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
		FeedItem order = null;
		try {
			order = new FeedItem();
			order.setLink(XmlUtils.getChildText(element,"AwayTeam").trim());
			order.setCopyright(XmlUtils.getChildText(element,"AwayTeamLogoUrl").trim());
			order.setTag(XmlUtils.getChildText(element,"AwayTeamName").trim());
			order.setAuthor(XmlUtils.getChildText(element,"CompetitionID").trim());
			order.setLanguage(XmlUtils.getChildText(element,"CompetitionName").trim());
			order.setRights(XmlUtils.getChildText(element,"CompetitionLogoUrl").trim());
			order.setSourceUrl(XmlUtils.getChildText(element,"FullMatchVideoUrl").trim());
			order.setSummary(XmlUtils.getChildText(element,"HighLightVideoUrl").trim());
			order.setTitle(XmlUtils.getChildText(element,"HomeTeam").trim());
			order.setComments(XmlUtils.getChildText(element,"HomeTeamLogoUrl").trim());
			order.setCategory(XmlUtils.getChildText(element,"HomeTeamName").trim());
			order.setGuid(XmlUtils.getChildText(element,"MatchDate").trim());
			order.setId(XmlUtils.getChildText(element,"MatchID").trim());
			order.setImageUrl(XmlUtils.getChildText(element,"MatchRel").trim());
			order.setSourceName(XmlUtils.getChildText(element,"Round").trim());
			order.setContent(XmlUtils.getChildText(element,"Score").trim());
			order.setThumbnailUrl(XmlUtils.getChildText(element,"ThumbUrl").trim());
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			order = null;
		}
		return order;
	}
}
