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
		Option order = null;
		try {
			order = new Option();
			order.setKey(XmlUtils.getChildText(element,"CompetitionID").trim());
			order.setValue(XmlUtils.getChildText(element,"CompetitionName").trim());
			order.setLabel(XmlUtils.getChildText(element,"LogoUrl").trim());
			order.setSelected(Boolean.parseBoolean(XmlUtils.getChildText(element, "IsPopular").trim()));
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			order = null;
		}
		return order;
	}
}
