package com.seltenix.parametric;

/**
 * Exception thrown by Parametric Searching package due to I/O failures.
 */
public class ParametricIOException extends ParametricException {

    /**
    * creates an exception with the given message.
    */
    public ParametricIOException(String message) {
        // Only the message of the wrapped failure is carried; the cause is not attached.
        super(message);
    }
}
