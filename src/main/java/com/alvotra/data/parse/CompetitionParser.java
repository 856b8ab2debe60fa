/*
 * Maps one XML item element to an Option, copying trimmed CompetitionID, CompetitionName, LogoUrl
 * and IsPopular into key, value, label and selected; any exception yields null instead of a partly
 * filled Option.
 */
package com.alvotra.data.parse;

import com.alvotra.d.model.Option;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.xml.util.XmlUtils;

import org.w3c.dom.Element;

/**
 * Extractor for getting a competition from an XML item
 */
public class CompetitionParser implements ElementParser {

	@Override
	public Object parse(Element element) {
		Option competition = null;
		try {
			competition = new Option();
			competition.setKey(XmlUtils.getChildText(element,"CompetitionID").trim());
			competition.setValue(XmlUtils.getChildText(element,"CompetitionName").trim());
			competition.setLabel(XmlUtils.getChildText(element,"LogoUrl").trim());
			// Only "true", in any letter case, marks the competition popular; "1" or "yes" give
			// false.
			competition.setSelected(Boolean.parseBoolean(XmlUtils.getChildText(element, "IsPopular").trim()));
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			competition = null;
		}
		return competition;
	}
}
