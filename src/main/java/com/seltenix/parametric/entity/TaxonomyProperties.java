/*
 * Holds a taxonomy's settings in the inherited Properties table and reads back its name, path and
 * description keys, which toString prints on separate lines.
 */
package com.seltenix.parametric.entity;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class represents a taxonomy's properties or configuration settings.
 */
public class TaxonomyProperties extends Properties implements Serializable 
{
  // Constructor
  public TaxonomyProperties()
  {
    this( null );
  }

  public TaxonomyProperties( Properties props )
  {
    // A null source leaves the table empty; otherwise each of the source's own keys is copied with
    // its value, without its defaults.
    if( props != null )
    {
      Enumeration e = props.keys();
    
      while( e.hasMoreElements() )
      {
        Object key = e.nextElement();
        put( key, props.get( key ) );
      }
    }
  }
  
  // Getter/setters
  public String getDescription()
  {
    return (String) get( "description" );
  }
  
  public String getName()
  {
    return (String) get( "name" );
  }
  
  public String getPath()
  {
    return (String) get( "path" );
  }
  
  // Utility methods
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    
    // A key that was never set prints as null.
    sb.append( "Name: " + getName() + "\n" );
    sb.append( "Path: " + getPath() + "\n" );
    sb.append( "Description: " + getDescription() + "\n" ); 
    
    return sb.toString();
  }
}
