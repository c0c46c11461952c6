package com.seltenix.parametric.view;

import com.seltenix.parametric.PIException;

/**
 * thrown if a view is used in an inappropriate manner.
 *
 */
public class PIBrowseException extends PIException {

    /**
     * overriden constructor for PIException.
     */
    public PIBrowseException() {
        // The no-message form. The String constructor passes its msg on to PIException.
        super();
    }

    /**
     * overriden constructor for PIException.
     * 
     * @param msg is the message to associate with the exception.
     */
    public PIBrowseException(String msg) {
        super(msg);
    }
}
