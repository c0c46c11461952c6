package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This class contain set of parametric fields on which 
 * user want to perform highlighting. 
 *
 */

public class K2FieldHighlightArg implements Xmitable {

	public String[] 	fieldArray, startTagArray, endTagArray;
    public String queryQuestion, queryParser;

    public void sendViaXmit(XmitOutputStream strm)
            throws IOException, StreamException {

        // fieldArray must be non-null, because its length is read before anything is written.
        strm.writeInt(fieldArray.length);
        strm.writeArray(fieldArray);
        strm.writeArray(startTagArray);
        strm.writeArray(endTagArray);
        strm.writeString(queryQuestion);
        strm.writeString(queryParser);
    }

    public void receiveViaXmit(XmitInputStream strm)
        throws IOException, StreamException {
        // Not required by the implementation

    }
}
