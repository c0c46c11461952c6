package com.seltenix.xmit;

/**
 * Thrown when the data on an xmit stream does not have the expected form.
 */
public class StreamException extends Exception
{
    public StreamException(String msg)
    {
        super(msg);
    }
}
