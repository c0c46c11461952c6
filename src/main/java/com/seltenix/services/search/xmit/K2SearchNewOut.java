package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 *  Output for a new search request operation
 */
public class K2SearchNewOut extends RPCOut
{
    /**
     * search handle for this search request
     */
    public String _handle;

    /**
     * The reply body is a single string, the handle; nothing else is read from the stream.
     */
    public void receiveViaXmit( XmitInputStream is ) throws IOException, StreamException
    {
        _handle = is.readString();
    }
}
