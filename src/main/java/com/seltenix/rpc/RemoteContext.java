package com.seltenix.rpc;

import com.seltenix.context.Context;
import com.seltenix.services.k2.K2ServiceRegistry;

/**
 * A context whose services run on a remote K2 server.
 */
public class RemoteContext implements Context
{
    private String _host = "localhost";
    private int _port = 9920;
    private String _charSet = "utf8";
    private Ticket _ticket;
    private int _timeout = 60;
    private String _encryption;

    public K2ServiceRegistry getServiceRegistry()
    {
        return new K2ServiceRegistry(this);
    }

    /** @param spec the server as "host:port", or a host on the current port */
    public void setServerSpec(String spec)
    {
        int colon = spec.lastIndexOf(':');
        if (colon < 0)
            _host = spec;
        else
            setServerSpec(spec.substring(0, colon), Integer.parseInt(spec.substring(colon + 1).trim()));
    }

    public void setServerSpec(String host, int port)
    {
        _host = host;
        _port = port;
    }

    public String getHost()
    {
        return _host;
    }

    public int getPort()
    {
        return _port;
    }

    public void setCharSet(String charSet)
    {
        _charSet = charSet;
    }

    public String getCharSet()
    {
        return _charSet;
    }

    public void setTicket(Ticket ticket)
    {
        _ticket = ticket;
    }

    public Ticket getTicket()
    {
        return _ticket;
    }

    public void setEncryption(String key)
    {
        _encryption = key;
    }

    public String getEncryption()
    {
        return _encryption;
    }

    /** @param seconds how long a call may wait for the server */
    public void setTimeout(int seconds)
    {
        _timeout = seconds;
    }

    public int getTimeout()
    {
        return _timeout;
    }
}
