/*
 * Converts between an Announcement and an XML element. parse reads the element's child texts into
 * a new Announcement. createElement builds an Anouncement element with one child per field, in the
 * same order. Both methods use the same child tag names, so a rename in one must also be made in
 * the other.
 */
package com.alvotra.announcement;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.f.write.ElementWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AnnouncementParser implements ElementParser, ElementWriter {

    @Override
    public Object parse(Element root) {
        // Any failure lands in the catch, and parse then returns null, never a half-filled
        // Announcement. Examples are a null child text reaching trim() or an Action that
        // Integer.parseInt rejects.
        try {
            final Announcement announcement = new Announcement();
            // Announcement ID
            announcement.setAnnouncementId(XmlUtils.getChildText(root, "AnouncementID").trim());
            // Title, Detail, PubDate and Uri are treated as required: each is trimmed with no null
            // check.
            announcement.setTitle(XmlUtils.getChildText(root, "Title").trim());
            announcement.setDetail(XmlUtils.getChildText(root, "Detail").trim());
            String temp = XmlUtils.getChildText(root,"ExtrasTitle");
            // Optional field: null or whitespace-only text becomes "", otherwise the trimmed text
            // is stored.
            if((temp != null) && (temp.trim().length() != 0)) {
                announcement.setExtrasTitle(temp.trim());
            } else {
                announcement.setExtrasTitle("");
            }
            temp = XmlUtils.getChildText(root,"ExtrasDetail");
            if((temp != null) && (temp.trim().length() != 0)) {
                announcement.setExtrasDetail(temp.trim());
            } else {
                announcement.setExtrasDetail("");
            }
            announcement.setPubDate(XmlUtils.getChildText(root, "PubDate").trim());
            // URI
            announcement.setUri(XmlUtils.getChildText(root, "Uri").trim());
            // Action
            temp = XmlUtils.getChildText(root, "Action").trim();
            // temp is already trimmed, so only the length matters here. For example " 1001 "
            // becomes 1001, while "" gives -1, which the dialog treats as an unknown action.
            if ((temp != null) && (temp.length() > 0)) {
                announcement.setAction(Integer.parseInt(temp));
            } else {
                announcement.setAction(-1);
            }
            // Verb
            temp = XmlUtils.getChildText(root, "Verb");
            // A missing or blank Verb becomes "OK"; otherwise it is stored trimmed.
            if ((temp != null) &&(temp.trim().length() > 0)) {
                announcement.setVerb(temp.trim());
            } else {
                announcement.setVerb("OK");
            }

            return announcement;

        } catch (Exception e) {
            // Only the message is printed, and the caller gets null.
            System.out.println(e.getMessage());
            return null;
        }
    }

    /**
     * Writes every field as a text child, including the "" extras. Action is written as its
     * decimal int, so parse reads -1 back as -1.
     */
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

        // source must be an Announcement; any other type throws ClassCastException here.
        final Announcement announcement = (Announcement) source;

        eleAnn = doc.createElement("Anouncement");
        eleAnnID = doc.createElement("AnouncementID");
        eleAnnID.appendChild(doc.createTextNode(announcement.getAnnouncementId()));
        eleAnn.appendChild(eleAnnID);

        eleTitle = doc.createElement("Title");
        eleTitle.appendChild(doc.createTextNode(announcement.getTitle()));
        eleAnn.appendChild(eleTitle);

        eleDetail = doc.createElement("Detail");
        eleDetail.appendChild(doc.createTextNode(announcement.getDetail()));
        eleAnn.appendChild(eleDetail);

        eleExtrasTitle = doc.createElement("ExtrasTitle");
        eleExtrasTitle.appendChild(doc.createTextNode(announcement.getExtrasTitle()));
        eleAnn.appendChild(eleExtrasTitle);

        eleExtrasDetail = doc.createElement("ExtrasDetail");
        eleExtrasDetail.appendChild(doc.createTextNode(announcement.getExtrasDetail()));
        eleAnn.appendChild(eleExtrasDetail);

        elePubDate = doc.createElement("PubDate");
        elePubDate.appendChild(doc.createTextNode(announcement.getPubDate()));
        eleAnn.appendChild(elePubDate);

        // URI
        eleUri = doc.createElement("Uri");
        eleUri.appendChild(doc.createTextNode(announcement.getUri()));
        eleAnn.appendChild(eleUri);

        // Action
        eleAction = doc.createElement("Action");
        eleAction.appendChild(doc.createTextNode(String.valueOf(announcement.getAction())));
        eleAnn.appendChild(eleAction);

        // Verb
        eleVerb = doc.createElement("Verb");
        eleVerb.appendChild(doc.createTextNode(announcement.getVerb()));
        eleAnn.appendChild(eleVerb);

        return eleAnn;
    }

}
