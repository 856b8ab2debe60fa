/*
 * Maps one XML item element to a Category holding the trimmed TeamID, TeamName, LogoUrl and
 * IsPopular values, returning null instead when any read or trim throws.
 */
package com.alvotra.data.parse;

import com.alvotra.d.model.Category;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.xml.util.XmlUtils;

import org.w3c.dom.Element;

/**
 * Extractor for getting a team from an XML item
 */
public class TeamParser implements ElementParser {

	@Override
	public Object parse(Element element) {
		Category team = null;
		try {
			team = new Category();
			team.setTeamId(XmlUtils.getChildText(element,"TeamID").trim());
			team.setTeamName(XmlUtils.getChildText(element,"TeamName").trim());
			team.setLogoUrl(XmlUtils.getChildText(element,"LogoUrl").trim());
			// Popular only when the text is "true", ignoring letter case.
			team.setPopular(Boolean.parseBoolean(XmlUtils.getChildText(element, "IsPopular").trim()));
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			team = null;
		}
		return team;
	}
}
