package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/** The Para methods takes in only sendViaXmit(). It does not have a
 *  receiveViaXmit() or a createViaXmit().
 */
public abstract class K2ParaArg extends RPCArg
{
    public abstract void sendViaXmit(XmitOutputStream os)
        throws IOException, StreamException;
    public abstract String getMethod();
    /**
     * Para requests use ticket spec 0 unless a subclass overrides this method.
     */
    public short getTicketSpec()
    {
        return 0;
    }
}
