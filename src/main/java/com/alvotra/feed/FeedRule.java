package com.alvotra.feed;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Content transform configured from an XML element and applied in sequence to downloaded text.
 */
public abstract class FeedRule {

	public abstract String apply(String content, List items);
	public abstract boolean parse(Element element);

}
