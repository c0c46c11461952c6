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
        int acnt, dcnt;
        _numRows = xis.readUInt();
        acnt = xis.readInt();
        _selectArray = new K2PIBrowseSelect[acnt];
        for(int i = 0; i < acnt; i++){
            _selectArray[i] = new K2PIBrowseSelect();
            xis.readObject(_selectArray[i]);
        }

        Hashtable selectProps;

        //  Read the field values, one table of FieldData arrays per row.
        _piFields = new Vector();
        for(int count=0; count<_numRows; count++){

            selectProps = new Hashtable();
            for(int index=0; index<acnt; index++){
                dcnt = xis.readInt();
                if (dcnt != 0) {
                    //  Only create FieldData if there is something for this row,
                    //  else the fields lines up better with the return.
                    FieldData[] dataStuff = new FieldData[dcnt];

                    if(dcnt > 0){
                        for(int ii = 0; ii < dcnt; ii++){
    						dataStuff[ii] = new FieldData();
                            dataStuff[ii].setValue(xis.readString());
                        }
                        if(xis.readBoolean()){
                            for(int ii = 0; ii < dcnt; ii++){
                                int score = xis.readInt();
                                if (score > 10000)
                                    score = 10000;
                                dataStuff[ii].setScore(score);
                            }
                        }
                        if(xis.readBoolean()){
                            for(int ii = 0; ii < dcnt; ii++){
                            	String[] ranges = xis.readStringArray();
                         		dataStuff[ii].setRanges(ranges);
            		    	}
                        }
                    }

                    FieldData[] oldd = (FieldData[])selectProps.get(_selectArray[index]._name);
                    if(oldd == null){
                        selectProps.put(_selectArray[index]._name, dataStuff);
                    } else {
                        FieldData[] newd = new FieldData[oldd.length + dataStuff.length];
                        System.arraycopy(oldd, 0, newd, 0, oldd.length);
                        System.arraycopy(dataStuff, 0, newd, oldd.length, dataStuff.length);
                        selectProps.put(_selectArray[index]._name, newd);
                    }
                }
            }
            _piFields.addElement(selectProps);
        }

        _fields = new Vector();
        fieldNames = xis.readStringArray();

        for(int count = 0; count < _numRows; count++){
            Properties docFields;
            docFields = new Properties();
            for(int index = 0; index < fieldNames.length; index++){
                String v = xis.readString();
                if(v == null)
                    v = "";
                docFields.put(fieldNames[index], v);
            }
            _fields.addElement(docFields);
        }
    }
}
