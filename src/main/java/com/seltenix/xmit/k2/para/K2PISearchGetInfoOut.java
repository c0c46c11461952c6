/*
 * Decodes search statistics: three ints into long fields, a short error count followed by that
 * many codes and then that many names, and a length-prefixed action byte block.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Out Parameters for PISearchGetInfo method
 *
 */
public class K2PISearchGetInfoOut extends com.seltenix.rpc.transport.RPCOut {

    public long _searchTime;
    public long _numHits;
    public long _numProc;
    public short[] _errorPICodes;
    public short _errorPICount;
    public String[] _errorPINames;
    public int _actionDataSize;

    public byte[] _actionData;

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        _searchTime = xis.readInt();
        _numHits = xis.readInt();
        _numProc = xis.readInt();
        // The count is kept in _errorPICount and also sizes both arrays, e.g. 2 reads two shorts
        // then two strings.
        int errorPICount = _errorPICount = xis.readShort();

        short[] errorPICodes = new short[errorPICount];
        for(int ii = 0; ii < errorPICount; ii++)
            errorPICodes[ii] = xis.readShort();

        String[] errorPINames = new String[errorPICount];
        for(int ii = 0; ii < errorPICount; ii++)
            errorPINames[ii] = xis.readString();

        _actionDataSize = xis.readInt();
        _actionData = xis.readBytes(_actionDataSize);

        // The arrays are published only after the whole read finishes.
        _errorPICodes = errorPICodes;
        _errorPINames = errorPINames;
    }
}
