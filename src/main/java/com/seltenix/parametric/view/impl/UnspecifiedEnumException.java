/*
 * Reports a field name that no loaded PI installed.
 */
package com.seltenix.parametric.view.impl;

public class UnspecifiedEnumException extends Exception
{

    UnspecifiedEnumException(String msg)
    {
        super(msg);
    }

}
