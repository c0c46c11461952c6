package com.seltenix.rpc.transport;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * The argument of a remote call: it names its method and ticket spec and
 * writes itself to the request.
 */
public abstract class RPCArg
{
    public abstract void sendViaXmit(XmitOutputStream os)
        throws IOException, StreamException;

    /** @return the method id, as a number string */
    public abstract String getMethod();

    /** @return 0 when the call carries no ticket, else the ticket kind */
    public abstract short getTicketSpec();

    /** @return the service name, or null where the skeleton names it */
    public String getService()
    {
        return null;
    }
}
