/*
 * Carries the reply to a collection info request: receiveViaXmit fills every field from the stream
 * in one fixed order, and the bean getters then return those fields unchanged.
 */
package com.seltenix.services.push.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 *   Return value class for the PushService's Get Info remote method
 *   @see PushService
 */
public class K2IdxCollGetInfoOut extends RPCOut {

   // xmitted values
   public String _collPath;
   public String _createdDate;
   public String _lastModifiedDate;
   public String _lastSqueezed;
   public String _lastPurged;
   public String _locale;
   public String _charset;
   public int    _numParts;
   public long   _numLiveDocs;
   public long   _numDelDocs;
   public long   _numDDDSize;
   public long   _numDIDSize;
   
   /**
    * The read order must match the order the values arrive in. Swapping two string reads would
    * put, for example, the locale into the charset field with no error raised.
    */
   public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
   {
      _collPath        = xis.readString();
      _createdDate     = xis.readString();
      _lastModifiedDate= xis.readString();
      _lastSqueezed    = xis.readString();
      _lastPurged      = xis.readString();
      _locale          = xis.readString();
      _charset         = xis.readString();
      // The partition count is read as a signed int, while the document counts and the two sizes
      // come from readUInt and are kept in long fields.
      _numParts        = xis.readInt();
      _numLiveDocs     = xis.readUInt();
      _numDelDocs      = xis.readUInt();
      _numDDDSize      = xis.readUInt();
      _numDIDSize      = xis.readUInt();
   }
   
   // bean methods
   public String getCharSet()       {return _charset;}
   /**
    * Each getter simply returns its field, so before receiveViaXmit runs the strings are null and
    * the numbers are 0.
    */
   public String getCreated()       {return _createdDate;}
   public long getDDDSize()         {return _numDDDSize;}
   public long numDeletedDocs()     {return _numDelDocs;}
   public long getDIDSize()         {return _numDIDSize;}
   public String getLastModified()  {return _lastModifiedDate;}
   public String getLastPurged()    {return _lastPurged;}
   public String getLastSqueezed()  {return _lastSqueezed;}
   public long   numLiveDocs()      {return _numLiveDocs;}
   public String getLocale()        {return _locale;}
   public int    numPartitions()    {return _numParts;}
   public String getPath()          {return _collPath;}
}
