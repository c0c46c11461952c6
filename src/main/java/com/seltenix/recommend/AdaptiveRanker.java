/*
 * Carries the inputs of an adaptive-ranking request to REXmitUtil.XmitAdaptiveRanking, which reads
 * each getter and writes the search type, the query text and parser string, then the user ID and
 * example document key, each key after a presence flag.
 */
package com.seltenix.recommend;

import com.seltenix.search.query.Query;

import java.io.Serializable;

public class AdaptiveRanker implements Serializable, Cloneable
{
	private String           _userID;
	private String           _docKey;
	private Query            _query;
	/**
	 * setSearchType stores any short without checking it; the constants below name the expected
	 * values.
	 */
	private short            _searchType;

    public static final short  K2VdkOnlySearch     = 0;
    public static final short  K2ARSearch          = 1; 
    public static final short  K2RecommendDocs     = 2; 
    public static final short  K2SimilarDocs       = 3; 
    public void setSearchType(short searchType) 
	{_searchType = searchType; }
    public short getSearchType() 
	{ return _searchType; }
	
	//set user related parameter
	public void setUserID(String userID) { _userID = userID;}
	public String getUserID() { return _userID; }
    
    //set adaptive ranking related parameter 
    public void setREQuery(Query query) { _query = query; }
    public Query getQueryForRE() { return _query;}
    public void setExampleDocument(String docKey) { _docKey = docKey;}
    public String getExampleDocument() {return _docKey;}
    
}
