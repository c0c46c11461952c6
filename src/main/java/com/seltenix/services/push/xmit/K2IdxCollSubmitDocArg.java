package com.seltenix.services.push.xmit;

import com.seltenix.util.MultiValueProperties;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.k2.MultiValuePropertyXmitter;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

/**
 * Parameter class for the PushService's Submit Document remote call
 */
public class K2IdxCollSubmitDocArg extends K2PushSvcArg {

   public String _collHandle;
   public String _key;
   public long _flags;
   public Properties _meta;
   public MultiValueProperties _zoneMeta;
   public Vector _content;
   public int _submitSize;

   /**
     * When set, a per-item flag telling byte arrays from file paths is sent after the content
     */
   public boolean _containsFilePath = false;

   public void sendViaXmit (XmitOutputStream xos) throws IOException, StreamException
   {
      xos.writeUTFString(_collHandle);
      xos.writeString(getCharSet());
      xos.writeUInt(_flags);
      // Written as an unsigned short, so _submitSize must fit in 0..65535.
      xos.writeUShort(_submitSize);
      xos.writeString(_key);
      xos.writeProperties(_meta);
      MultiValuePropertyXmitter.sendProperties(xos, _zoneMeta);

      // Null and empty content both go out as a count of 0, with no items and no flag list.
      if (_content != null && _content.size() != 0) {
         int len = _content.size();
         xos.writeInt(len);
         short[] flagArray = new short[len];
         for (int i=0; i<len; ++i) {
            Object obj = _content.elementAt(i);
            flagArray[i] = 0;
            // Items must be File, String (a path, sent as UTF-8 bytes) or byte[]. Any other type
            // fails on the byte[] cast.
            if (obj instanceof File) {
               xos.writeFile((File)obj);
            } else if (obj instanceof String) {
               // Content is a file path
               byte [] bytes = ((String)obj).getBytes("UTF-8"); 
               xos.writeArray(bytes);
               // Flag 1 marks a path. Files and byte arrays keep 0.
               flagArray[i] = 1;
            } else {
               xos.writeArray((byte[])obj);
            }
         }
         // The flags follow all items, one short per item, and only when _containsFilePath is set.
         // Otherwise strings go out as plain byte arrays with no marker.
         if (_containsFilePath == true) {
            for (int i=0; i<len; ++i) {
               xos.writeShort(flagArray[i]);
            }
         }
      } else {
         xos.writeInt(0);
      }
   }

   /**
    *    Returns the method name of the remote RPC
    *
    *    @return   The remote method name
    */
   public String getMethod() {
      return "78";
   }
}
