/*
 * Converts between a Category element and a FeedSource in both directions: parse stores CategoryID
 * as the source's name and CategoryName as its url, and createElement writes those two values back
 * under the same tags. Reading an element made by createElement therefore yields the same two
 * strings, after trimming.
 */
package com.alvotra.rss.model.parser;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.f.write.ElementWriter;
import com.alvotra.rss.model.FeedSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class CategoryParser implements ElementParser, ElementWriter {

	@Override
	public Object parse(Element fromElement) {

		FeedSource result = null;
		try {
			result = new FeedSource();
			result.setName(XmlUtils.getChildText(fromElement, "CategoryID").trim());
			result.setUrl(XmlUtils.getChildText(fromElement, "CategoryName").trim());
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	@Override
	public Element createElement(Document d, Object value) {

		// The cast throws ClassCastException for any other type, and nothing in this method
		// catches it.
		FeedSource source = (FeedSource) value;
		Element result = d.createElement("Category");
		Element e1;
		Text e2;

		e1 = d.createElement("CategoryID");
		e2 = d.createTextNode(source.getName());
		e1.appendChild(e2);
		result.appendChild(e1);

		e1 = d.createElement("CategoryName");
		e2 = d.createTextNode(source.getUrl());
		e1.appendChild(e2);
		result.appendChild(e1);

		return result;
	}

}
