/*
 * Parses a schedule element into a FeedSnapshot. Its updatedAt is the DateSchedule day, and its
 * items are Date values parsed from every TimeSchedule element as hour and minute. It returns null
 * when there are no times or when any parse fails; failures print only the exception message to
 * standard error.
 */
package com.alvotra.rss.model.parser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.FeedSnapshot;

public class ScheduleParser2 implements ElementParser {

	@Override
	public Object parse(Element root) {
		try {
			FeedSnapshot feedSnapshot = new FeedSnapshot();
			SimpleDateFormat dateSdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
			SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
			
			feedSnapshot.setUpdatedAt(dateSdf.parse(XmlUtils.getText(root, "DateSchedule").trim()));
			
			// getElementsByTagName searches all descendants of root, not just its direct children.
			NodeList nodeList = root.getElementsByTagName("TimeSchedule");
			List items = new LinkedList();
			if(nodeList != null) {
				for(int i = 0; i < nodeList.getLength(); i++) {
					Element node = (Element)nodeList.item(i);
					// Each time keeps only hour and minute; it is not combined with the
					// DateSchedule day. A single malformed time throws and discards the whole
					// snapshot.
					Date newDate = timeSdf.parse(node.getTextContent());
					if(newDate != null) items.add(newDate);
				}
			}
			
			// A schedule with a valid date but no times still returns null.
			if(items.size() > 0) {
				feedSnapshot.setItems(items);
				return feedSnapshot;
			}
		}
		catch(Exception ex) {
			System.err.println(ex.getMessage());
		}
		return null;
	}

}
