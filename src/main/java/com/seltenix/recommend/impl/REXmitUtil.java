package com.seltenix.recommend.impl;

import com.seltenix.parametric.VParametricSearch;
import com.seltenix.recommend.AdaptiveRanker;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.search.query.Query;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class REXmitUtil
{
	// Entity types.
	private static final int ENTITY_USER = 0;
	private static final int ENTITY_DOC  = 1;

	/**
	 * Writes the fields in a fixed order: search type, query text, parser string, user entry, then
	 * example document entry. Reordering these calls changes the stream format.
	 */
	public static void XmitAdaptiveRanking(AdaptiveRanker ranker, 
		XmitOutputStream xos)	throws IOException, StreamException 
	{
		Query    reQuery   = ranker.getQueryForRE();
		
		// The short search type is widened and written as an int.
		xos.writeInt(ranker.getSearchType());
		
		// Both query strings are written even without a query, as nulls, so the same number of
		// fields always follows.
		xos.writeString((reQuery == null) ? null : reQuery.toString());
		xos.writeString((reQuery == null) ? null :reQuery.getParserString());
		
		xmitTensor(ENTITY_USER, ranker.getUserID(), xos);
		xmitTensor(ENTITY_DOC, ranker.getExampleDocument(), xos);
		
	}

	// Xmit the un/named tensor.
	private static void xmitTensor(int entityType, String key,
	            XmitOutputStream xos)
	    throws IOException, StreamException
	{
	    // First, xmit a flag whether to create the tensor or not.
	    xos.writeBoolean(key != null);
	    // A false flag with nothing after it stands for a missing key.
	    if (key == null)
	        return;

	    // Xmit the args.
	    xos.writeInt(entityType);
	    xos.writeString(key);

	    // Create "parse tree".
	    xos.writeShort((short) 0);
	    xos.writeInt(0);           // # of vdocumentDesc
	    xos.writeInt(0);           // # of k2Doc

	    // Length of two string arrays
	    String[] dummy = null;
	    xos.writeArray(dummy);
	    xos.writeArray(dummy);
	}
	
	//test method
	public static void main(String[] args) throws Exception
	{
		// Test entry point that builds a parametric search against localhost port 9920. It does
		// not use AdaptiveRanker.
		RemoteContext context = new RemoteContext();
		context.setServerSpec("localhost", 9920);
		new VParametricSearch(context);
	}

}
