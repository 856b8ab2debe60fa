package com.alvotra.f.parse;

import org.w3c.dom.Element;

/**
 * Parse a DOM {@link org.w3c.dom.Element} into an object graph.
 */
public interface ElementParser {

    /**
     * Parse the provided element into an object graph.
     *
     * @param element the element to parse
     *
     * @return the parsed object graph
     */
    public Object parse(Element element);
}
