package com.seltenix.util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class represents general helper functions that deal with strings.
 */

public class StringHelper
{
  /**
   * Takes a string, and delimits by ",".
   */
  public static String[] explode( String inCdl )
  {
    return explode( inCdl, "," );
  }

  /**
   * The "-" is considered to be an empty array
   */
  public static String[] explode( String inText, String inDelim )
  {
    //if the inText string is null or empty, return a null array.
    if ( inText == null || inText.length() == 0 ) {
      // Null and "" both give null, while "-" below gives an empty array.
      return null;
    }
    // if the inText string is "-", return an empty array
    if ( inText.equals( "-" ) ) {
     return new String[0];
    }
    //store in the vector the tokens of inText
    Vector v = new Vector();
    // Each character of inDelim is a separator, and empty tokens are dropped, so "a,,b" gives
    // {"a","b"}.
    StringTokenizer st = new StringTokenizer( inText, inDelim );
    while (st.hasMoreTokens()) {
      v.addElement(st.nextToken());
    }
    //store in the array the value of the vector
    String retval[] = new String[ v.size() ];
    v.copyInto( retval );
    //return the array of string return
    return retval;
  }

  /**
   * Merges a text array as a comma seperated string.
   */
  public static String implode( String inStrings[] )
  {
    return implode( inStrings, "," );
  }

  /**
   * Merges a text array as a delimiter seperated string.
   * An empty array becomes "-".
   */
  public static String implode( String inStrings[], String inDelim )
  {
    if ( inStrings == null ) {
      return null;
    }
    if ( inStrings.length == 0 ) {
      // Matches explode, which turns "-" back into an empty array.
      return "-";
    }

    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < inStrings.length; i++) {
      if (i > 0) {
        buf.append(inDelim);
      }
      // A null element is appended as the text "null".
      buf.append(inStrings[i]);
    }
    return buf.toString();
  }

}
