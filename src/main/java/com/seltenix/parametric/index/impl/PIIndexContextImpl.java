/*
 * Sends index population requests for one PI to the server's PI service and reports each request
 * to registered listeners. Every submit method, and mergePartitions, follows the same path: reject
 * a closed PI, fill a K2ODKPIPopulateArg with the PI's handle, the posting limit and the data
 * source, fire begin events, call populate, then fire end events built from the returned counts
 * and messages. The interface expects the partitioned submit calls to run first and
 * mergePartitions last. The listener list and posting limit are shared by all calls on one
 * instance.
 */
package com.seltenix.parametric.index.impl;

import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.impl.PIImpl;
import com.seltenix.parametric.index.PIIndexContext;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.parametric.index.PIIndexingCompletedEvent;
import com.seltenix.parametric.index.PIIndexingEvent;
import com.seltenix.parametric.index.PIIndexingEventListener;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2ODKPIPopulateArg;
import com.seltenix.xmit.k2.para.K2ODKPIPopulateOut;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Properties;
import java.util.Vector;

public class PIIndexContextImpl implements PIIndexContext, Serializable
{
	/**
	 * Must be a PIImpl at runtime, since every request casts it to reach the handle and the
	 * service context.
	 */
	protected PI _pi;
	/**
	 * Transient, so listeners are not serialized and a deserialized context starts with none
	 * registered; they must be added again.
	 */
	protected transient Vector _listeners;
	/**
	 * Zero until setMaxPostings is called, and sent unchanged with every request.
	 */
	protected long _maxPostings;
	
	public PIIndexContextImpl( PI pi )
	{
		_pi = pi;
		_listeners = new Vector( );
	}
	private void readObject( ObjectInputStream in )
		throws IOException,
			   ClassNotFoundException
	{
		in.defaultReadObject( );
		// Without this the transient field would be null after deserialization, and the first
		// notification would throw NullPointerException.
		_listeners = new Vector( );
	}
	/**
	 * Gives each listener its own begin event on the calling thread before the server call; a
	 * listener that throws stops the request before populate runs.
	 */
	protected synchronized void spreadTheNews( )
	{
		int max = _listeners.size( );
		for ( int i=0; i<max; i++ )
			((PIIndexingEventListener)_listeners.elementAt( i )).beginPIIndexing( new PIIndexingEvent( this ) );
	}
	protected synchronized void spreadTheGoodNews( K2ODKPIPopulateOut out )
	{
		// A null reply sends no end events, so listeners then see only the begin event.
		if ( out == null ) { return; }
		int max = _listeners.size( );
		for ( int i=0; i<max; i++ )
		{
			PIIndexingEventListener listener = (PIIndexingEventListener)_listeners.elementAt( i );
			// Counts and messages are passed through exactly as the server returned them.
			listener.endPIIndexing( new PIIndexingCompletedEvent( this,
																  out._docsIndexed,
																  out._docsSkipped,
																  out._msgs ) );
		}
	}
	
