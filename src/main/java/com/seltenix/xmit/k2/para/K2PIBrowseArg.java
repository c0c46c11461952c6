/*
 * Writes the browse arguments: the index-name array, the search handle, the character map and then
 * the selection array, or an int 0 when there is none.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Parameters for PIBrowse method
 *
 */


public class K2PIBrowseArg extends K2ParaArg {
	public String _charMap;
	/**
	 * Created eagerly so a handle object exists to send even if the caller sets nothing.
	 */
	public com.seltenix.xmit.k2.para.PISearchHandle _search = new PISearchHandle();
	public com.seltenix.xmit.k2.para.K2PIBrowseSelect[] _selectArray;
	public String _piArray[];

	public K2PIBrowseArg() {
    }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
        xos.writeArray(_piArray);
        xos.writeObject(_search);
        xos.writeString(_charMap);
        if(_selectArray != null)
        	xos.writeArray(_selectArray);
        else
        	xos.writeInt(0);
    }


	public String getMethod() {
        return "1001";
    }


	public short getTicketSpec() {
    	return 1;
    }


}
// End of public class K2PIBrowseArg
