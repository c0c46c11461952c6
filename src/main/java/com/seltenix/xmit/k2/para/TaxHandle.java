package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.Serializable;

/**
 * The TaxHandle type captures the names of a PI taxonomy.  It is used to
 * form a TaxonomyProperties.  Its format when encoded is a string
 * <code>"taxName@piAlias"</code>
 */
public class TaxHandle implements Xmitable, Serializable
{
    public String _taxName = null;
    public String _piAlias = null;

    /** Sends the contents of this object to the specified output stream in Xmit format.
     * @param os An XmitOutputStream instance.
     */
    public void sendViaXmit(XmitOutputStream os) 
        throws IOException, StreamException 
    {
        if (_taxName != null)
        {
            // This uses the UTF string form, unlike TaxCatHandle, so receive must read with
            // readUTFString to stay in step.
            os.writeUTFString(_taxName);
            os.writeUTFString(_piAlias);
        }
        else
        {
            // A null taxName sends one null string and omits the alias, even when the alias is
            // set.
            os.writeUTFString(null);
        }
    }

    /** Acquires the contents of this object from the specified input stream in Xmit format.
     * @param is An XmitInputStream instance.
     */
    public void receiveViaXmit(XmitInputStream is) 
        throws IOException, StreamException 
    {
        _taxName = is.readUTFString();
        if (_taxName != null)
        {
            _piAlias = is.readUTFString();
        }
        else
        {
            _piAlias = null;
        }
    }

    /** Converts the TaxHandle to a string of the form <code>"taxName@piAlias"</code>
     */
    public String toString()
    {
        // For taxName "tax" and piAlias "alias" this gives "tax@alias"; an unset handle gives
        // "null@null".
        return _taxName + "@" + _piAlias;
    }
}
