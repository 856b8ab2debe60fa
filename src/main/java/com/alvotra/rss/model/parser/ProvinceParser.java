/*
 * Builds a LotteryItem from the ProvinceCode, ProvinceName and Url texts through its
 * three-argument constructor; all three are read first, and any failure returns null without
 * printing anything.
 */
package com.alvotra.rss.model.parser;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.LotteryItem;

import org.w3c.dom.Element;

public class ProvinceParser implements ElementParser {

	@Override
	public Object parse(Element fromElement) {

		LotteryItem result = null;
		try {
			String code = XmlUtils.getChildText(fromElement, "ProvinceCode").trim();
			String name = XmlUtils.getChildText(fromElement, "ProvinceName").trim();
			String url = XmlUtils.getChildText(fromElement, "Url").trim();
			result = new LotteryItem(code, name, url);
		} catch (Exception e) {
			result = null;
		}	
		return result;
	}

}
