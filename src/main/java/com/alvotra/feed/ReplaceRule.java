/*
 * Literal text substitution rule: it replaces every occurrence of one string with another, may
 * record the replaced text, and decides whether later rules see that text or the original.
 */
package com.alvotra.feed;

import com.alvotra.xml.util.XmlUtils;

import java.util.List;

import org.w3c.dom.Element;

public class ReplaceRule extends FeedRule {

	private String oldString;
	private String newString;
	private boolean optimizeParent;
	private boolean returnResult;

	@Override
	public String apply(String content, List items) {
		// Not a regex: replacing "-" with "/" turns a-b-c into a/b/c.
		String result = content.replace(this.oldString, this.newString);

		if (this.returnResult) {
			items.add(result);
		}

		return this.optimizeParent ? result : content;
	}

	@Override
	public boolean parse(Element element) {
		boolean result = true;

		try {
			// Because of trimming, leading or trailing spaces in either string cannot be
			// expressed.
			this.oldString = XmlUtils.getChildText(element, "OldString").trim();
			this.newString = XmlUtils.getChildText(element, "NewString").trim();
			this.optimizeParent = Boolean.parseBoolean(XmlUtils.getChildText(element, "IsOptimizeParent").trim());
			this.returnResult = Boolean.parseBoolean(XmlUtils.getChildText(element, "IsReturnResult").trim());
		}
		catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

}
