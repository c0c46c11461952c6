/*
 * Holds the decoded server-information reply and serves it through IndexServerInfo. receiveViaXmit
 * reads a count of workspace records, fills one K2ODKWSInfo per record, and indexes each by name
 * while keeping the names in arrival order. The alias, the description and the two thread counts
 * follow the records. The getters and toString only read what receiveViaXmit stored.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.organize.IndexServerInfo;
import com.seltenix.organize.WorkSpaceInfo;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class K2ODKServerGetInfoOut extends RPCOut
                                 implements IndexServerInfo
{
   /**
    * Keyed by workspace name. A repeated name replaces the earlier record here but still appears
    * twice in _wsNames.
    */
   private   Hashtable _wsHash   = new Hashtable();
   private   int       _syncThreadCount;
   private   int       _asyncThreadCount;

   private   String    _alias;
   private   String    _description;
   private   String[]  _wsNames;

   public K2ODKServerGetInfoOut()
   {
   }

   public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
   {
      // A negative count is rejected before any record is read; a count of zero gives an empty
      // name array.
      int count = xis.readInt();
      if (count < 0)
         throw new IOException("Invalid workspace count: " + count);
      Vector vcNames = new Vector();
      for (int i=0; i < count; i++)
      {
         K2ODKWSInfo info = new K2ODKWSInfo();
         xis.readObject(info);
         String name = info.getName();
         vcNames.addElement(name);
         _wsHash.put(name, info);
      }
      _wsNames = new String[vcNames.size()];
      vcNames.copyInto(_wsNames);
      _alias          = xis.readString();
      _description    = xis.readString();
      _syncThreadCount = xis.readInt();
      _asyncThreadCount = xis.readInt();
   }

   public WorkSpaceInfo getWorkSpaceInfo(String wsName)
   {
      // Returns null for a name that was not in the last reply.
      return (WorkSpaceInfo)_wsHash.get(wsName);
   }

   public String[] getWorkSpaceNames()
   {
      return _wsNames;
   }

   public String getAlias()
   {
      return _alias;
   }

   public String getDescription()
   {
      return _description;
   }

   public int getSynchronousThreadCount()
   {
      return _syncThreadCount;
   }

   public int getASynchronousThreadCount()
   {
      return _asyncThreadCount;
   }
   
	public String toString()
	{
		// Each workspace section is looked up by name, so a repeated name prints the later record
		// twice.
		StringBuffer ret = new StringBuffer();
		
		ret.append("Alias: " + _alias + "\n");
		ret.append("Description: " + _description + "\n");
		ret.append("sync. thread count: " + _syncThreadCount + "\n");
		ret.append("async. thread count: " + _asyncThreadCount + "\n");
		ret.append("-----------------\n");
		if (_wsNames != null)
		{
			for (int i = 0; i < _wsNames.length; i++)
			{
				ret.append(_wsNames[i] + ": \n" + getWorkSpaceInfo(_wsNames[i]).toString() );
				ret.append("-----------------\n");
			}
		}
		return ret.toString();
	}


}
