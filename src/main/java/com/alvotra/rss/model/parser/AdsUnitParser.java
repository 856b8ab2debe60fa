/*
 * Turns an ads unit element into a FeedDetails by storing seven trimmed child texts through its
 * setters: AdsUnitID as headline, Title as author, WebSite as category, Phone as publisher and
 * Address as source URL, with ImageUrl and WebUrl kept under matching names.
 */
package com.alvotra.rss.model.parser;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.FeedDetails;

import org.w3c.dom.Element;

public class AdsUnitParser implements ElementParser {

	@Override
	public Object parse(Element fromElement) {

		FeedDetails result = null;
		try {
			result = new FeedDetails();
			result.setHeadline(XmlUtils.getChildText(fromElement, "AdsUnitID").trim());
			result.setImageUrl(XmlUtils.getChildText(fromElement, "ImageUrl").trim());
			result.setAuthor(XmlUtils.getChildText(fromElement, "Title").trim());
			result.setCategory(XmlUtils.getChildText(fromElement, "WebSite").trim());
			result.setPublisher(XmlUtils.getChildText(fromElement, "Phone").trim());
			result.setSourceUrl(XmlUtils.getChildText(fromElement, "Address").trim());
			result.setWebUrl(XmlUtils.getChildText(fromElement, "WebUrl").trim());
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

}
