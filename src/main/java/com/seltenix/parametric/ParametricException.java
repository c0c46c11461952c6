package com.seltenix.parametric;

/**
 * General exception of Parametric Searching package.
 */
public class ParametricException extends Exception {

    /**
    * creates an exception with the given message.
    */
    public ParametricException(String message) {
        // ParametricIOException extends this class, so catch the IO subclass first when handling
        // both.
        super(message);
    }

}
