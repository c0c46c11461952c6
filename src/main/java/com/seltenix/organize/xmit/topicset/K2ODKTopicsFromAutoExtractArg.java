/*
 * Carries the settings for making topics by automatic extraction in a topicset and writes them in
 * order. The order is: handle, character map, flags, category names, the four field and delimiter
 * strings, then the collections of the properties.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.organize.lrc.LRCProperties;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKTopicsFromAutoExtractArg extends K2ODKTpsetArg
                                           implements Internationalizable
{
   public String        _tpsetHandle;
   /**
    * Bits combine by OR, so meta plus recursive gives 0x100 | 0x800 = 0x900; the value is written
    * unchanged as an unsigned int.
    */
   public long          flags;     // 0x100 meta, 0x200 path, 0x400 URL, 0x800 recursive
   public String[]      _categoryNames;
   public String        _autoCatField;
   public String        _autoCatCatDelim;
   public String        _autoCatHierDelim;
   public String        _autoCatPrefixIgnore;
   public LRCProperties _props;
   public String        _charMap;

   public void setCharSet(String charSet)
   {
      _charMap = charSet;
   }

   public String getCharSet()
   {
      return _charMap;
   }

   public String getMethod() { return "59"; }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_tpsetHandle);
      xos.writeString(_charMap);
      xos.writeUInt(flags);
      xos.writeArray(_categoryNames);
      xos.writeString(_autoCatField);
      xos.writeString(_autoCatCatDelim);
      xos.writeString(_autoCatHierDelim);
      xos.writeString(_autoCatPrefixIgnore);
      // A null _props sends a null array in place of the collections.
      xos.writeArray(_props == null ? null : _props.getCollections());
   }
}
