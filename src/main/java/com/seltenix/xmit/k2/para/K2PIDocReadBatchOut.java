/*
 * Decodes a batch read result into two row-aligned vectors: _piFields holds, per row, a Hashtable
 * from selection name to FieldData arrays, and _fields holds, per row, Properties from field name
 * to string value. The selection list read first supplies the names, the row count drives both
 * loops, and the field-name array read between the two sections keys the second.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.search.document.impl.FieldData;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Output results for PIDocReadBatch
 *
 */
public class K2PIDocReadBatchOut extends com.seltenix.rpc.transport.RPCOut {
    public long _numRows = 0;
    public K2PIBrowseSelect[] _selectArray;
    public String[] fieldNames;
    public java.util.Vector _fields;
    public java.util.Vector _piFields;

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        int numSelects, numValues;
        // Rows come as an unsigned int into a long, and both row loops below run that many times.
        _numRows = xis.readUInt();
        numSelects = xis.readInt();
        _selectArray = new K2PIBrowseSelect[numSelects];
        for(int i = 0; i < numSelects; i++){
            _selectArray[i] = new K2PIBrowseSelect();
            xis.readObject(_selectArray[i]);
        }

        Hashtable selectProps;

        //  Read the field values, one table of FieldData arrays per row.
        _piFields = new Vector();
        for(int row=0; row<_numRows; row++){

            selectProps = new Hashtable();
            for(int index=0; index<numSelects; index++){
                numValues = xis.readInt();
                // A value count of 0 stores nothing for that selection, so a missing key means no
                // values in that row.
                if (numValues != 0) {
                    //  Only create FieldData if there is something for this row,
                    //  else the fields lines up better with the return.
                    FieldData[] fieldData = new FieldData[numValues];

                    if(numValues > 0){
                        for(int ii = 0; ii < numValues; ii++){
    						fieldData[ii] = new FieldData();
                            fieldData[ii].setValue(xis.readString());
                        }
                        // A flag says whether one score per value follows; scores above 10000 are
                        // clamped, e.g. 12500 is stored as 10000.
                        if(xis.readBoolean()){
                            for(int ii = 0; ii < numValues; ii++){
                                int score = xis.readInt();
                                if (score > 10000)
                                    score = 10000;
                                fieldData[ii].setScore(score);
                            }
                        }
                        // A second flag says whether one range string array per value follows.
                        if(xis.readBoolean()){
                            for(int ii = 0; ii < numValues; ii++){
                            	String[] ranges = xis.readStringArray();
                         		fieldData[ii].setRanges(ranges);
            		    	}
                        }
                    }

                    // When two selections share a name their arrays are concatenated in arrival
                    // order, e.g. 2 old values plus 3 new give 5.
                    FieldData[] oldd = (FieldData[])selectProps.get(_selectArray[index]._name);
                    if(oldd == null){
                        selectProps.put(_selectArray[index]._name, fieldData);
                    } else {
                        FieldData[] newd = new FieldData[oldd.length + fieldData.length];
                        System.arraycopy(oldd, 0, newd, 0, oldd.length);
                        System.arraycopy(fieldData, 0, newd, oldd.length, fieldData.length);
                        selectProps.put(_selectArray[index]._name, newd);
                    }
                }
            }
            _piFields.addElement(selectProps);
        }

        _fields = new Vector();
        fieldNames = xis.readStringArray();

        for(int row = 0; row < _numRows; row++){
            Properties docFields;
            docFields = new Properties();
            for(int index = 0; index < fieldNames.length; index++){
                String v = xis.readString();
                // A null value becomes an empty string because Properties cannot hold null values.
                if(v == null)
                    v = "";
                docFields.put(fieldNames[index], v);
            }
            _fields.addElement(docFields);
        }
    }
}
