/*
 * Reads count-prefixed selections, then count-prefixed browse sets, and copies each selection's
 * enum string into the set at the same index.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Output results for PIBrowse
 *
 */

public class K2PIBrowseOut extends com.seltenix.rpc.transport.RPCOut {
    public com.seltenix.xmit.k2.para.K2PIBrowseSet[] _browseSet;
    public K2PIBrowseSelect _origSelection[];

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
		// A count of 0 leaves an empty array and no objects are read.
		int count = xis.readInt();
        _origSelection = new K2PIBrowseSelect[count];
        for(int ii = 0; ii < count; ii++){
            _origSelection[ii] = new K2PIBrowseSelect();
            xis.readObject(_origSelection[ii]);
        }

		count = xis.readInt();
        _browseSet = new K2PIBrowseSet[count];

        for(int ii = 0; ii < count; ii++){
            _browseSet[ii] = new K2PIBrowseSet();
            xis.readObject(_browseSet[ii]);
        }

		// Fill in enum strings
		for(int ii = 0; ii < count; ii++){
			// Pairing is by position, so set i needs a selection at index i.
			_browseSet[ii]._selection = _origSelection[ii]._enumString;
		}
    }
}
