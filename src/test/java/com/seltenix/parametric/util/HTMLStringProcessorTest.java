/*
 * Checks that replaceSubstring replaces every occurrence and that an empty search string leaves
 * the input unchanged.
 */
package com.seltenix.parametric.util;

import junit.framework.TestCase;

public class HTMLStringProcessorTest extends TestCase {

    public void testReplaceSubstring() {
        assertEquals("a&lt;b&lt;", HTMLStringProcessor.replaceSubstring("a<b<", "<", "&lt;"));
        assertEquals("abc", HTMLStringProcessor.replaceSubstring("abc", "", "x"));
    }
}
