/*
 * Regex rule that finds the first match of its pattern in the content, optionally records it, and
 * optionally narrows the content to it for later rules.
 */
package com.alvotra.feed;

import com.alvotra.xml.util.XmlUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

public class PatternRule extends FeedRule {

	private String pattern;
	private boolean optimizeParent;
	private boolean returnResult;

	@Override
	public String apply(String content, List items) {
		// Only the first match counts; e.g. pattern id=\d+ over "x id=42 id=7" yields id=42, and
		// with no match the content passes through unchanged and nothing is recorded.
		Matcher matcher = Pattern.compile(this.pattern).matcher(content);

		if (matcher.find()) {
			String result = content.substring(matcher.start(), matcher.end());

			if (this.returnResult) {
				items.add(result);
			}
			if (this.optimizeParent) {
				content = result;
			}
		}

		return content;
	}

	@Override
	public boolean parse(Element element) {
		boolean result = true;

		try {
			this.pattern = XmlUtils.getChildText(element, "Pattern").trim();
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
