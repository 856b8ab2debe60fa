/*
 * Converts one article element into an Article, reading fourteen child texts, trimming each and
 * turning CategoryID and NumberOfImage into ints, PubDate into a Date and IsHaveVideo into a
 * boolean. Any exception is printed and null is returned, so callers must expect null for an
 * element with a missing or malformed field.
 */
package com.alvotra.rss.model.parser;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.Article;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.w3c.dom.Element;

public class ArticleSummaryParser implements ElementParser {

	@Override
	public Object parse(Element fromElement) {
		
		Article result = null;
		try {
			// No time zone is set, so PubDate text is read in the JVM default zone, and the same
			// text gives different instants under different default zones.
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
			result = new Article();
			result.setArticleId(XmlUtils.getChildText(fromElement, "ArticleID").trim());
			// Integer.parseInt throws NumberFormatException on empty text or a decimal such as
			// 3.0, which lands in the catch below.
			result.setCategoryId(Integer.parseInt(XmlUtils.getChildText(fromElement, "CategoryID").trim()));
			result.setImageUrl(XmlUtils.getChildText(fromElement, "ImageUrl").trim());
			result.setLink(XmlUtils.getChildText(fromElement, "Link").trim());
			result.setOriginUrl(XmlUtils.getChildText(fromElement, "OriginUrl").trim());
			result.setPublishDate(dateFormat.parse(XmlUtils.getChildText(fromElement, "PubDate").trim()));
			result.setDateModified(XmlUtils.getChildText(fromElement, "DateModify").trim());
			result.setShortContent(XmlUtils.getChildText(fromElement, "ShortContent").trim());
			result.setTitle(XmlUtils.getChildText(fromElement, "Title").trim());
			result.setSource(XmlUtils.getChildText(fromElement, "Source").trim());
			result.setHasVideo(Boolean.parseBoolean(XmlUtils.getChildText(fromElement, "IsHaveVideo").trim()));
			result.setImageCount(Integer.parseInt(XmlUtils.getChildText(fromElement, "NumberOfImage").trim()));
			result.setUuid(XmlUtils.getChildText(fromElement, "UUID").trim());
			// Fills the same fields as ArticleParser except the pinnedGroupId and thumbnail.
			result.setLargeImageUrl(XmlUtils.getChildText(fromElement, "LargeImageUrl").trim());
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

}
