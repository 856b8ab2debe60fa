/*
 * Display card for one article that holds title, source, author, summary, image URL, link, tag and
 * timing fields. It builds two strings from them: getDateLine combines the publish date with a
 * start time, and getByline joins source and author.
 */
package com.alvotra.rss.model;

import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;
import org.joda.time.Period;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArticleCard {
	private String title;

	public void setStartTime(Period startTime) {
		this.startTime = startTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public String getSource() {
		return source;
	}

	public void setEndTime(Period endTime) {
		this.endTime = endTime;
	}

	public void setSource(String source) {
		this.source = source;
	}

	private String source;
	private String author;
	private String summary;
	private String imageUrl;
	private String link;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	private boolean read;
	private Period startTime;
	private Date publishDate;
	private Period endTime;

	/**
	 * A new SimpleDateFormat per call keeps no formatter state between calls or threads;
	 * publishDate and startTime must both be set first.
	 */
	public String getDateLine() {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM",Locale.getDefault());
		// Two-digit hours and minutes separated by ':'
		PeriodFormatter formatter = new PeriodFormatterBuilder().printZeroAlways().minimumPrintedDigits(2)
				.appendHours().appendSuffix(":").appendMinutes().toFormatter();
		// startTime is printed field by field without normalizing. So 9 h 5 min on 5 March gives
		// "05/03 09:05", 0 h 30 min gives "00:30", and a Period of 90 minutes gives "00:90".
		return String.format("%s %s", sdf.format(publishDate), formatter.print(startTime));
	}

	public void setNote(String note) {
		this.note = note;
	}

	private String note;

	/**
	 * Two spaces sit on each side of the dash; source "Daily" and author "Staff" give "Daily  -
	 * Staff", and a null author prints as "null".
	 */
	public String getByline() {
		return String.format("%s  -  %s", this.source,
				this.author);
	}

	private String tag;

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return this.tag;
	}

	public String getTitle() {
		return this.title;
	}
}
