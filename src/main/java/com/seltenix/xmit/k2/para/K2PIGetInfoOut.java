/*
 * Decodes an info result: nine strings in a fixed wire order, a timestamp string parsed into a
 * Date, two shorts, then four count-prefixed lists of Properties tables filling _bucketSetDefs,
 * _taxDefs, _tsDefs and _vdkFields.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Output results for PIGetInfo
 *
 */

public class K2PIGetInfoOut extends com.seltenix.rpc.transport.RPCOut {
    public short _state;
    public short _numThreads;
    public java.util.Date _lastUpdate;
    public String _piHandle;
    public String _collPath;
    public String _collAlias;
    public String _piPath;
    public String _piAlias;
    public String _description;
    public String _locale;
    public String _charSet;
    public String _outline;
    public java.util.Properties[] _bucketSetDefs;
	public java.util.Properties[] _taxDefs;
    public java.util.Properties[] _tsDefs;
    public java.util.Properties[] _vdkFields;

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        int numDefs;

        // Wire order differs from field order: outline is read before locale and charset, and
        // state follows the thread count.
        _piHandle = xis.readString();
        _collPath = xis.readString();
        _collAlias = xis.readString();
        _piPath = xis.readString();
        _piAlias = xis.readString();
        _description = xis.readString();
        _outline = xis.readString();
        _locale = xis.readString();
        _charSet = xis.readString();
        // The text must match yyyy-MM-dd HH:mm:ss; with the ParsePosition form, text after a
        // matching prefix is ignored.
        java.text.DateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.text.ParsePosition pp = new java.text.ParsePosition(0);
        String d = xis.readString();
        // On unparsable text parse returns null rather than throwing; any exception, such as one
        // from null text, is caught and also gives null.
        try {
          _lastUpdate = df.parse(d, pp);
        }
        catch (Exception e) {
          _lastUpdate = null;  // default to null if the date can't be parsed
        }
        _numThreads = xis.readShort();
        _state = xis.readShort();

        // Each list is an int count of tables, and each table is an int pair count followed by
        // that many name and value strings, e.g. count 2 with pair counts 3 and 1 reads eight
        // strings.
        numDefs = xis.readInt();
        _bucketSetDefs = new java.util.Properties[numDefs];

        for(int ii = 0; ii < numDefs; ii++)
        {
            int numProps = xis.readInt();
            _bucketSetDefs[ii] = new java.util.Properties();

            for(int jj = 0; jj < numProps; jj++)
            {
                String n = xis.readString();
                String v = xis.readString();
                // Pairs whose value is null are skipped, since Properties rejects null values;
                // both strings are still consumed.
                if(v != null)
                    _bucketSetDefs[ii].put(n, v);
            }
        }
        // The remaining three lists use the same layout, in this order.
        numDefs = xis.readInt();
        _taxDefs = new java.util.Properties[numDefs];

        for(int ii = 0; ii < numDefs; ii++){
            int numProps = xis.readInt();

            _taxDefs[ii] = new java.util.Properties();
            for(int jj = 0; jj < numProps; jj++){
                String n = xis.readString();
                String v = xis.readString();
                if(v != null)
                    _taxDefs[ii].put(n, v);
            }
        }

        numDefs = xis.readInt();
        _tsDefs = new java.util.Properties[numDefs];

        for(int ii = 0; ii < numDefs; ii++){
            int numProps = xis.readInt();

            _tsDefs[ii] = new java.util.Properties();
            for(int jj = 0; jj < numProps; jj++){
                String n = xis.readString();
                String v = xis.readString();
                if(v != null)
                    _tsDefs[ii].put(n, v);
            }
        }
        numDefs = xis.readInt();
        _vdkFields = new java.util.Properties[numDefs];

        for(int ii = 0; ii < numDefs; ii++){
            int numProps = xis.readInt();

            _vdkFields[ii] = new java.util.Properties();
            for(int jj = 0; jj < numProps; jj++){
                String n = xis.readString();
                String v = xis.readString();
                if(v != null)
                    _vdkFields[ii].put(n, v);
            }
        }
    }
}
