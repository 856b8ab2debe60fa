/*
 * Parses a theater element into a Channel2 from Address, CityID, ImageUrl, MapUrl, Phone,
 * TheaterName, ServerValue and UUID, each trimmed. Any exception prints only its message to
 * standard output and returns null.
 */
package com.alvotra.rss.model.parser;

import com.alvotra.rss.model.Channel2;

import org.w3c.dom.Element;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;

public class TheaterParser implements ElementParser{

	@Override
	public Object parse(Element root) {
		Channel2 theater = null;
		
		try {
			theater = new Channel2();
			
			theater.setAddress(XmlUtils.getText(root, "Address").trim());
			// CityID is the only numeric field. A non-numeric value throws here, so the whole
			// object is dropped.
			theater.setCityId(Integer.parseInt(XmlUtils.getText(root, "CityID").trim()));
			theater.setImageUrl(XmlUtils.getText(root, "ImageUrl").trim());
			theater.setMapUrl(XmlUtils.getText(root, "MapUrl").trim());
			theater.setPhone(XmlUtils.getText(root, "Phone").trim());
			theater.setTheaterName(XmlUtils.getText(root, "TheaterName").trim());
			theater.setServerValue(XmlUtils.getText(root, "ServerValue").trim());
			theater.setUuid(XmlUtils.getText(root, "UUID").trim());
		}
		catch(Exception ex) {
			System.out.println(ex.getMessage());
			theater = null;
		}
		
		return theater;
	}

}
