/*
 * Copies fifteen trimmed child texts of a match element into a UserProfile, one setter per tag,
 * with no conversion, so every value stays a string. The tags go to setters under other names, for
 * example AwayTeam through setPassword, MatchID through setUid, Score through setGivenName and
 * ThumbUrl through setToken, so readers of the profile must use the same pairing. An exception on
 * any tag is printed and the whole result becomes null.
 */
package com.alvotra.rss.model.parser;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.UserProfile;

import org.w3c.dom.Element;

public class LiveMatchParser implements ElementParser {

	@Override
	public Object parse(Element fromElement) {

		UserProfile result = null;
		try {
			result = new UserProfile();
			result.setPassword(XmlUtils.getChildText(fromElement, "AwayTeam").trim());
			result.setZipCode(XmlUtils.getChildText(fromElement, "AwayTeamLogoUrl").trim());
			result.setCity(XmlUtils.getChildText(fromElement, "AwayTeamName").trim());
			result.setEmail(XmlUtils.getChildText(fromElement, "CompetitionID").trim());
			result.setAddress(XmlUtils.getChildText(fromElement, "CompetitionName").trim());
			result.setBirthday(XmlUtils.getChildText(fromElement, "CompetitionLogoUrl").trim());
			result.setNickname(XmlUtils.getChildText(fromElement, "FullMatchVideoUrl").trim());
			result.setAvatar(XmlUtils.getChildText(fromElement, "HighLightVideoUrl").trim());
			result.setUserName(XmlUtils.getChildText(fromElement, "HomeTeam").trim());
			result.setCountry(XmlUtils.getChildText(fromElement, "HomeTeamLogoUrl").trim());
			result.setFamilyName(XmlUtils.getChildText(fromElement, "HomeTeamName").trim());
			result.setUid(XmlUtils.getChildText(fromElement, "MatchID").trim());
			result.setPhone(XmlUtils.getChildText(fromElement, "MatchRel").trim());
			result.setGivenName(XmlUtils.getChildText(fromElement, "Score").trim());
			result.setToken(XmlUtils.getChildText(fromElement, "ThumbUrl").trim());
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

}
