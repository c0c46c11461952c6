/*
 * Serializes a search request in one fixed order: locale, precision, max docs, the source query
 * and query as text plus parser string, the query threshold, sort and date format, index names,
 * search handle, selections, document keys, then ranker data via REXmitUtil and the
 * client-specific pairs via MultiValuePropertyXmitter.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.recommend.impl.REXmitUtil;
import com.seltenix.search.query.Query;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.k2.MultiValuePropertyXmitter;

import java.io.IOException;

/**
 * Parameters for PISearchNew method
 *
 */
public class K2PISearchNewArg extends K2ParaArg {
    public String[] _paraIndexNames;
    public com.seltenix.xmit.k2.para.PISearchHandle _search;
    public com.seltenix.xmit.k2.para.K2PIBrowseSelect[] _selectArray;
    public String[] _docKeys;
    public Query _sourceQuery;
    public Query _query;
    public String _sortSpec;
    public com.seltenix.util.MultiValueProperties _clientSpecificPairArray;
    public String _dateOutputFormat;
    public String _locale;
    public int _precision;
    public long _maxDocs;

    /**
     * Specifies custom ranker data for adaptive ranking and generating recommendations.
     */
    public com.seltenix.recommend.AdaptiveRanker _ranker;

    /**
     * The search handle and pair table are created here so a fresh argument has both objects ready
     * to write.
     */
    public K2PISearchNewArg() {
        _search = new com.seltenix.xmit.k2.para.PISearchHandle();
        _clientSpecificPairArray = new com.seltenix.util.MultiValueProperties();
    }

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
        
        xos.writeString(_locale);
        xos.writeInt(_precision);
        xos.writeUInt(_maxDocs);
        // A missing source query still takes two string slots, both null, keeping later fields in
        // place.
        if(_sourceQuery != null){
            xos.writeString(_sourceQuery.toString());
            xos.writeString(_sourceQuery.getParserString());
        }else{
            xos.writeString(null);
            xos.writeString(null);
        }
        xos.writeString((_query == null) ? null : _query.toString());
        xos.writeString((_query == null) ? null : _query.getParserString());
        // With no query the threshold goes out as 0.
        xos.writeInt( (_query == null) ? 0 : _query.getThreshold() );
        xos.writeString(_sortSpec);
        xos.writeString(_dateOutputFormat);
        xos.writeArray(_paraIndexNames);
        xos.writeObject(_search);
        xos.writeArray(_selectArray);
        xos.writeArray(_docKeys);
        // Ranker data is written through REXmitUtil, so its layout comes from that helper; it sits
        // just before the pairs, which come last.
        REXmitUtil.XmitAdaptiveRanking(_ranker,xos);
        
        MultiValuePropertyXmitter.sendProperties(xos, _clientSpecificPairArray);
    }

    
    public String getMethod() {
        return "1000";
    }

    public short getTicketSpec() {
        return 1;
    }
}

// End of class K2PISearchNewArg
