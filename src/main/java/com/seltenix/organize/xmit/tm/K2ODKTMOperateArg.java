/*
 * Carries the arguments of a TM operation. It writes the taxonomy handle, the character map, the
 * collections of the properties and then the training documents, in that order.
 */
package com.seltenix.organize.xmit.tm;

import com.seltenix.organize.tm.TMProperties;
import com.seltenix.organize.tm.TMTrainingDocuments;
import com.seltenix.organize.xmit.workspace.K2ODKWSArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.io.IOException;

public class K2ODKTMOperateArg extends K2ODKWSArg
                               implements Internationalizable
{
   public TaxHandle           _taxHandle;
   public TMProperties        _tmProp;
   public TMTrainingDocuments _docs;
   public String              _charMap;

   public void setCharSet(String charSet)
   {
      _charMap = charSet;
   }

   public String getCharSet()
   {
      return _charMap;
   }

   public String getMethod() { return "61"; }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeObject(_taxHandle);
      xos.writeString(_charMap);
      xos.writeArray(_tmProp == null ? null : _tmProp.getCollections());
      // After the list of collections comes one array of keys per collection, in the same order.
      // Nothing more is written when _docs is null, and a null _tmProp sends a null array.
      String[] colls = (_docs == null) ? null : _docs.getCollections();
      xos.writeArray(colls);
      for (int i = 0; colls != null && i < colls.length; i++)
         xos.writeArray(_docs.getDocumentKeys(colls[i]));
   }
}
