/*
 * Reads an element's AdsClipID child, trimmed, into a new SessionToken's ads clip id; any
 * exception is printed and makes parse return null instead.
 */
package com.alvotra.rss.model.parser;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.SessionToken;

import org.w3c.dom.Element;

public class AdsClipParser implements ElementParser {

	@Override
	public Object parse(Element fromElement) {

		SessionToken result = null;
		try {
			result = new SessionToken();
			result.setAdsClipId(XmlUtils.getChildText(fromElement, "AdsClipID").trim());
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

}
