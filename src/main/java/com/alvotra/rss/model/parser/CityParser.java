/*
 * Reads CityID and CityName from a city element into a NamedCount; on any failure it prints only
 * the exception message, not the trace, and returns null.
 */
package com.alvotra.rss.model.parser;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.NamedCount;

import org.w3c.dom.Element;

public class CityParser implements ElementParser {

	@Override
	public Object parse(Element element) {
		NamedCount result = null;
		try {
			result = new NamedCount();
			// CityID must be an integer.
			result.setCityId(Integer.parseInt(XmlUtils.getChildText(element, "CityID").trim()));
			result.setName(XmlUtils.getChildText(element, "CityName").trim());
		} catch (Exception e) {
			System.out.println(e.getMessage());
			result = null;
		}
		return result;
	}

}
