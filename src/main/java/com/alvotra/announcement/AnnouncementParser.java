package com.alvotra.announcement;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.f.write.ElementWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads and writes one announcement element. Element names must match in both directions,
 * including the "Anouncement" spelling, or written data won't parse back.
 */
public class AnnouncementParser implements ElementParser, ElementWriter {

    @Override
    public Object parse(Element root) {
        // Any exception here, such as a NumberFormatException from a non-numeric Action, gives a
        // null result instead of propagating.
        try {
            final Announcement airs = new Announcement();
            // Announcement ID
            airs.setAnnouncementId(XmlUtils.getChildText(root, "AnouncementID").trim());
            airs.setTitle(XmlUtils.getChildText(root, "Title").trim());
            airs.setDetail(XmlUtils.getChildText(root, "Detail").trim());
            // ExtrasTitle and ExtrasDetail are optional. Missing or blank text is stored as ""
            // rather than null.
            String temp = XmlUtils.getChildText(root,"ExtrasTitle");
            if((temp != null) && (temp.trim().length() != 0)) {
                airs.setExtrasTitle(temp.trim());
            } else {
                airs.setExtrasTitle("");
            }
            temp = XmlUtils.getChildText(root,"ExtrasDetail");
            if((temp != null) && (temp.trim().length() != 0)) {
                airs.setExtrasDetail(temp.trim());
            } else {
                airs.setExtrasDetail("");
            }
            airs.setPubDate(XmlUtils.getChildText(root, "PubDate").trim());
            // URI
            airs.setUri(XmlUtils.getChildText(root, "Uri").trim());
            // Action
            temp = XmlUtils.getChildText(root, "Action").trim();
            // A blank Action stores -1, which the dialog's switch treats as its default case.
            if ((temp != null) && (temp.length() > 0)) {
                airs.setAction(Integer.parseInt(temp));
            } else {
                airs.setAction(-1);
            }
            // Verb
            temp = XmlUtils.getChildText(root, "Verb");
            // A missing or blank verb defaults to "OK", matching the dialog's own fallback label.
            if ((temp != null) &&(temp.trim().length() > 0)) {
                airs.setVerb(temp.trim());
            } else {
                airs.setVerb("OK");
            }

            return airs;

        } catch (Exception e) {
            System.out.println(e.getMessage());
            return null;
        }
    }

    @Override
    public Element createElement(Document doc, Object source) {
        Element eleAnn = null;
        Element eleAnnID = null;
        Element eleTitle = null;
        Element eleDetail = null;
        Element eleExtrasTitle = null;
        Element eleExtrasDetail = null;
        Element elePubDate = null;
        Element eleUri = null;
        Element eleAction = null;
        Element eleVerb = null;

        final Announcement ai = (Announcement) source;

        // Every field is written. Action is written as decimal text, for example "-1" for one
        // parsed from a blank element.
        eleAnn = doc.createElement("Anouncement");
        eleAnnID = doc.createElement("AnouncementID");
        eleAnnID.appendChild(doc.createTextNode(ai.getAnnouncementId()));
        eleAnn.appendChild(eleAnnID);

        eleTitle = doc.createElement("Title");
        eleTitle.appendChild(doc.createTextNode(ai.getTitle()));
        eleAnn.appendChild(eleTitle);

        eleDetail = doc.createElement("Detail");
        eleDetail.appendChild(doc.createTextNode(ai.getDetail()));
        eleAnn.appendChild(eleDetail);

        eleExtrasTitle = doc.createElement("ExtrasTitle");
        eleExtrasTitle.appendChild(doc.createTextNode(ai.getExtrasTitle()));
        eleAnn.appendChild(eleExtrasTitle);

        eleExtrasDetail = doc.createElement("ExtrasDetail");
        eleExtrasDetail.appendChild(doc.createTextNode(ai.getExtrasDetail()));
        eleAnn.appendChild(eleExtrasDetail);

        elePubDate = doc.createElement("PubDate");
        elePubDate.appendChild(doc.createTextNode(ai.getPubDate()));
        eleAnn.appendChild(elePubDate);

        // URI
        eleUri = doc.createElement("Uri");
        eleUri.appendChild(doc.createTextNode(ai.getUri()));
        eleAnn.appendChild(eleUri);

        // Action
        eleAction = doc.createElement("Action");
        eleAction.appendChild(doc.createTextNode(String.valueOf(ai.getAction())));
        eleAnn.appendChild(eleAction);

        // Verb
        eleVerb = doc.createElement("Verb");
        eleVerb.appendChild(doc.createTextNode(ai.getVerb()));
        eleAnn.appendChild(eleVerb);

        return eleAnn;
    }

}
