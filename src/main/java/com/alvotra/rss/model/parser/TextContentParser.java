package com.alvotra.rss.model.parser;

import com.alvotra.f.parse.ElementParser;

import org.w3c.dom.Element;

/**
 * Returns the element's text content with that of all descendants, untrimmed; an exception prints
 * its message and yields null.
 */
public class TextContentParser implements ElementParser {

	@Override
	public Object parse(Element element) {
		String result = null;
		try {
			result = element.getTextContent();
		} catch (Exception e) {
			System.out.println(e.getMessage());
			result = null;
		}
		return result;
	}

}
