/*
 * Checked exception that carries an optional message and no other state.
 */
package com.seltenix.parametric;

/**
 * Parametric Exception class
 */

public class PIException extends Exception {

    public PIException() {
        super();
    }

    public PIException(String s) {
        super(s);
    }

}
