/*
 * Base of call results that travel only one way: subclasses read their fields from the reply in
 * receiveViaXmit, and sendViaXmit refuses to run.
 */
package com.seltenix.rpc.transport;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * The result of a remote call: it reads itself from the reply.
 */
public abstract class RPCOut implements Xmitable
{
    protected RPCOut()
    {
    }

    public abstract void receiveViaXmit(XmitInputStream is)
        throws IOException, StreamException;

    /**
     * Writing a result throws a RuntimeException rather than sending nothing.
     */
    public void sendViaXmit(XmitOutputStream os)
        throws IOException, StreamException
    {
        throw new java.lang.RuntimeException("not meant to be sent.");
    }
}
