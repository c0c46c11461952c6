/*
 * Unchecked exception that carries only a message, for parametric failures.
 */
package com.seltenix.parametric;

public class ParametricRuntimeException extends RuntimeException {

    public ParametricRuntimeException(String s) {
        super(s);
    }

}
