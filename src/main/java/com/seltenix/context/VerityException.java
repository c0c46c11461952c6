package com.seltenix.context;

/**
 * Base of the SDK's checked exceptions that carry a server code.
 */
public class VerityException extends Exception
{
    private int _code;

    public VerityException()
    {
        super();
    }

    public VerityException(String msg)
    {
        super(msg);
    }

    public VerityException(int code, String msg)
    {
        super(msg);
        _code = code;
    }

    public int getCode()
    {
        return _code;
    }
}
