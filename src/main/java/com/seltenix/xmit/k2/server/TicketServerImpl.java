/*
 * Decodes one server entry from the stream, filling its public fields in place with three strings
 * and two shorts. ServerGetInfoOut creates one instance for each listed server.
 */
package com.seltenix.xmit.k2.server;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * A K2 server as the server info lists it.
 */
public class TicketServerImpl extends RPCOut
{
    public String serverSpec;
    public String serverAlias;
    public short numThreads;
    public short state;
    public String description;

    public void receiveViaXmit(XmitInputStream is)
        throws IOException, StreamException
    {
        // The reads follow the fixed wire order spec, alias, threads, state, description;
        // reordering them would misalign this record and every later one.
        serverSpec = is.readString();
        serverAlias = is.readString();
        numThreads = is.readShort();
        state = is.readShort();
        description = is.readString();
    }
}
