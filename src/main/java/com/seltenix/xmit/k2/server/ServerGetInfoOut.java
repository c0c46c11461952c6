/*
 * Reads the server info reply: a count, then that many server records. Each record is decoded into
 * a fresh TicketServerImpl through the stream's readObject.
 */
package com.seltenix.xmit.k2.server;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Result of K2BaseService.getServerInfo: the servers that the K2 server
 * knows, itself first.
 */
public class ServerGetInfoOut extends RPCOut
{
    public TicketServerImpl[] _serverList;

    public void receiveViaXmit(XmitInputStream is)
        throws IOException, StreamException
    {
        int count = is.readInt();
        // Checked here so that a bad count fails as an IOException instead of a
        // NegativeArraySizeException.
        if (count < 0)
            throw new IOException("Invalid server count: " + count);
        _serverList = new TicketServerImpl[count];
        for (int i = 0; i < count; i++) {
            // Each slot is filled before readObject is called, because readObject is handed an
            // existing object to populate.
            _serverList[i] = new TicketServerImpl();
            is.readObject(_serverList[i]);
        }
    }
}
