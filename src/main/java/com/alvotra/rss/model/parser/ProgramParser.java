/*
 * Parses a program element into a DatedItem with its description, program name and schedule date.
 * Any failure, including a date that does not match the pattern, prints the stack trace and
 * returns null.
 */
package com.alvotra.rss.model.parser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.w3c.dom.Element;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.DatedItem;

public class ProgramParser implements ElementParser {

	@Override
	public Object parse(Element root) {
		DatedItem item = null;
		
		try {
			// A new SimpleDateFormat is created on each call, so no formatter instance is shared
			// between parses. ScheduleDate must have day, month and four-digit year followed by
			// 24-hour time with seconds, or parse throws.
			final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
			item = new DatedItem();
			
			item.setDescription(XmlUtils.getText(root, "Description").trim());
			item.setProgramName(XmlUtils.getText(root, "ProgramName").trim());
			item.setDate(dateFormat.parse(XmlUtils.getText(root, "ScheduleDate").trim()));
		}
		catch(Exception ex) {
			ex.printStackTrace();
			item = null;
		}
		
		return item;
	}

}
