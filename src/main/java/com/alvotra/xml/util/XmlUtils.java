/*
 * Stores lists of objects as XML files through DOM. writeList makes one child of an Items root per
 * object, and ElementWriter chooses the element name. readList and parse rebuild objects from
 * every element with a given tag, so the tag passed back has to be the name the writer used, e.g.
 * Category for the bookmark folder list. getText and getChildText read the value of one direct
 * child.
 */
package com.alvotra.xml.util;

import com.alvotra.f.parse.ElementParser;
import com.alvotra.f.write.ElementWriter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads and writes lists of elements with an ElementParser / ElementWriter. Factories are made per
 * call, so it can be used from background threads.
 */
public final class XmlUtils {

	/**
	 * Text of the first direct child element named name, or "" when there is none.
	 */
	public static String getChildText(Element parent, String name) {
		String text = getText(parent, name);
		return text == null ? "" : text;
	}

	/**
	 * Text of the first direct child element named name, or null when there is none.
	 */
	public static String getText(Element parent, String name) {
		// Only direct children are checked, so a matching name deeper in the tree is ignored.
		// getTextContent also joins the text of any elements nested inside the match.
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName()))
				return child.getTextContent();
		}
		return null;
	}

	/**
	 * Parses every element named tag, at any depth and in document order, into a new list. Null
	 * results of the parser are left out. Parse and IO errors propagate.
	 */
	public static List parse(String tag, ElementParser parser, InputStream in) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		// Searches the whole document, root included, in document order.
		NodeList elements = doc.getElementsByTagName(tag);
		List result = new LinkedList();
		for (int i = 0; i < elements.getLength(); i++) {
			Object item = parser.parse((Element) elements.item(i));
			// A parser can return null to drop an element, so the list may be shorter than the
			// number of matching elements.
			if (item != null)
				result.add(item);
		}
		return result;
	}

	/**
	 * parse() of the file at path; the file must exist.
	 */
	public static List readList(String tag, ElementParser parser, String path) throws Exception {
		InputStream in = new FileInputStream(path);
		try {
			return parse(tag, parser, in);
		} finally {
			// Closed even when parsing throws; the exception still reaches the caller.
			in.close();
		}
	}

	/**
	 * Writes the items under a root "Items" element, UTF-8 with a declaration, replacing the file
	 * at path. readList(tag, parser, path) reads them back.
	 */
	public static void writeList(List items, ElementWriter writer, String path) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("Items");
		doc.appendChild(root);
		// Items are written in list order, and readList gives them back in that order. An empty
		// list writes an Items root with no children.
		for (Object item : items)
			root.appendChild(writer.createElement(doc, item));

		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
		// Opening the stream truncates an existing file before transform runs, so a failed
		// transform leaves the file without its old content.
		FileOutputStream out = new FileOutputStream(path);
		try {
			transformer.transform(new DOMSource(doc), new StreamResult(out));
		} finally {
			// Closed whether or not transform succeeds.
			out.close();
		}
	}
}
