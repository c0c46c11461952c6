package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.Vector;

public class K2StructWire {


	/**
	 *  Read a 2 dimensional array of String objects. The strings arrive
	 *  as one block of zero-terminated bytes, filled in row by row.
	 */
	public static String[][] readSquare(XmitInputStream is)
		throws IOException, StreamException
	{

		String retVal[][] = null ;
		boolean bDataAvail = is.readBoolean();
		// A false flag means no data follows at all, and the result is null, not an empty array.
		if (!bDataAvail) {
			return retVal;
		}

		int rows = is.readInt();
		short cols = is.readShort();

		retVal = new String[rows][cols];
		int bytesUsed = is.readInt();
		byte[] data = is.readBytes( bytesUsed );

		int iCntrRow = 0 ;
		int iCntrCol = 0 ;
		int iStartInd = 0;

		// Each zero byte ends one cell, filling columns left to right, then the next row. Example:
		// rows 2, cols 2 and bytes a 0 0 b 0 c 0 give {{"a",null},{"b","c"}}. Bytes after the last
		// zero are ignored.
		for ( int i = 0 ; i < bytesUsed ; i++) {
			if (data[i] == 0) {
				int iLen = i - iStartInd ;

				// empty strings stay null
				if (iLen > 0) {
					// This String constructor decodes with the platform default charset.
					retVal[iCntrRow][iCntrCol] = new String (data, iStartInd,iLen );
				}

				iStartInd = i+1;
				iCntrCol++;
				if (iCntrCol == cols) {
					iCntrCol = 0 ;
					iCntrRow++;
				}
			}
		}
		return retVal ;

	} // end of readSquare() function.

	/**
	 *  Write a 2 dimensional array of String objects to the xmit stream
	 */
	public static void writeSquare(XmitOutputStream os,
	String square[][], String callingFuncName)
	throws IOException, StreamException {

		// The column count comes from the first row, so every row is written with that many cells.
		boolean bDataAvail =  (square != null && square.length > 0  && square[0] != null );

		os.writeBoolean( bDataAvail );

		if (!bDataAvail) {
			return;
		}

		os.writeInt( square.length );
		os.writeShort( (short)square[0].length); // number of columns

		int dataSize = 0 ;
		for (int i = 0 ; i < square.length; i++) {
			for (int j = 0; j < square[0].length ; j++) {
				if ( null != square[i][j]) {
					dataSize += square[i][j].length();
				}
				// Example: a row {"ab", null} counts 2+1+0+1 = 4.
				dataSize++; // keep one byte extra, for returning the null / empty character.
			}
		}
		os.writeInt(dataSize);

		for (int i = 0 ; i < square.length; i++) {
			for (int j = 0; j < square[0].length ; j++) {
				os.writeString(square[i][j]);
			}
		}
	}

	public static void writeNameValueSquare(XmitOutputStream os, 
		Vector nameThings,
		Vector valueThings, 
		String callingFuncName)
		throws IOException, StreamException
	{
		// valueThings needs at least as many elements as nameThings. An empty nameThings writes
		// only the false flag.
		String square[][] = new String[ nameThings.size() ][ 2 ];
		for( int i = 0 ; i < nameThings.size(); i++ ) {
			square[i][0] = (String) nameThings.elementAt(i);
			square[i][1] = (String) valueThings.elementAt(i);
		}
		writeSquare(os, square, callingFuncName);
	}

}
