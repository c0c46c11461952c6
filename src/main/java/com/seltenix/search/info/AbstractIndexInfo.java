package com.seltenix.search.info;

/**
 * Information common to the indexes of a K2 server.
 *
 * @see com.seltenix.parametric.info.PIInfo
 */
public interface AbstractIndexInfo
{
	public String getCharSet( );

	public String getLocale( );

	public String getDescription( );

	public String getPath( );

	/**
	 * The state is the server's raw short, returned undecoded.
	 */
	public short getState( );
}
