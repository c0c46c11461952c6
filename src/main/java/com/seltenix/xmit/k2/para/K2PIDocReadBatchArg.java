/*
 * Serializes a batch read request: search handle, base and range as unsigned ints, sort spec, key,
 * selection and field-name arrays, two passage limits, then an optional highlight argument.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Parameters for PIDocReadBatch method
 *
 */

public class K2PIDocReadBatchArg extends K2ParaArg {

    public com.seltenix.xmit.k2.para.PISearchHandle _search;
    public long _base;
    public long _range;
    public String _keyArray[];
    public com.seltenix.xmit.k2.para.K2PIBrowseSelect[] _selectArray;
    public String _sortSpec;
    public String[] _fieldNames;
    public com.seltenix.xmit.k2.para.K2FieldHighlightArg _hl;
    // Maximum number of passages returned for a bucket
    public int _pbsMaxPsgCount;
    // Maximum passage size returned for a bucket
    public int _pbsMaxPsgBytes;
   
    /**
     * Initializes nothing; _search stays null until a caller assigns it.
     */
    public K2PIDocReadBatchArg() {
    }

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
    {
        xos.writeObject(_search);
        xos.writeUInt(_base);
        xos.writeUInt(_range);

        // The sort spec goes out before the key array, not in field declaration order.
        xos.writeString(_sortSpec);
        xos.writeArray(_keyArray);
        xos.writeArray(_selectArray);
        xos.writeArray(_fieldNames);
        xos.writeInt(_pbsMaxPsgCount);
        xos.writeInt(_pbsMaxPsgBytes);
        // A presence flag precedes the highlight: true and then the object, or just false when _hl
        // is null.
        if(_hl != null){
            xos.writeBoolean(true);
            xos.writeObject(_hl);
        }else{
            xos.writeBoolean(false);
        }
    }

    public String getMethod() {
        return "1002";
    }
}
