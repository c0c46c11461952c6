package com.seltenix.search.document.impl;

import com.seltenix.search.document.Field;

import java.io.Serializable;

/**
 * A field value as the server returns it, with its score and ranges when sent.
 */
public class FieldData implements Field, Serializable {

    private String _value;
    private int _score;
    private String[] _ranges;

    public void setValue(String value) {
        _value = value;
    }

    public String getValue() {
        return _value;
    }

    public void setScore(int score) {
        _score = score;
    }

    public void setRanges(String[] ranges) {
        _ranges = ranges;
    }
}
