/*
 * Parses one channel XML element into a Label, reading TVChannelID as a trimmed integer and
 * ChannelName as trimmed text. Any exception, such as a non-numeric ID, is printed, and null is
 * returned instead of a partly filled Label.
 */
package com.alvotra.rss.model.parser;

import org.w3c.dom.Element;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.Label;

public class ChannelParser implements ElementParser {

	@Override
	public Object parse(Element root) {
		Label channel = null;
		
		try {
			channel = new Label();
			
			channel.setChannelId(Integer.parseInt(XmlUtils.getText(root, "TVChannelID").trim()));
			channel.setName(XmlUtils.getText(root, "ChannelName").trim());
		}
		catch(Exception ex) {
			ex.printStackTrace();
			channel = null;
		}
		
		return channel;
	}

}
