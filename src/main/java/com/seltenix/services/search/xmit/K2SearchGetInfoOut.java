package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reply to a search info request. What follows the fixed header depends on the two flags set
 * before receiveViaXmit, so they must agree with what the sender writes, or every later field is
 * read from the wrong bytes.
 */
public class K2SearchGetInfoOut extends RPCOut
{
  /**
   *  Search Details: Search Time
   */
  private int _searchTime;

  /**
   *  Search Details: Number of hits for this subquery/subsearch
   */
  private int _numHit;

  /**
   *  Search Details: Number of documents processed for this subquery/subsearch
   */
  private int _numProc;

  /**
   *  Search Details: Number of merged hits
   */
  private int _numMerged;

  /**
   *  Error code set at the server
   */
  private short _errorCode;

  /**
   * Error Message if any.
   */
  private String _errorMessage;

  /**
   *  Contains the score for each merged document
   */
  private int[] _scoreArray;

  /**
   *  Number of Collections with Error
   */
  private short _errorCollCount;

  /**
   *  matrix of field values read from the stream
   */
  private String _square[][];

  /**
   *  Error Codes.
   */
  private short _errorCollCodes[];

  /**
   *  Error Collection Names.
   */
  private String _errorCollNames[];

  /**
   *  Tells receiveViaXmit() whether sort fields and scores follow.
   */
  private short _getSortFields;

  /**
   *  Tells receiveViaXmit() whether doc id details follow.
   */
  private short _getDocIds;

  private K2DocIdDetails _docIdDetails = new K2DocIdDetails();

  /**
   * Set for getSortFields
   */
  public void setGetSortFields(short inVal) {
    _getSortFields = inVal;
  }

  /**
   * Set for getDocIds
   */
  public void setGetDocIds(short inVal) {
    _getDocIds = inVal;
  }

  public void receiveViaXmit(XmitInputStream is)
    throws IOException, StreamException
  {
    //read the detailed search related information
    _searchTime = is.readInt();
    _numHit     = is.readInt();
    _numProc    = is.readInt();
    _numMerged  = is.readInt();

    // read error code and message
    _errorCode    = is.readShort();
    _errorMessage = is.readString();

    // Sort fields and scores come only when requested and there is at least one merged hit. One
    // score follows for each merged hit.
    if ((_getSortFields != 0) && (_numMerged != 0)) {
      _square = K2StructWire.readSquare(is);
      // Math.max keeps a negative count from failing the allocation. The array is then empty and
      // no scores are read.
      _scoreArray = new int[Math.max(_numMerged, 0)];
      for (int i=0; i<_numMerged; i++) {
        _scoreArray[i] = is.readInt();
      }
    }

    // Doc id details come after the scores, so this block must stay after the sort block.
    if ((_getDocIds != 0) && (_numMerged != 0)) {
      _docIdDetails.receiveViaXmit( is );
    }

    // read collection error information
    short errorCollCount = is.readShort();

    // With no collection errors, both error arrays stay as they were, which is null on a fresh
    // object.
    if (errorCollCount == 0) return;

    _errorCollCodes = new short[errorCollCount];
    for (int i=0; i < errorCollCount; i++) {
      _errorCollCodes[i] = is.readShort();
    }

   // All codes arrive first, then all names; the two arrays are paired by index.
   _errorCollNames = new String[errorCollCount];
    for (int i=0; i < errorCollCount; i++) {
      _errorCollNames[i] = is.readString();
    }
  }

}