	public void addPIIndexingEventListener( PIIndexingEventListener piel )
	{
		_listeners.addElement( piel );
	}
	public void setMaxPostings( long maxPostings )
	{
		// Negative limits are clamped, so -5 becomes 0, the value the interface treats as a
		// server-computed limit.
		_maxPostings = ( maxPostings < 0 ) ? 0 : maxPostings;
	}
	public void submitBulkData( Properties[] bulkData )
		throws IOException,
			   PIIndexException
	{
		if ( _pi.isClosed( ) )
			throw new PIIndexException( "PI closed or invalid." );
		// Null or empty data returns before any event fires, so listeners hear nothing.
		if ( ( bulkData == null ) || ( bulkData.length == 0 ) ) { return; }
		
		K2ODKPIPopulateArg args = new K2ODKPIPopulateArg( );
		
		args._piHandle = ((PIImpl)_pi).getHandle( );
		args._merge = false;
		args._bulkData = bulkData;
		args._maxPostings = _maxPostings;
		
		K2ODKPIPopulateOut out = null;
		spreadTheNews( );
		try {
			out = ServiceManager.getPIService( ((PIImpl)_pi).getContext( ) ).populate( args );
		}
		catch ( ServerException see ) {
			// Only the server message is kept; begin events have already fired and no end event
			// follows.
			throw new PIIndexException( see.getMessage( ) );
		}
		spreadTheGoodNews( out );
	}
	public void submitBulkFile( File bulkFile )
		throws IOException,
			   PIIndexException
	{
		// Zero skip and zero count mean every record in the file is indexed.
		submitBulkFile( bulkFile, 0, 0 );
	}
	public void submitBulkFile( File bulkFile,
								long numRecordsSkipped,
								long numDocsIndexed )
		throws IOException,
		   PIIndexException
	{
		if ( _pi.isClosed( ) )
			throw new PIIndexException( "PI closed or invalid." );
		// File.length() returns 0 for a path that does not exist, so a null, empty or missing file
		// returns silently with no events.
		if ( ( bulkFile == null ) || ( bulkFile.length( ) == 0L ) ) { return; }

		K2ODKPIPopulateArg args = new K2ODKPIPopulateArg( );

		args._piHandle = ((PIImpl)_pi).getHandle( );
		args._merge = false;
		args._numDocs = numDocsIndexed;
		args._numSkip = numRecordsSkipped;
		args._bulkFile = bulkFile;
		args._maxPostings = _maxPostings;

		K2ODKPIPopulateOut out = null;
		spreadTheNews( );
		try {
			out = ServiceManager.getPIService( ((PIImpl)_pi).getContext( ) ).populate( args );
		}
		catch ( ServerException see ) {
			throw new PIIndexException( see.getMessage( ) );
		}
		spreadTheGoodNews( out );
	}
	public void submitXMLFile( File xmlFile )
		throws IOException,
			   PIIndexException
	{
		submitXMLFile( xmlFile, 0, 0 );
	}
	public void submitXMLFile( File xmlFile,
							   long numRecordsSkipped,
							   long numDocsIndexed )
		throws IOException,
			   PIIndexException
	{
		if ( _pi.isClosed( ) )
			throw new PIIndexException( "PI closed or invalid." );
		// Same silent return as submitBulkFile for a null, empty or missing file.
		if ( ( xmlFile == null ) || ( xmlFile.length( ) == 0L ) ) { return; }

		K2ODKPIPopulateArg args = new K2ODKPIPopulateArg( );

		args._piHandle = ((PIImpl)_pi).getHandle( );
		args._merge = false;
		args._numDocs = numDocsIndexed;
		args._numSkip = numRecordsSkipped;
		// The file goes in _xmlData instead of _bulkFile; every other field matches
		// submitBulkFile.
		args._xmlData = xmlFile;
		args._maxPostings = _maxPostings;

		K2ODKPIPopulateOut out = null;
		spreadTheNews( );
		try {
			out = ServiceManager.getPIService( ((PIImpl)_pi).getContext( ) ).populate( args );
		}
		catch ( ServerException see ) {
			throw new PIIndexException( see.getMessage( ) );
		}
		spreadTheGoodNews( out );
	}
	public void submitDocuments( String[] docIDs )
		throws IOException,
			   PIIndexException
	{
		if ( _pi.isClosed( ) )
			throw new PIIndexException( "PI closed or invalid." );

		// No null or empty check here: docIDs is passed as given, with skip and count fixed at
		// zero.
		K2ODKPIPopulateArg args = new K2ODKPIPopulateArg( );

		args._piHandle = ((PIImpl)_pi).getHandle( );
		args._merge = false;
		args._numDocs = 0;
		args._numSkip = 0;
		args._docKeys = docIDs;
		args._maxPostings = _maxPostings;

		K2ODKPIPopulateOut out = null;
		spreadTheNews( );
		try {
			out = ServiceManager.getPIService( ((PIImpl)_pi).getContext( ) ).populate( args );
		}
		catch ( ServerException see ) {
			throw new PIIndexException( see.getMessage( ) );
		}
		spreadTheGoodNews( out );
	}
	public void indexFromCollection( )
		throws IOException,
			   PIIndexException
	{
		indexFromCollection( 0, 0 );
	}
	public void indexFromCollection( long numRecordsSkipped,
									 long numDocsIndexed )
		throws IOException,
			   PIIndexException
	{
		if ( _pi.isClosed( ) )
			throw new PIIndexException( "PI closed or invalid." );

		// No data source field is set, so only the skip and count shape a request that indexes
		// from the collection tied to the PI.
		K2ODKPIPopulateArg args = new K2ODKPIPopulateArg( );

		args._piHandle = ((PIImpl)_pi).getHandle( );
		args._merge = false;
		args._numDocs = numDocsIndexed;
		args._numSkip = numRecordsSkipped;
		args._maxPostings = _maxPostings;

		K2ODKPIPopulateOut out = null;
		spreadTheNews( );
		try {
			out = ServiceManager.getPIService( ((PIImpl)_pi).getContext( ) ).populate( args );
		}
		catch ( ServerException see ) {
			throw new PIIndexException( see.getMessage( ) );
		}
		spreadTheGoodNews( out );
	}
	public void mergePartitions( )
		throws IOException,
			   PIIndexException
	{
		if ( _pi.isClosed( ) )
			throw new PIIndexException( "PI closed or invalid." );

		K2ODKPIPopulateArg args = new K2ODKPIPopulateArg( );

		args._piHandle = ((PIImpl)_pi).getHandle( );
		// The only request with _merge true; it carries no data, yet listeners still get begin and
		// end events.
		args._merge = true;
		args._maxPostings = _maxPostings;

		K2ODKPIPopulateOut out = null;
		spreadTheNews( );
		try {
			out = ServiceManager.getPIService( ((PIImpl)_pi).getContext( ) ).populate( args );
		}
		catch ( ServerException see ) {
			throw new PIIndexException( see.getMessage( ) );
		}
		spreadTheGoodNews( out );
	}
}
