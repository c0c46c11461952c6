/*
 * Builds the server info request, whose only payload is the char map name written as one string.
 */
package com.seltenix.xmit.k2.server;

import com.seltenix.rpc.transport.k2.K2RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Argument of K2BaseService.getServerInfo.
 */
public class ServerGetInfoArg extends K2RPCArg
{
    /**
     * Must be set before sending, because sendViaXmit writes whatever this holds.
     */
    public String _charSet;

    public void sendViaXmit(XmitOutputStream os)
        throws IOException, StreamException
    {
        os.writeString(_charSet);
    }

    public String getMethod()
    {
        return "500";
    }
}
