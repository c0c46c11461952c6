/*
 * Decodes the browse reply in a fixed order: the character set, a counted list of category
 * handles, the enum strings, four paging counters, then a counted list of category property sets.
 * Each property set is tagged with the enum string at its position and stored in _propHash under
 * the matching handle's string form.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;
import java.util.Hashtable;

public class K2PITaxBrowseOut extends RPCOut implements Internationalizable
{
    public String                 _charMap;
	public TaxCatHandle[]         _catHandles;
    public String[]               _enums;
    public long                   _pageStart;
    public long                   _pageSize;
    public long                   _totalHits;
    public long                   _totalPageSize;
    public Hashtable              _propHash;

    public K2PITaxBrowseOut()
    {
    }

    public void setCharSet(String charSet)
    {
        _charMap = charSet;
    }
    public String getCharSet()
    {
        return _charMap;
    }

	public void receiveViaXmit(XmitInputStream is)
		throws IOException, StreamException
	{
        _charMap = is.readString();
	   
        // The handle count comes first, and each slot gets a fresh TaxCatHandle that readObject
        // fills in.
        int length = is.readInt();
        _catHandles = new TaxCatHandle[length];
        for (int i=0; i<length; i++)
        {
            _catHandles[i] = new TaxCatHandle();
            is.readObject(_catHandles[i]);
        }

        _enums = is.readStringArray();

        _pageStart = is.readUInt();
        _pageSize = is.readUInt();
        _totalHits = is.readUInt();
        _totalPageSize = is.readUInt();

        // A second count drives the property loop, which indexes _enums and _catHandles by
        // position, so this count may not exceed either array's length.
        length = is.readInt();
        _propHash = new Hashtable();
        CategoryProperties prop;
        for (int i=0; i<length; i++)
        {
            prop = CategoryPropertiesSerializer.serializeInto(is);
            prop.getPreDefinedProperties().put("enumstring", _enums[i]);
            // For a handle with catId "7", refParent "3", taxName "t" and piAlias "a", the key is
            // "7:3@t@a"; if two handles have the same key, the later property set replaces the
            // earlier one.
            _propHash.put(_catHandles[i].toString(), prop);
        }
    }
}
