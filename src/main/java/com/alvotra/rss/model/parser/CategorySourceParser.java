/*
 * Maps a CategorySource element to a Tab and back: CategoryID becomes the int index, CategoryName
 * the label, PaperName the url and IsActive the selected flag. createElement writes the four
 * values under the same tags, so a written element parses back to the same index, label, url and
 * flag when none of them is null; parse returns null on any exception.
 */
package com.alvotra.rss.model.parser;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.f.write.ElementWriter;
import com.alvotra.rss.model.Tab;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class CategorySourceParser implements ElementParser, ElementWriter {

	@Override
	public Object parse(Element fromElement) {

		Tab result = null;
		try {
			result = new Tab();
			result.setIndex(Integer.parseInt(XmlUtils.getChildText(fromElement, "CategoryID").trim()));
			result.setLabel(XmlUtils.getChildText(fromElement, "CategoryName").trim());
			result.setUrl(XmlUtils.getChildText(fromElement, "PaperName").trim());
			String ok = XmlUtils.getChildText(fromElement, "IsActive").trim();
			// A missing IsActive value counts as active
			if (ok != null && ok.length() > 0) {
				// Boolean.parseBoolean gives true only for true in any letter case, so an IsActive
				// of 1 or yes leaves the tab unselected rather than active.
				result.setSelected(Boolean.parseBoolean(ok));

			} else {
				result.setSelected(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	@Override
	public Element createElement(Document d, Object value) {

		Tab source = (Tab) value;
		Element result = d.createElement("CategorySource");
		Element e1;
		Text e2;

		e1 = d.createElement("CategoryID");
		e2 = d.createTextNode(String.valueOf(source.getIndex()));
		e1.appendChild(e2);
		result.appendChild(e1);

		e1 = d.createElement("CategoryName");
		// String.valueOf turns a null label into the four-letter text null, which parse would
		// later read back as that string.
		e2 = d.createTextNode(String.valueOf(source.getLabel()));
		e1.appendChild(e2);
		result.appendChild(e1);

		e1 = d.createElement("PaperName");
		e2 = d.createTextNode(String.valueOf(source.getUrl()));
		e1.appendChild(e2);
		result.appendChild(e1);

		e1 = d.createElement("IsActive");
		e2 = d.createTextNode(String.valueOf(source.isSelected()));
		e1.appendChild(e2);
		result.appendChild(e1);

		return result;
	}

}
