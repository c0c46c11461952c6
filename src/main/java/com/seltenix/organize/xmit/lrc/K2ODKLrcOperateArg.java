/*
 * Carries the arguments of an LRC operation on a topicset and writes them to the server in one
 * fixed order. The order is: topicset handle, character map, action, option flags, topic name,
 * taxonomy, category names, the collections of the properties, then the training documents.
 */
package com.seltenix.organize.xmit.lrc;

import com.seltenix.organize.lrc.LRCProperties;
import com.seltenix.organize.lrc.LRCTrainingDocuments;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.io.IOException;

public class K2ODKLrcOperateArg extends K2ODKTpsetArg
                                implements Internationalizable
{
   public String               _tpsetHandle;
   public short                _action;   // 1 create, 2 create recursively
   public boolean              _cat;      // topics from categories, not from training documents
   public String               _tpcName;
   public TaxHandle            _tax;
   public String[]             _cats;
   public LRCProperties        _props;
   public LRCTrainingDocuments _docs;
   public String               _charMap;

   private static final short K2OdkLrcOperateOpt_Cat = 0x0001;

   public void setCharSet(String charSet)
   {
      _charMap = charSet;
   }

   public String getCharSet()
   {
      return _charMap;
   }

   public String getMethod() { return "60"; }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_tpsetHandle);
      xos.writeString(_charMap);
      xos.writeShort(_action);
      long flags = 0L;
      // With _cat set the flags are 1, otherwise 0; they are written as an unsigned int.
      if (_cat) flags |= K2OdkLrcOperateOpt_Cat;
      xos.writeUInt(flags);
      xos.writeString(_tpcName);
      xos.writeObject(_tax);
      xos.writeArray(_cats);
      xos.writeArray(_props == null ? null : _props.getCollections());
      // The keys of each collection follow the list of collections, in the same order. For keys k1
      // and k2 in collection a and k3 in b, this writes [a, b], then [k1, k2], then [k3]. No keys
      // are written when _docs is null, and a null _props sends a null array.
      String[] colls = (_docs == null) ? null : _docs.getCollections();
      xos.writeArray(colls);
      for (int i = 0; colls != null && i < colls.length; i++)
         xos.writeArray(_docs.getDocumentKeys(colls[i]));
   }
}
