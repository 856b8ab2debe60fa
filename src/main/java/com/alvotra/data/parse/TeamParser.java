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
		Category order = null;
		try {
			order = new Category();
			order.setName(XmlUtils.getChildText(element,"TeamID").trim());
			order.setUrl(XmlUtils.getChildText(element,"TeamName").trim());
			order.setColor(XmlUtils.getChildText(element,"LogoUrl").trim());
			order.setVisible(Boolean.parseBoolean(XmlUtils.getChildText(element, "IsPopular").trim()));
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			order = null;
		}
		return order;
	}
}
