/*
 * Turns a match schedule element into an ArticleCard, storing team, competition and logo texts
 * under the card's own field names. DaySchedule is kept both as the raw tag and as a parsed
 * publish date, and StartTime and EndTime become Joda-Time Period values. Any exception is printed
 * and yields null.
 */
package com.alvotra.rss.model.parser;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.ArticleCard;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.Period;
import org.w3c.dom.Element;

public class ScheduleParser implements ElementParser {

	@Override
	public Object parse(Element fromElement) {

		ArticleCard result = null;
		try {
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
			result = new ArticleCard();
			result.setImageUrl(XmlUtils.getChildText(fromElement, "AwayTeamLogoUrl").trim());
			result.setAuthor(XmlUtils.getChildText(fromElement, "AwayTeamName").trim());
			result.setTitle(XmlUtils.getChildText(fromElement, "CompetitionID").trim());
			result.setLink(XmlUtils.getChildText(fromElement, "CompetitionName").trim());
			result.setTag(XmlUtils.getChildText(fromElement, "DaySchedule").trim());
			// Parses the tag just stored, so the trimmed DaySchedule text must match the pattern
			// or the whole card is dropped.
			result.setPublishDate(dateFormat.parse(result.getTag()));
			// Period.parse expects ISO-8601 period text such as PT1H30M; a clock time like 19:30
			// throws IllegalArgumentException.
			result.setEndTime(Period.parse(XmlUtils.getChildText(fromElement, "EndTime").trim()));
			result.setSummary(XmlUtils.getChildText(fromElement, "HomeTeamLogoUrl").trim());
			result.setSource(XmlUtils.getChildText(fromElement, "HomeTeamName").trim());
			result.setNote(XmlUtils.getChildText(fromElement, "LogoUrl").trim());
			result.setRead(Boolean.parseBoolean(XmlUtils.getChildText(fromElement, "IsPopular").trim()));
			result.setStartTime(Period.parse(XmlUtils.getChildText(fromElement, "StartTime").trim()));
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

}
