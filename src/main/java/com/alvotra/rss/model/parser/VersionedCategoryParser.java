package com.alvotra.rss.model.parser;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.f.write.ElementWriter;
import com.alvotra.rss.model.Paging;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Maps a Category element with CategoryID, CategoryName and Version children to a Paging and back.
 * parse turns the id and version into ints and returns null on any failure; createElement writes
 * them as decimal text, so its output parses back to the same three values.
 */
public class VersionedCategoryParser implements ElementParser, ElementWriter {

	@Override
	public Object parse(Element fromElement) {
		Paging result = null;

		try {
			result = new Paging();
			result.setCategoryId(Integer.parseInt(XmlUtils.getChildText(fromElement, "CategoryID").trim()));
			result.setCategoryName(XmlUtils.getChildText(fromElement, "CategoryName").trim());
			result.setVersion(Integer.parseInt(XmlUtils.getChildText(fromElement, "Version").trim()));
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	@Override
	public Element createElement(Document d, Object value) {
		Element result;
		Element e1;
		Text e2;
		Paging b;

		// A value of any other type throws ClassCastException here, uncaught.
		b = (Paging) value;
		result = d.createElement("Category");

		e1 = d.createElement("CategoryID");
		// String.valueOf writes plain decimal, so 42 becomes 42 and a negative id keeps its minus
		// sign, which parseInt reads back unchanged.
		e2 = d.createTextNode(String.valueOf(b.getCategoryId()));
		e1.appendChild(e2);
		result.appendChild(e1);

		e1 = d.createElement("CategoryName");
		e2 = d.createTextNode(b.getCategoryName());
		e1.appendChild(e2);
		result.appendChild(e1);

		e1 = d.createElement("Version");
		e2 = d.createTextNode(String.valueOf(b.getVersion()));
		e1.appendChild(e2);
		result.appendChild(e1);

		return result;
	}

}
