package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.Serializable;

/**
 * The TaxCatHandle type captures the values of a category within a PI
 * taxonomy.  It is used in forming a CategoryProperties.  Its format
 * when encoded is a string of the form <code>"catID:refParent@taxName@piAlias"</code>
 */
public class TaxCatHandle implements Xmitable, Serializable
{
    public String _catId;
    public String _refParent;
    public String _taxName;
    public String _piAlias;

    /** Sends the contents of this object to the specified output stream in Xmit format.
     * @param os An XmitOutputStream instance.
     */
    public void sendViaXmit(XmitOutputStream os) 
        throws IOException, StreamException 
    {
        // A null catId is sent as a single null string and the other three fields are dropped.
        // Receive then reads one string and stops.
        if (_catId != null)
        {
            os.writeString(_catId);
            os.writeString(_refParent);
            os.writeString(_taxName);
            os.writeString(_piAlias);
        }
        else
        {
            os.writeString(null);
        }
    }

    /** Acquires the contents of this object from the specified input stream in Xmit format.
     * @param is An XmitInputStream instance.
     */
    public void receiveViaXmit(XmitInputStream is) 
        throws IOException, StreamException 
    {
        _catId = is.readString();
        if (_catId != null)
        {
            _refParent = is.readString();
            _taxName = is.readString();
            _piAlias = is.readString();
        }
        else
        {
            // Clearing the fields keeps a reused handle from carrying over values from an earlier
            // read.
            _refParent = null;
            _taxName = null;
            _piAlias = null;
        }
    }

    /** Converts the TaxCatHandle to a string of the form 
     * <code>"catID:refParent@taxName@piAlias"</code>
     */
    public String toString()
    {
        // Nulls print as "null", so an empty handle yields "null:null@null@null". Values "7", "3",
        // "tax" and "alias" give "7:3@tax@alias".
        return _catId + ":" + _refParent + "@" + _taxName + "@" + _piAlias;
    }
}
