/*
 * Carries the settings of a new search request and writes them to the stream in sendViaXmit.
 * Callers fill it through setters, which lock on the instance, and through public fields, which
 * are written as they stand. The stream carries no field names, so the order and types of the
 * writes define the message layout. When a query is absent, its values are written as null or
 * zero, so the number of values stays fixed.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.recommend.AdaptiveRanker;
import com.seltenix.recommend.impl.REXmitUtil;
import com.seltenix.rpc.Ticket;
import com.seltenix.rpc.transport.k2.K2RPCArg;
import com.seltenix.search.query.Query;
import com.seltenix.util.MultiValueProperties;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;
import com.seltenix.xmit.internationalize.Internationalizable;
import com.seltenix.xmit.k2.MultiValuePropertyXmitter;
import com.seltenix.xmit.k2.para.K2FieldHighlightArg;

import java.io.IOException;

/**
 *  Search argument class for the New search request
 */
public class K2SearchNewArg extends K2RPCArg implements Internationalizable
{
    private long _maxDoc;
    private String _dateOutputFormat;
    private String _sortSpec;
    private Query _srcQuery;
    private Query _query;
    private String _charMap;
    private boolean _disableQuickSearch;
    private String _fieldNames[];
    /**
     * Public fields without setters, read directly by sendViaXmit; _locale is the first value
     * written.
     */
    public String _locale;
    public long _maxHits;
    public long _maxSearchTime;
    public short _searchPref;
    private boolean _fieldReadFlag;
    private String _collNames[];
    private String _serverAliasArray[];
    private String _brokersig;

    /**
     * Starts as an empty set, so unless a caller replaces it, sendViaXmit passes a non-null object
     * to MultiValuePropertyXmitter.
     */
    public MultiValueProperties _clientSpecificPairArray = new MultiValueProperties();
    public int _pbsMaxPsgCount, _pbsMaxPsgBytes;
    
    public K2FieldHighlightArg _hl;
    public Ticket _user;
    public AdaptiveRanker _ranker;

    /**
     * set the character map
     */
    public void setCharSet( String charMap ) { _charMap = charMap; }

    /**
     * return the character map
     */
    public String getCharSet() { return _charMap; }

    /**
     * set the maximum number of documents
     */
    public void setMaxDoc( long maxDoc ) {
        synchronized (this) {
            _maxDoc = maxDoc;
        }
    }

    /**
     * get the maximum number of documents
     */
    public long getMaxDoc() {
        // Reads under the same lock as setMaxDoc, so a thread using these two methods never sees
        // the 64-bit value half-written.
        synchronized (this) {
            return _maxDoc;
        }
    }

    /**
     * set the date output format
     */
    public void setDateOutputFormat( String dateOutputFormat ) {
        synchronized (this) {
            _dateOutputFormat = dateOutputFormat;
        }
    }

    /**
     * get the date output format
     */
    public String getDateOutputFormat() { return _dateOutputFormat; }

    /**
     * get the source query like "all texts 'big dogs'"
     */
    public Query getSrcQuery() { return _srcQuery; }

    /**
     * set the source query like "all texts 'big dogs'"
     */
    public void setSrcQuery( Query srcQuery ) {
        synchronized (this) {
            _srcQuery = srcQuery;
        }
    }

    public void setQuery (Query q) {
        synchronized(this){
           _query = q;
        }
    }

    public Query getQuery () {
        return _query;
    }

    /**
     * set the sort specification
     */
    public void setSortSpec( String sortSpec ) {
        synchronized (this) {
            _sortSpec = sortSpec;
        }
    }

    /**
     * set the collection names to be searched
     */
    public void setCollNames(String [] collNames){
        synchronized (this) {
            _collNames = collNames;
        }
    }

    /**
     * return the sort specification
     */
    public String getSortSpec() { return _sortSpec; }

    /**
     * disable the quick search
     */
     public void disableQuickSearch() {
      synchronized (this) {
        _disableQuickSearch = true;
      }
    }

    /**
     * enable the quick search
     */
    public void enableQuickSearch() {
      synchronized (this) {
        _disableQuickSearch = false;
      }
    }

    /**
     * set the fields to be returned when retrieving documents
     */
    public void setFields( String [] fields ) {
        synchronized (this) {
            _fieldNames = fields;
        }
    }

    public void sendViaXmit( XmitOutputStream os )
        throws IOException, StreamException
    {
        os.writeString(_locale);
        os.writeString(_charMap);
        // The three limits are written as unsigned ints by writeUInt.
        os.writeUInt(_maxDoc);
        os.writeUInt(_maxHits);
        os.writeUInt(_maxSearchTime);
        os.writeShort(_searchPref);
        os.writeBoolean(_fieldReadFlag);
        // The precision of _query is written before any query text; with no query, 0 is sent.
        os.writeInt(_query == null ? 0 : _query.getPrecision() );
        // A missing source query sends two null strings and a 0 threshold, so the receiver still
        // finds the same number of values; this threshold is a float, while the _query threshold
        // below is an int.
        os.writeString(_srcQuery == null ? null : _srcQuery.toString());
        os.writeString(_srcQuery == null ? null : _srcQuery.getParserString());
        os.writeFloat(_srcQuery == null ? 0 : _srcQuery.getThreshold());
        os.writeString(_query == null ? null : _query.toString());
        os.writeString(_query == null ? null : _query.getParserString());
        os.writeInt(_query == null ? 0 : _query.getThreshold());
        os.writeString(_sortSpec);
        os.writeString(_dateOutputFormat);
        os.writeArray(_fieldNames);
        os.writeArray(_collNames);
        os.writeArray(_serverAliasArray);
        REXmitUtil.XmitAdaptiveRanking(_ranker, os);
        // The flag is sent inverted: true means quick search is on, so after disableQuickSearch()
        // this writes false.
        os.writeBoolean(!_disableQuickSearch);
        MultiValuePropertyXmitter.sendProperties(os,_clientSpecificPairArray);
        // A non-null _user must also implement Xmitable or this cast throws ClassCastException; a
        // null _user passes the cast.
        os.writeObject((Xmitable)_user);
        os.writeString(_brokersig);
        os.writeObject(_hl);
        // _pbsMaxPsgCount and then _pbsMaxPsgBytes are the last two values written.
        os.writeInt(_pbsMaxPsgCount);
        os.writeInt(_pbsMaxPsgBytes);
    }

    /**
     * These two overrides give the method string and ticket spec for this argument to its K2RPCArg
     * base; K2SearchRecvArg returns different values for both.
     */
    public String getMethod() { return "513"; }
    public short getTicketSpec() { return 0; }
}
