/*
 * Decodes one workspace's record and exposes it through WorkSpaceInfo. receiveViaXmit reads the
 * owner, name and locale, then two timestamps as text that it parses to Date. After those come a
 * status word, an unsigned elapsed value and a completion percentage, and the status bits back
 * isOpen and isRunning. The character map is not part of the record and comes only from
 * setCharSet.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.organize.WorkSpaceInfo;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class K2ODKWSInfo extends RPCOut
                       implements WorkSpaceInfo
{
   private   String     _owner;
   private   Date       _createdTime;
   private   Date       _lastModified;
   private   short      _status;
   private   String     _name;
   private   String     _locale;
   private   String     _charMap;
   private   long       _timeSinceCall;
   private   short      _percentCompleted;


   public K2ODKWSInfo()
   {
   }

   public void setCharSet(String charSet)
   {
      _charMap = charSet;
   }

   public String getName()
   {
      return _name;
   }

   public String getOwner()
   {
      return _owner;
   }

   public java.util.Date getCreatedTime()
   {
      return _createdTime;
   }

   public java.util.Date getLastModifiedTime()
   {
      return _lastModified;
   }

   public short getStatus()
   {
      return _status;
   }

   public String getLocale()
   {
      return _locale;
   }

   public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
   {
      _owner = xis.readString();
	  _name = xis.readString();
	  _locale = xis.readString();
	  // Timestamps use the pattern year-month-day hour:minute:second. Text that does not match
	  // makes parse return null, and a null string makes parse throw, which the catch also turns
	  // into null.
	  DateFormat dFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	  ParsePosition pPos = new ParsePosition(0);
	  String tempTime = xis.readString();
	  try
	  {
        _createdTime = dFmt.parse(tempTime, pPos);
	  }
	  catch (Exception ex)
	  {
		_createdTime = null;
	  }
	  tempTime    = xis.readString();
	  // A fresh ParsePosition is needed because a successful first parse moved the old one past
	  // the created time.
	  pPos        = new ParsePosition(0);
	  try
	  {
        _lastModified = dFmt.parse(tempTime, pPos);
      }
      catch (Exception ex)
      {
        _lastModified = null;
      }
      _status            = xis.readShort();
      // The unsigned value is read into a long so its full range fits.
      _timeSinceCall     = xis.readUInt();
      _percentCompleted  = xis.readShort();
   }

   // Status bit 0x01: workspace is open
   public boolean isOpen()
   {
      return (_status & 1) != 0 ? true : false;
   }

   // Status bit 0x08: workspace has a call running
   public boolean isRunning()
   {
      return (_status & 8) != 0 ? true : false;
   }

   public long getRunningTime()
   {
      return _timeSinceCall;
   }

   public short getPercentCompleted()
   {
      return _percentCompleted;
   }

	public String toString()
	{
		StringBuffer ret = new StringBuffer();
		// Dates print in the default locale's long date-time form, and a missing date prints as
		// null.
		DateFormat dFmt = DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.LONG );
		ret.append("Owner: " + _owner + "\n");
		ret.append("Locale: " + _locale + "\n");
		ret.append("CharMap: " + _charMap + "\n");
		ret.append("Created Time: " + (_createdTime == null ? null : dFmt.format(_createdTime)) + "\n");
		ret.append("Modified Last: " + (_lastModified == null ? null : dFmt.format(_lastModified)) + "\n");
		ret.append("Status: " + _status);
		return ret.toString();
	}

}
