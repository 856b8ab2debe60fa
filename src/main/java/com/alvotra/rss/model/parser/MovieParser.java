/*
 * Fills a Channel from a movie element: MovieName becomes the display name, Category the genre and
 * Actor the actors, with thirteen tags copied in all after trimming. The int rank comes from the
 * NumberOfImage tag, so a missing or non-numeric count fails the whole parse. Failures print only
 * the exception message and return null.
 */
package com.alvotra.rss.model.parser;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.Channel;

import org.w3c.dom.Element;

public class MovieParser implements ElementParser {

	@Override
	public Object parse(Element fromElement) {

		Channel result = null;
		try {
			result = new Channel();
			result.setActors(XmlUtils.getChildText(fromElement, "Actor").trim());
			result.setGenre(XmlUtils.getChildText(fromElement, "Category").trim());
			result.setDescription(XmlUtils.getChildText(fromElement, "Description").trim());
			result.setDirector(XmlUtils.getChildText(fromElement, "Director").trim());
			result.setDisplayName(XmlUtils.getChildText(fromElement, "MovieName").trim());
			// Integer.parseInt accepts an optional sign, so -1 parses, but 1,000 or an empty
			// string throws.
			result.setRank(Integer.parseInt(XmlUtils.getChildText(fromElement, "NumberOfImage").trim()));
			result.setPosterUrl(XmlUtils.getChildText(fromElement, "PosterUrl").trim());
			result.setProduction(XmlUtils.getChildText(fromElement, "Production").trim());
			result.setServerValue(XmlUtils.getChildText(fromElement, "ServerValue").trim());
			result.setTrailer480Url(XmlUtils.getChildText(fromElement, "Trailer480Url").trim());
			result.setTrailer720Url(XmlUtils.getChildText(fromElement, "Trailer720Url").trim());
			result.setTrailerThumbUrl(XmlUtils.getChildText(fromElement, "TrailerThumb").trim());
			result.setUuid(XmlUtils.getChildText(fromElement, "UUID").trim());
		} catch (Exception e) {
			System.out.println(e.getMessage());
			result = null;
		}
		return result;
	}

}
