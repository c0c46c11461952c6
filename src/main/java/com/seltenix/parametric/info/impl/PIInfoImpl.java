/*
 * Holds one server info reply for a named PI and answers the PIInfo queries from it. setInfo
 * stores the reply and copies each bucketset and taxonomy definition into a table keyed by its
 * lower-cased name, so property lookups ignore case. The name-list, mapping and scalar getters
 * read the stored reply directly. Until setInfo receives a non-null reply, getAlias returns the
 * constructor name, the two property lookups return null, and every other getter returns null or
 * zero.
 */
package com.seltenix.parametric.info.impl;

import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.TaxonomyProperties;
import com.seltenix.parametric.info.PIInfo;
import com.seltenix.xmit.k2.para.K2PIGetInfoOut;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Parametric Index information retrieval interface.
 * Instances of classes implementing this interface are retrieved via one of
 * the
 * <code>getIndexInfo</code> methods in
 * <code>PI</code>.
 *
 */
public class PIInfoImpl implements PIInfo, Serializable
{
	private K2PIGetInfoOut _info;
	private Hashtable _bsProps;
	private Hashtable _taxProps;
	private String _piName;

	public void setInfo( K2PIGetInfoOut info )
	{
		_info = info;
		// A null reply clears the stored info but leaves earlier table entries in place.
		if ( _info == null ) { return; }

		// Initialize bucketset properties ...
		if ( _info._bucketSetDefs != null )
		{
			int max = _info._bucketSetDefs.length;
			Properties bsProps = null;
			for ( int i=0; i<max; i++ )
			{
				bsProps = _info._bucketSetDefs[i];
				// Each definition must carry a "name" property or toLowerCase throws
				// NullPointerException; "Price" is stored under "price", so a lookup of "PRICE"
				// finds it, and a later definition with the same lower-cased name replaces the
				// earlier one.
				_bsProps.put( bsProps.getProperty( "name" ).toLowerCase( ),
							  new BucketsetProperties( bsProps ) );
			}
		}

		// Initialize taxonomy properties ...
		if ( _info._taxDefs != null )
		{
			int max = _info._taxDefs.length;
			for ( int i=0; i<max; i++ )
			{
				_taxProps.put( _info._taxDefs[i].getProperty( "name" ).toLowerCase( ),
							   new TaxonomyProperties( _info._taxDefs[i] ) );
			}
		}
	}

	public PIInfoImpl( String piName )
	{
		_bsProps = new Hashtable( );
		_taxProps = new Hashtable( );
		_piName = piName;
	}

	public BucketsetProperties getBucketsetProperties( String bucketsetName )
	{
		// Lower-cases the argument to match setInfo's keys; a null name throws
		// NullPointerException.
		return (BucketsetProperties)_bsProps.get( bucketsetName.toLowerCase( ) );
	}
	public TaxonomyProperties getTaxonomyProperties( String taxonomyName )
	{
		return (TaxonomyProperties)_taxProps.get( taxonomyName.toLowerCase( ) );
	}
	public String[] getBucketsetNames( )
	{
		if ( _info == null ) { return null; }
		if ( _info._bucketSetDefs == null ) { return null; }

		int max = _info._bucketSetDefs.length;
		// A new array on each call, in the reply's order and keeping each name's original case.
		String names[] = new String[max];
		for ( int i=0; i<max; i++ )
		{
			names[i] = _info._bucketSetDefs[i].getProperty( "name" );
		}
		return names;
	}
	public String[] getTaxonomyNames( )
	{
		if ( _info == null ) { return null; }
		if ( _info._taxDefs == null ) { return null; }

		int max = _info._taxDefs.length;
		String names[] = new String[max];
		for ( int i=0; i<max; i++ )
		{
			names[i] = _info._taxDefs[i].getProperty( "name" );
		}
		return names;
	}
	public String[] getEnabledTopicsets( )
	{
		if ( _info == null ) { return null; }
		if ( _info._tsDefs == null ) { return null; }

		int max = _info._tsDefs.length;
		String names[] = new String[max];
		for ( int i=0; i<max; i++ )
		{
			names[i] = _info._tsDefs[i].getProperty( "name" );
		}
		return names;
	}
	public Properties getFieldMappings( )
	{
		if ( _info == null ) { return null; }
		if ( _info._vdkFields == null ) { return null; }

		int max = _info._vdkFields.length;
		Properties mappings = new Properties( );
		for ( int i=0; i<max; i++ )
		{
			// Properties rejects a null key or value with NullPointerException, so each field
			// needs both "name" and "xmlField"; a repeated VDK name keeps the last XML name.
			mappings.put( _info._vdkFields[i].getProperty( "name" ), _info._vdkFields[i].getProperty( "xmlField" ));
		}
		return mappings;
	}
	public String getCollAlias( )
	{
		return ( ( _info != null ) ? _info._collAlias : null );
	}
	public String getCollPath( )
	{
		return ( ( _info != null ) ? _info._collPath : null );
	}
	public String getPath( )
	{
		return ( ( _info != null ) ? _info._piPath : null );
	}
	public Date getLastUpdate( )
	{
		return ( ( _info != null ) ? _info._lastUpdate : null );
	}
	public String getAlias( )
	{
		// Comes from the constructor, not the reply, so it is available before setInfo.
		return _piName;
	}
	public String getDescription( )
	{
		return ( ( _info != null ) ? _info._description : null );
	}
	public String getLocale( )
	{
		return ( ( _info != null ) ? _info._locale : null );
	}
	public String getCharSet( )
	{
		return ( ( _info != null ) ? _info._charSet : null );
	}
	public short getNumThreads( )
	{
		// Returns 0 when no reply has been stored.
		return ( ( _info != null ) ? _info._numThreads : 0 );
	}
	public short getState( )
	{
		return ( ( _info != null ) ? _info._state : 0 );
	}
}
