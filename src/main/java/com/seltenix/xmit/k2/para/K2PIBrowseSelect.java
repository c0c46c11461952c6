/*
 * A browse selection that travels both ways: sendViaXmit writes its fields and receiveViaXmit
 * reads them back, with the nested K2PISelectRange serialized last in both.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Class definition for K2 PIBrowse method parameter
 *
 */

public class K2PIBrowseSelect implements Xmitable {
	
    public String _name;
    public String _queryQuestion;
    public long _pageStart;
    public long _pageSize;
    public boolean _showStricts;
    public short _sortOrder;
    public String _enumString;
    public String _props[];
    public K2PISelectRange _selectRange;		 // Interface with the server.
    public int _enumDepth;

    /**
     * The range object is built here because receiveViaXmit fills the existing instance instead of
     * creating one.
     */
    public K2PIBrowseSelect() {
		_selectRange = new K2PISelectRange();
    }

    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, com.seltenix.xmit.StreamException
    {
        xos.writeString(_name);
        xos.writeString(_queryQuestion);
        // Page start and size go out as unsigned ints from long fields.
        xos.writeUInt(_pageStart);
        xos.writeUInt(_pageSize);
        xos.writeBoolean(_showStricts);
        xos.writeShort(_sortOrder);
        xos.writeString(_enumString);
        xos.writeInt(_enumDepth);
        xos.writeArray(_props);
		xos.writeObject(_selectRange);
    }


	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
        _name = xis.readString();
        _queryQuestion = xis.readString();
        _pageStart = xis.readUInt();
        _pageSize= xis.readUInt();

        // On read sortOrder comes before showStricts, the reverse of sendViaXmit; keep each
        // method's order unchanged when editing the other.
        _sortOrder = xis.readShort();
        _showStricts = xis.readBoolean();

        _enumString = xis.readString();
        _enumDepth = xis.readInt();
		
        _props= xis.readStringArray();
        // Reads into the range object created by the constructor.
        xis.readObject(_selectRange);
	}
}
