/*
 * Builds the taxonomy browse request, sent under method code "2015". It carries a taxonomy handle,
 * a category handle, a query, enumeration settings, a paging window and the property names to
 * fetch. The Internationalizable accessors read and replace the character set held in _charMap.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2PITaxBrowseArg extends K2ParaArg implements Internationalizable
{
    public TaxHandle _taxHandle;
    public String    _charMap;
    public String    _queryQuestion;
    public TaxCatHandle _taxCatHandle;
    public int       _enumDepth;
    public long      _pageStart;
    public long      _pageSize;
    public short     _sortOrder;
    public boolean   _noRefCats;
    public String    _enumString;
    public String[]  _propNames;

    public String getCharSet()
    {
        return _charMap;
    }
    public void setCharSet(String charSet)
    {
        _charMap = charSet;
    }

    public void sendViaXmit(XmitOutputStream os)
        throws IOException, StreamException
    {
        os.writeObject(_taxHandle);
        os.writeString(_charMap);
        os.writeString(_queryQuestion);
        os.writeObject(_taxCatHandle);
        // The wire order differs from declaration order: sort order and the ref-category flag go
        // before the enum string and depth, and the receiver expects exactly this sequence.
        os.writeShort(_sortOrder);
        os.writeBoolean(_noRefCats);
        os.writeString(_enumString);
        os.writeInt(_enumDepth);
        // Page start and size are sent as unsigned ints from long fields.
        os.writeUInt(_pageStart);
        os.writeUInt(_pageSize);
        os.writeArray(_propNames);
    }
    public String getMethod()
    {
        return "2015";
    }
}
