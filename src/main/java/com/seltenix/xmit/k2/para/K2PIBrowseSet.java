/*
 * Decodes one browse set: name and query strings, a count-prefixed list of enum values with their
 * hit counts, four paging and total figures, and optional per-value category properties keyed by
 * value.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Class definition for K2 PIBrowse method parameter
 *
 */

public class K2PIBrowseSet extends com.seltenix.rpc.transport.RPCOut {
    public String _name;
    public String _selection;   // Convenience, not on wire
    public String _queryQuestion;
    public long _pageStart;
    public long _pageSize;
    public long _totalHits;
    public long _totalPageSize;
    public PIEnum _enumArray[];
    public java.util.Hashtable _propHash;

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        int index;

        _name = xis.readString();
        _queryQuestion = xis.readString();
        int enumCount = xis.readInt();
        _enumArray = new PIEnum[enumCount];

        // All values arrive first and only then the hit counts in the same order, hence two passes
        // over the array.
        for(index = 0; index < enumCount; index++)
        {
            _enumArray[index] = new PIEnum();
            _enumArray[index].value = xis.readString();
        }

        for(index = 0; index < enumCount; index++)
        {
            _enumArray[index].hits = xis.readUInt();
        }

        _pageStart = xis.readUInt();
        _pageSize = xis.readUInt();
        _totalHits = xis.readUInt();
        _totalPageSize = xis.readUInt();
        _propHash = new java.util.Hashtable();
        // An int above 0 means one properties block follows for each enum entry; 0 or less leaves
        // _propHash empty.
        if(xis.readInt() > 0)
        {
            for(index = 0; index < enumCount; index++)
            {
                com.seltenix.parametric.entity.CategoryProperties cp;
                // Each block is decoded by CategoryPropertiesSerializer and stored under the enum
                // value at the same index; duplicate values keep only the last block.
                cp = com.seltenix.xmit.k2.para.CategoryPropertiesSerializer.serializeInto(xis);

                // Use raw enum values as keys.
                _propHash.put(_enumArray[index].value, cp);
            }
        }
        return;
    }
}
