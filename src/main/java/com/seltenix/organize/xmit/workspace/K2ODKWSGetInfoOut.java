/*
 * Receives a workspace's application data as name and byte-array pairs. The pairs are stored in a
 * WorkSpaceAppData object created once in the constructor and refilled on each read.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.organize.WorkSpaceAppData;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKWSGetInfoOut extends RPCOut
{
   public String                 _wsName;
   public String                 _locale;
   public String                 _owner;
   public String                 _createTime;
   public String                 _lastModifiedTime;
   public int                    _numAppData;
   public WorkSpaceAppData       _prop;

   public K2ODKWSGetInfoOut()
   {
      // Create a clean WorkSpaceAppData object
      _prop         = new WorkSpaceAppData();
   }

   public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
   {
      // Read the workspace's app data entries as name/value pairs.
      _numAppData = xis.readInt();
      // Clearing first means a reused reply object holds only the entries from this stream. A
      // count of zero or below reads no pairs and leaves the data empty.
      _prop.clearAppData();
      for (int i = 0; i < _numAppData; i++)
      {
         String name = xis.readString();
         byte[]   value = xis.readByteArray();
         _prop.setByteAppData(name, value);
      }
   }
}
