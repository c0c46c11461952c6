package com.seltenix.search;

/**
 * A highlighter with the given start and end tags, e.g. "&lt;b&gt;" and "&lt;/b&gt;".
 */
public class GenericHighlighter implements Highlighter {

    private String _startTag;
    private String _endTag;

    public GenericHighlighter(String startTag, String endTag) {
        _startTag = startTag;
        _endTag = endTag;
    }

    public String getStartTag() {
        return _startTag;
    }

    public String getEndTag() {
        return _endTag;
    }
}
