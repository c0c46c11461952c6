package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.File;
import java.io.IOException;

public class K2ODKTpsetOperateArg extends K2ODKTpsetArg
                                  implements Internationalizable
{
   public String   _tpsetHandle;
   public short    _action;        // 1 import, 2 export, 3 index, 4 encrypted import, 5 purge
   public long     _flags;         // 1 append, 2 invert, 8 ignore errors, 0x10 encrypt
   public String   _topicName;
   public File     _otlFile;
   public File     _encryptKeyFile;
   public String[] _collections;
   public String   _charMap;

   public void setCharSet(String charSet)
   {
      _charMap = charSet;
   }

   public String getCharSet()
   {
      return _charMap;
   }

   public String getMethod() { return "54"; }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_tpsetHandle);
      xos.writeString(_charMap);
      xos.writeShort(_action);
      xos.writeUInt(_flags);
      xos.writeString(_topicName);
      // Only an import uploads the OTL file; on export it is the local target.
      xos.writeFile((_action == 1 || _action == 4) ? _otlFile : null);
      xos.writeFile(_encryptKeyFile);
      xos.writeArray(_collections);
   }
}
