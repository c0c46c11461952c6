package com.seltenix.parametric.info.impl;

import com.seltenix.parametric.info.PIFail;
import com.seltenix.parametric.info.PISearchInfo;
import com.seltenix.xmit.k2.para.K2PISearchGetInfoOut;

/**
 * A container for read-only information associated with a recently-executed
 * search operation on an associated PI context.
 * Instances of this class
 * are retrieved via one of the
 * <code>getSearchInfo</code> methods in
 * <code>PISearchContext</code>.
 *
 * @see com.seltenix.parametric.info.PISearchInfo
 * @see com.seltenix.parametric.search.PISearchContext
 */
public class PISearchInfoImpl implements PISearchInfo
{
	private long _searchTime;
	private long _numHits;
	private long _numProc;
	private byte[] _actionData;
	private PIFailImpl[] _piFails;

	/**
	 * pio must be non-null, and _errorPICodes and _errorPINames each need at least _errorPICount
	 * entries, or ArrayIndexOutOfBoundsException is thrown.
	 */
	public PISearchInfoImpl( K2PISearchGetInfoOut pio )
	{
		_searchTime = pio._searchTime;
		_numHits = pio._numHits;
		_numProc = pio._numProc;
		_actionData = pio._actionData;
		_piFails = new PIFailImpl[pio._errorPICount];
		for( int i=0; i<pio._errorPICount; i++ )
		{
			_piFails[i] = new PIFailImpl( );
			_piFails[i].setErrorCode( pio._errorPICodes[i] );
			_piFails[i].setName( pio._errorPINames[i] );
		}
	}

	public long getSearchTime( ) { return _searchTime; }
	public long getNumHits( ) { return _numHits; }
	public byte[] getActionData( ) { return _actionData; }
	/**
	 * Never null; the array is empty when _errorPICount is 0. Callers get the internal array
	 * itself, not a copy.
	 */
	public PIFail[] getPIFailures( ) { return _piFails; }
}
