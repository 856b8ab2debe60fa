/*
 * Background task that fetches another XML rule file and converts it into an ordered list of
 * FeedRule objects: Replace elements become ReplaceRule, Peek elements become PatternRule, and
 * each rule configures itself from its element. Only direct children of the first document node
 * are read.
 */
package com.alvotra.feed;

import com.alvotra.rss.network.CallbackTask;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.util.WebUtils;

import java.io.ByteArrayInputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Task for loading the Vk rules
 */
public class VkTask extends CallbackTask {

	protected FeedResult fetch(Void... params) {
		FeedResult result = new FeedResult();
		result.setStatus(FeedStatus.Disconnected);
		try {
			String url = "http://feeds.example/vk.xml";
			byte[] bytes = WebUtils.downloadBytes(url);

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(new ByteArrayInputStream(bytes));
			NodeList nodeList = doc.getChildNodes();

			// Child elements of the first node are walked in order, which keeps the rules in the
			// order the file lists them.
			nodeList = nodeList.item(0).getChildNodes();
			List items = new LinkedList();

			if (nodeList != null) {
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node node = nodeList.item(i);

					if (node.getNodeType() == Node.ELEMENT_NODE) {
						FeedRule rule = null;
						Element element = (Element)node;

						if (element.getNodeName().equals("Replace")) {
							rule = new ReplaceRule();
						}
						else if (element.getNodeName().equals("Peek")) {
							rule = new PatternRule();
						}

						// Other element names, non-element nodes and rules whose parse fails are
						// left out without stopping the loop.
						if (rule != null && rule.parse(element)) {
							items.add(rule);
						}
					}
				}
			}

			result.setItems(items);
			// Success is set only after the list is built; any earlier failure leaves Disconnected
			// and no items.
			result.setStatus(FeedStatus.Success);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetch();
	}

}
