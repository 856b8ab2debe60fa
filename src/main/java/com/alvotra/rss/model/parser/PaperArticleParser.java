/*
 * Converts an Article element to a FeedMeta and back with six tags: Title, CategoryID,
 * ShortContent, Link, PubDate and PaperName. ShortContent is stored through setAuthor and written
 * from getAuthor, and PubDate uses a millisecond date pattern both ways, so createElement output
 * parses back to the same values. parse returns null on any exception; createElement catches
 * nothing.
 */
package com.alvotra.rss.model.parser;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.f.write.ElementWriter;
import com.alvotra.rss.model.FeedMeta;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class PaperArticleParser implements ElementParser, ElementWriter {

	@Override
	public Object parse(Element fromElement) {

		FeedMeta result = null;
		try {
			// The pattern demands a dot and three fraction digits after the seconds; text that
			// ends at the seconds fails with ParseException, which makes the whole result null.
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
			result = new FeedMeta();
			result.setTitle(XmlUtils.getChildText(fromElement, "Title").trim());
			result.setCategoryId(XmlUtils.getChildText(fromElement, "CategoryID").trim());
			result.setAuthor(XmlUtils.getChildText(fromElement, "ShortContent").trim());
			result.setLink(XmlUtils.getChildText(fromElement, "Link").trim());
			result.setLastUpdated(dateFormat.parse(XmlUtils.getChildText(fromElement, "PubDate").trim()));
			result.setPaperName(XmlUtils.getChildText(fromElement, "PaperName").trim());
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	@Override
	public Element createElement(Document d, Object value) {

		// Same pattern as parse, in the default time zone, so a value written here reads back to
		// the same millisecond under the same zone.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
		FeedMeta art = (FeedMeta) value;
		Element result = d.createElement("Article");
		Element e1;
		Text e2;

		e1 = d.createElement("CategoryID");
		e2 = d.createTextNode(art.getCategoryId());
		e1.appendChild(e2);
		result.appendChild(e1);

		e1 = d.createElement("Title");
		e2 = d.createTextNode(art.getTitle());
		e1.appendChild(e2);
		result.appendChild(e1);

		e1 = d.createElement("ShortContent");
		e2 = d.createTextNode(art.getAuthor());
		e1.appendChild(e2);
		result.appendChild(e1);

		e1 = d.createElement("PaperName");
		e2 = d.createTextNode(art.getPaperName());
		e1.appendChild(e2);
		result.appendChild(e1);

		e1 = d.createElement("Link");
		e2 = d.createTextNode(art.getLink());
		e1.appendChild(e2);
		result.appendChild(e1);

		e1 = d.createElement("PubDate");
		e2 = d.createTextNode(dateFormat.format(art.getLastUpdated()));
		e1.appendChild(e2);
		result.appendChild(e1);

		return result;
	}

}
