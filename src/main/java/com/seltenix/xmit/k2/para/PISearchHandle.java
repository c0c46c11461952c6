package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * The PISearchHandle type captures the value of <code>PISearchID</code>.
 * It is one of the Sortable Handles.
 */
public class PISearchHandle implements Xmitable
{
    public String _handle;
    public long   _numHits;
    public long   _numProcs;

    /** Sends the contents of this object to the specified output stream in Xmit format.
     * @param os An XmitOutputStream instance.
     */
    public void sendViaXmit(XmitOutputStream os) 
        throws IOException, StreamException 
    {
        os.writeString(_handle);
        // The counts are written only for a non-null handle. A null handle is sent as the string
        // alone, and receive makes the same check.
        if (_handle != null)
        {
            os.writeUInt(_numHits);
            os.writeUInt(_numProcs);
        }
    }

    /** Acquires the contents of this object from the specified input stream in Xmit format.
     * @param is An XmitInputStream instance.
     */
    public void receiveViaXmit(XmitInputStream is) 
        throws IOException, StreamException 
    {
        _handle = is.readString();
        if (_handle != null)
        {
            // For a null handle the counts are not read and keep their earlier values.
            _numHits = is.readUInt();
            _numProcs = is.readUInt();
        }
    }
}
