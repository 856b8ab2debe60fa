/*
 * Builds ReplaceRule and PatternRule objects from small XML snippets, then checks what apply
 * returns and what it adds to a shared items list. Two flags drive the outcome. IsOptimizeParent
 * decides whether apply's result becomes the returned text. IsReturnResult decides whether that
 * result is also added to items. Without IsOptimizeParent, the input comes back unchanged.
 */
package com.alvotra.feed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;

/** The Replace and Peek rules that find a video in a dailymotion or vk page. */
@RunWith(RobolectricTestRunner.class)
public class FeedRuleTest {

    private static Element element(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    /**
     * The arguments are pasted into the XML without escaping, so they must not contain markup
     * characters. The booleans become the text true or false.
     */
    private static FeedRule replace(String oldString, String newString, boolean optimizeParent, boolean returnResult) throws Exception {
        ReplaceRule rule = new ReplaceRule();
        rule.parse(element("<Replace><OldString>" + oldString + "</OldString><NewString>" + newString + "</NewString><IsOptimizeParent>"
                + optimizeParent + "</IsOptimizeParent><IsReturnResult>" + returnResult + "</IsReturnResult></Replace>"));
        return rule;
    }

    private static FeedRule peek(String pattern, boolean optimizeParent, boolean returnResult) throws Exception {
        PatternRule rule = new PatternRule();
        rule.parse(element("<Peek><Pattern>" + pattern + "</Pattern><IsOptimizeParent>" + optimizeParent
                + "</IsOptimizeParent><IsReturnResult>" + returnResult + "</IsReturnResult></Peek>"));
        return rule;
    }

    @Test
    public void replaceHandsOnTheReplacedTextOnlyWhenItOptimizesTheParent() throws Exception {
        List<Object> items = new ArrayList<>();
        // Optimize only: the replaced text comes back and nothing is added to items.
        assertEquals("a/b", replace("\\/", "/", true, false).apply("a\\/b", items));
        assertEquals(0, items.size());
        // Return only: apply gives back its input unchanged, and the replaced text a/b is added to
        // items.
        assertEquals("a\\/b", replace("\\/", "/", false, true).apply("a\\/b", items));
        assertEquals("a/b", items.get(0));
    }

    @Test
    public void peekNarrowsToItsMatchAndReturnsIt() throws Exception {
        List<Object> items = new ArrayList<>();
        String page = "<source src=\"http://v/1.720.mp4\"><source src=\"http://v/1.480.mp4\">";
        // This pattern matches only the second source's attribute. Because the rule optimizes the
        // parent, that match becomes the text the next rule gets.
        String narrowed = peek("src=\"[^\"]+\\.480\\.mp4\"", true, false).apply(page, items);
        assertEquals("src=\"http://v/1.480.mp4\"", narrowed);
        // Return only again: the text passes through unchanged, and the link found inside it
        // becomes the first item.
        assertEquals(narrowed, peek("http://[^\"]+", false, true).apply(narrowed, items));
        assertEquals("http://v/1.480.mp4", items.get(0));
        // No match: the text goes on as it was and nothing is returned.
        assertEquals(page, peek("youtube", true, true).apply(page, items));
        // Still one item, so the failed match added nothing.
        assertEquals(1, items.size());
    }
}
