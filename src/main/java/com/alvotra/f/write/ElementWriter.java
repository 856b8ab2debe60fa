package com.alvotra.f.write;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Write an object graph to DOM {@link org.w3c.dom.Element}.
 */
public interface ElementWriter {

    /**
     * Write the provided object to an element.
     *
     * @param document the document the element will be a part of
     * @param object the object to write to the element
     *
     * @return the created element
     */
    public Element createElement(Document document, Object object);
}
