/*
 * Reads the reply to the get-info call: a BSHandle that is read and dropped, then a count of
 * key/value pairs for _xmlFieldDefs, then a count of field definitions. Each definition carries
 * its own pair count. This is the same field-definition layout that K2ODKBucketSetOpenArg writes.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.BucketDefProperties;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * ODK BucketSetGetInfoOut RPC parameter class.
 */
public class K2ODKBucketSetGetInfoOut extends RPCOut
{

	public	BucketsetProperties	_xmlFieldDefs;
	public	BucketDefProperties[]				_piFieldDefs;
	
	public void receiveViaXmit(XmitInputStream strm)
		throws IOException, StreamException
	{
		// BSHandle object is always there. We pretend it isnt there
		strm.readObject(new BSHandle());
		_xmlFieldDefs	= new BucketsetProperties();
		int count		= strm.readInt();
		String key;
		String value;
		for ( int i = 0 ; i < count ; i++ ) {
			key		= strm.readString();
			value	= strm.readString();
			// Pairs with a null value are skipped here, while the field-definition loop below
			// stores every pair.
			if ( value != null ) {
				_xmlFieldDefs.put(key, value);
			}
		}
		count		= strm.readInt();
		// The array is sized from the received count, so a count of 0 yields an empty array, not
		// null.
		_piFieldDefs = new BucketDefProperties[count];
		int numProps;
		for ( int i = 0 ; i < count ; i++ ) {
			numProps	= strm.readInt();
			_piFieldDefs[i] = new BucketDefProperties();
			for ( int j = 0 ; j < numProps ; j++ ) {
				key		= strm.readString();
				value	= strm.readString();				
				_piFieldDefs[i].put(key, value);
			}
		}
		
	}
	
}
