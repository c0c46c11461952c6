/*
 * Requests one page of results for an earlier search, named by a handle such as the one
 * K2SearchNewOut reads; sendViaXmit writes _docStart, _docPage and _searchHandle in that order.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.k2.K2RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 *  Argument class used for receiving results from a search request.
 */
public class K2SearchRecvArg extends K2RPCArg
{
    public long _docStart;
    public long _docPage;
    public String _searchHandle;

    public K2SearchRecvArg() {}

    public void sendViaXmit( XmitOutputStream os ) throws IOException, StreamException
    {
	   os.writeUInt(_docStart);
	   os.writeUInt(_docPage);
	   os.writeString(_searchHandle);
    }

    public String getMethod() { return "514"; }

    public short getTicketSpec() { return 2; }

}
