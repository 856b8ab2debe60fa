/*
 * Holds one announcement, and is Serializable so that AnnouncementDialog can get it from its
 * Bundle arguments. AnnouncementParser fills it from XML and writes it back to XML.
 */
package com.alvotra.announcement;

import java.io.Serializable;

public class Announcement implements Serializable {
    private String announcementId;
    private String uri;
    private String title;
    private String detail;
    /**
     * AnnouncementParser stores "" instead of null in both extras fields when the XML child is
     * missing or blank.
     */
    private String extrasTitle;
    private String extrasDetail;
    private String pubDate;
    /**
     * Picks the dialog button's behaviour. 1001 opens the uri, 1002 hands title, detail and uri to
     * AnnouncementClickListener, and any other value gets a plain OK button. That includes the -1
     * the parser sets for a blank Action.
     */
    private int action;
    /**
     * Label for the dialog's positive button. The parser sets "OK" when the XML value is missing
     * or blank.
     */
    private String verb;

    public Announcement() {

    }

    public String getTitle() {
        return title;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getAction() {
        return action;
    }

    public void setVerb(String verb) {
        this.verb = verb;
    }

    public String getVerb() {
        return verb;
    }

    public void setExtrasTitle(String extrasTitle) {
        this.extrasTitle = extrasTitle;
    }

    public String getExtrasTitle() {
        return extrasTitle;
    }

    public void setExtrasDetail(String extrasDetail) {
        this.extrasDetail = extrasDetail;
    }

    public String getExtrasDetail() {
        return extrasDetail;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setAnnouncementId(String announcementId) {
        this.announcementId = announcementId;
    }

    public String getAnnouncementId() {
        return announcementId;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
