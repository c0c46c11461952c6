package com.seltenix.xmit;

/**
 * An error that the server answered to a call, with the server's code.
 */
public class ServerException extends Exception
{
    private int _code;

    public ServerException(String msg)
    {
        this(0, msg);
    }

    public ServerException(int code, String msg)
    {
        super(msg);
        _code = code;
    }

    public int getCode()
    {
        return _code;
    }
}
