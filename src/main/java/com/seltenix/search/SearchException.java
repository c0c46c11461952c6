package com.seltenix.search;

/**
 * Thrown when a search or a fetch of its results fails.
 */
public class SearchException extends Exception {

    public SearchException(String message) {
        super(message);
    }
}
