/*
 * Decodes the taxonomy info reply into a TaxonomyProperties with name, path and description, plus
 * a category string that is kept as it arrives.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.TaxonomyProperties;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2PITaxGetInfoOut extends RPCOut
{
    public TaxonomyProperties _prop;
    public String             _catArray;

	public void receiveViaXmit(XmitInputStream is)
		throws IOException, StreamException
	{
        // The three strings arrive in the order name, path, description, and only non-null ones
        // are stored, so a missing key means the peer sent null.
        _prop = new TaxonomyProperties();
        String temp;
        temp = is.readString();
        if (temp != null)
        {
            _prop.put("name", temp);
        }
        temp = is.readString();
        if (temp != null)
        {
            _prop.put("path", temp);
        }
        temp = is.readString();
        if (temp != null)
        {
            _prop.put("description", temp);
        }
        _catArray = is.readString();
	}
}
