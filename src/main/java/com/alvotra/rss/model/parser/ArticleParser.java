/*
 * Builds a RawArticle from an article element by reading sixteen child texts, trimming each and
 * converting the numeric, date and flag fields. Any exception along the way, such as a non-numeric
 * CategoryID or a PubDate in another layout, is printed and the method returns null, so one bad
 * field discards the whole article.
 */
package com.alvotra.rss.model.parser;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.RawArticle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.w3c.dom.Element;

public class ArticleParser implements ElementParser {

	@Override
	public Object parse(Element fromElement) {
		
		RawArticle result = null;
		try {
			// Created per call because SimpleDateFormat keeps mutable state. The pattern wants a
			// four-digit year, month, day, a literal T, then hours, minutes and seconds, with no
			// zone, so the default time zone applies.
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
			result = new RawArticle();
			result.setArticleId(XmlUtils.getChildText(fromElement, "ArticleID").trim());
			result.setCategoryId(Integer.parseInt(XmlUtils.getChildText(fromElement, "CategoryID").trim()));
			result.setImageUrl(XmlUtils.getChildText(fromElement, "ImageUrl").trim());
			result.setLink(XmlUtils.getChildText(fromElement, "Link").trim());
			result.setOriginUrl(XmlUtils.getChildText(fromElement, "OriginUrl").trim());
			// DateFormat.parse reads from the start and ignores trailing text, so a value with
			// extra fraction digits still parses, while one that stops before the seconds throws
			// ParseException and nulls the result.
			result.setPublishDate(dateFormat.parse(XmlUtils.getChildText(fromElement, "PubDate").trim()));
			// DateModify is kept as the raw trimmed text, unlike PubDate, which becomes a Date.
			result.setDateModified(XmlUtils.getChildText(fromElement, "DateModify").trim());
			result.setShortContent(XmlUtils.getChildText(fromElement, "ShortContent").trim());
			result.setTitle(XmlUtils.getChildText(fromElement, "Title").trim());
			result.setSource(XmlUtils.getChildText(fromElement, "Source").trim());
			// Boolean.parseBoolean gives true only for true in any letter case; 1 or yes give
			// false, and it never throws.
			result.setHasVideo(Boolean.parseBoolean(XmlUtils.getChildText(fromElement, "IsHaveVideo").trim()));
			result.setImageCount(Integer.parseInt(XmlUtils.getChildText(fromElement, "NumberOfImage").trim()));
			result.setUuid(XmlUtils.getChildText(fromElement, "UUID").trim());
			result.setPinnedGroupId(XmlUtils.getChildText(fromElement, "PinnedGroupID").trim());
			result.setLargeImageUrl(XmlUtils.getChildText(fromElement, "LargeImageUrl").trim());
			result.setThumbnail(XmlUtils.getChildText(fromElement, "ImageUrls").trim());
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

}
