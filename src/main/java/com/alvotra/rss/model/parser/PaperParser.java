/*
 * Parses one paper element into a FeedCategory from PaperID (an integer), PaperName and ImageUrl,
 * each trimmed. If any step throws, for instance on a non-numeric PaperID, the stack trace is
 * printed and null is returned.
 */
package com.alvotra.rss.model.parser;

import org.w3c.dom.Element;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.FeedCategory;

public class PaperParser implements ElementParser {

	@Override
	public Object parse(Element root) {
		FeedCategory category = null;
		
		try {
			category = new FeedCategory();
			
			category.setPaperId(Integer.parseInt(XmlUtils.getText(root, "PaperID").trim()));
			category.setName(XmlUtils.getText(root, "PaperName").trim());
			category.setImageUrl(XmlUtils.getText(root, "ImageUrl").trim());
			
			
		}
		catch(Exception ex) {
			ex.printStackTrace();
			category = null;
		}
		
		return category;
	}

}
