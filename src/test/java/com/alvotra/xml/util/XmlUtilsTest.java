/*
 * Plain JUnit tests of XmlUtils: child-text lookups on parsed elements, writing a list to a file
 * and reading it back, and parsing feeds with AnnouncementParser and CategorySourceParser. parse
 * takes the name of the elements to collect, an ElementParser that turns each match into an
 * object, and a stream; in these feeds, items the parser rejects are missing from the result.
 * writeList and readList share one AnnouncementParser and a file inside a TemporaryFolder that is
 * new for each test.
 */
package com.alvotra.xml.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvotra.announcement.Announcement;
import com.alvotra.announcement.AnnouncementParser;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.Tab;
import com.alvotra.rss.model.parser.CategorySourceParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class XmlUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Encodes as UTF-8, so the non-ASCII text in the XML reaches the parser unchanged.
     */
    private static InputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Fills every Announcement field, several of them from the id, so a round trip shows each
     * field survives.
     */
    private static Announcement announcement(String id, String title) {
        Announcement a = new Announcement();
        a.setAnnouncementId(id);
        a.setTitle(title);
        a.setDetail("Chi tiết " + id);
        a.setExtrasTitle("Thêm");
        a.setExtrasDetail("Thêm chi tiết");
        a.setPubDate("2015-03-01T08:00:00");
        a.setUri("http://news.example/" + id);
        a.setAction(1001);
        a.setVerb("Xem");
        return a;
    }

    @Test
    public void childTextReadsDirectChildrenOnlyWithEmptyOrNullWhenAbsent() throws Exception {
        // An identity ElementParser returns each matching Element itself, so the text helpers can
        // be called on it directly.
        ElementParser self = e -> e;
        Element item = (Element) XmlUtils.parse("Item", self,
                xml("<Item><Inner><Title>deep</Title></Inner><Code> 7 </Code></Item>")).get(0);

        // Both helpers return a direct child's text with its surrounding spaces kept.
        assertEquals(" 7 ", XmlUtils.getChildText(item, "Code"));
        assertEquals(" 7 ", XmlUtils.getText(item, "Code"));
        // Title is only a grandchild, so getChildText gives an empty string and getText gives
        // null; neither looks deeper than one level.
        assertEquals("", XmlUtils.getChildText(item, "Title"));
        assertNull(XmlUtils.getText(item, "Title"));
    }

    @Test
    public void writtenListReadsBackInOrderAsUtf8WithDeclaration() throws Exception {
        // newFile creates the file up front, so writeList writes over a file that already exists.
        String path = tmp.newFile("announcement.xml").getPath();
        AnnouncementParser parser = new AnnouncementParser();

        XmlUtils.writeList(Arrays.asList(announcement("1", "Tin một"), announcement("2", "Tin hai")), parser, path);

        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        // The output starts with an XML declaration naming UTF-8 and wraps the entries in Items.
        assertTrue(text.startsWith("<?xml") && text.contains("encoding=\"UTF-8\"") && text.contains("<Items>"));
        // The element name Anouncement, spelled this way, is the one the written entries are found
        // under.
        List items = XmlUtils.readList("Anouncement", parser, path);
        assertEquals(2, items.size());
        Announcement a = (Announcement) items.get(0);
        assertEquals("1", a.getAnnouncementId());
        assertEquals("Tin một", a.getTitle());
        assertEquals("Chi tiết 1", a.getDetail());
        assertEquals("Thêm", a.getExtrasTitle());
        assertEquals("Thêm chi tiết", a.getExtrasDetail());
        assertEquals("2015-03-01T08:00:00", a.getPubDate());
        assertEquals("http://news.example/1", a.getUri());
        assertEquals(1001, a.getAction());
        assertEquals("Xem", a.getVerb());
        assertEquals("2", ((Announcement) items.get(1)).getAnnouncementId());
    }

    @Test
    public void writeListOverwritesTheFile() throws Exception {
        String path = tmp.newFile("announcement.xml").getPath();
        AnnouncementParser parser = new AnnouncementParser();
        XmlUtils.writeList(Arrays.asList(announcement("1", "a"), announcement("2", "b")), parser, path);

        // A second write of one item replaces both earlier items rather than adding to them.
        XmlUtils.writeList(Collections.singletonList(announcement("3", "c")), parser, path);
        List items = XmlUtils.readList("Anouncement", parser, path);
        assertEquals(1, items.size());
        assertEquals("3", ((Announcement) items.get(0)).getAnnouncementId());

        // An empty list still writes a file that reads back as an empty list.
        XmlUtils.writeList(new ArrayList(), parser, path);
        assertTrue(XmlUtils.readList("Anouncement", parser, path).isEmpty());
    }

    @Test
    public void announcementFeedDefaultsOptionalFieldsAndDropsBadItems() throws Exception {
        // Three items: 5 is complete; 6 lacks the extras and Verb and has an empty Action; 7 has
        // text as its Action and p as its PubDate.
        List items = XmlUtils.parse("Anouncement", new AnnouncementParser(), xml("<ArrayOfAnouncement>"
                + "<Anouncement><AnouncementID>5</AnouncementID><Title>Cập nhật</Title><Detail>Bản mới</Detail>"
                + "<ExtrasTitle>Ghi chú</ExtrasTitle><ExtrasDetail>Xem thêm</ExtrasDetail><PubDate>2015-03-02</PubDate>"
                + "<Uri>http://news.example/app</Uri><Action>1001</Action><Verb>Tải</Verb></Anouncement>"
                + "<Anouncement><AnouncementID>6</AnouncementID><Title>T</Title><Detail>D</Detail>"
                + "<PubDate>2015-03-03</PubDate><Uri>u</Uri><Action></Action></Anouncement>"
                + "<Anouncement><AnouncementID>7</AnouncementID><Title>T</Title><Detail>D</Detail>"
                + "<PubDate>p</PubDate><Uri>u</Uri><Action>share</Action></Anouncement>"
                + "</ArrayOfAnouncement>"));

        // Item 7 is dropped, while item 6 is kept despite its empty Action.
        assertEquals(2, items.size());
        Announcement full = (Announcement) items.get(0);
        assertEquals("5", full.getAnnouncementId());
        assertEquals("Cập nhật", full.getTitle());
        assertEquals("Bản mới", full.getDetail());
        assertEquals("Ghi chú", full.getExtrasTitle());
        assertEquals("Xem thêm", full.getExtrasDetail());
        assertEquals("2015-03-02", full.getPubDate());
        assertEquals("http://news.example/app", full.getUri());
        assertEquals(1001, full.getAction());
        assertEquals("Tải", full.getVerb());
        Announcement bare = (Announcement) items.get(1);
        // Missing extras default to empty strings, the empty Action to -1 and the missing Verb to
        // OK.
        assertEquals("", bare.getExtrasTitle());
        assertEquals("", bare.getExtrasDetail());
        assertEquals(-1, bare.getAction());
        assertEquals("OK", bare.getVerb());
    }

    @Test
    public void categorySourceFeedAtAnyDepthCountsMissingIsActiveAsActive() throws Exception {
        // The CategorySource elements sit under Response and Data, so parse finds matching names
        // below the root at any depth.
        List items = XmlUtils.parse("CategorySource", new CategorySourceParser(), xml("<Response><Data>"
                + "<CategorySource><CategoryID>12</CategoryID><CategoryName>Thể thao</CategoryName>"
                + "<PaperName>Báo A</PaperName><IsActive>false</IsActive></CategorySource>"
                + "<CategorySource><CategoryID>13</CategoryID><CategoryName>Xã hội</CategoryName>"
                + "<PaperName>Báo B</PaperName></CategorySource>"
                + "<CategorySource><CategoryID>x</CategoryID><CategoryName>n</CategoryName>"
                + "<PaperName>p</PaperName></CategorySource>"
                + "</Data></Response>"));

        // The third source, whose CategoryID is not a number, is dropped.
        assertEquals(2, items.size());
        Tab first = (Tab) items.get(0);
        // CategoryID becomes the index, CategoryName the label, PaperName the url, and IsActive
        // false gives a tab that is not selected.
        assertEquals(12, first.getIndex());
        assertEquals("Thể thao", first.getLabel());
        assertEquals("Báo A", first.getUrl());
        assertFalse(first.isSelected());
        // The second source has no IsActive and counts as selected.
        assertTrue(((Tab) items.get(1)).isSelected());
    }
}
