package com.seltenix.xmit.k2;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Base class for K2 method args, providing the service, method and
 * ticketSpec of the RPC call.
 *
 */
public abstract class K2RPCArg extends RPCArg {
    /**
     * The service defaults to null, and none of the subclasses shown override it.
     */
    public String getService() {
        return null;
    }

    /**
     * Each subclass writes its arguments in a fixed order, and the receiver reads them back in
     * that same order.
     */
    public abstract void sendViaXmit(XmitOutputStream stream)
        throws IOException, StreamException;

    /**
     * Names the remote method. The para argument classes return numeric strings here.
     */
    public abstract String getMethod();

    /**
     * The default ticket spec is 0. K2ODKPIPopulateArg overrides it with 1.
     */
    public short getTicketSpec() {
        return 0;
    }
}
