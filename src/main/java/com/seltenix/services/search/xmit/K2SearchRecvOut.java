/*
 * Reads one page of search results in stream order: position, timing and hit counts, an error code
 * and message, the result matrix, then per-collection errors. The reads must keep the sender's
 * order.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * This class is used for getting the results
 */
public class K2SearchRecvOut extends RPCOut
{
    private int _docStart;
    private int _docPage;
    private int _searchTime;
    public  int _numHit;
    public  int _numProc;
    private short _errorCode;
    private String _errorMessage;
    public String _square[][];
    private short _errorCollCodes[];
    private String _errorCollNames[];

    public void receiveViaXmit( XmitInputStream is )
	    throws IOException, StreamException
    {
	_docStart = is.readInt();
	_docPage  = is.readInt();

	_searchTime = is.readInt();
	_numHit     = is.readInt();
	_numProc    = is.readInt();

	// read error code, and message
	_errorCode    = is.readShort();
	_errorMessage = is.readString();

	// The matrix is read only for a positive page size; with _docPage 0, _square stays null and
	// the next short is the error count.
	if (_docPage > 0) {
		_square = K2StructWire.readSquare(is);
	}

	short errorCollCount = is.readShort();
	// A zero count returns early and leaves both error arrays null.
	if (errorCollCount == 0) return;
	_errorCollCodes = new short[errorCollCount];
	for (int i=0; i<errorCollCount; i++)
	    _errorCollCodes[i] = is.readShort();

	_errorCollNames = new String[errorCollCount];
	for (int i=0; i<errorCollCount; i++)
	{
	    _errorCollNames[i] = is.readString();
	}
    }
}
