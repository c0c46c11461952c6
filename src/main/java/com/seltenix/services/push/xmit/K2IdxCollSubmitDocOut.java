/*
 * Turns a document-submit reply into per-outcome key lists plus diagnostics. The server sends a
 * key array and a parallel status array. Keys with status 1, 2 or 3 are sorted into inserted,
 * updated and deleted. Every other status becomes a VInvalidDocumentKeyException that carries the
 * key. A byte array of newline-separated messages follows.
 */
package com.seltenix.services.push.xmit;

import com.seltenix.coll.VInvalidDocumentKeyException;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.k2.K2ServerError;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  This class is the return value class for submit document remote method
 */
public class K2IdxCollSubmitDocOut extends RPCOut {

   private static final short K2IdxCollSubmitRetInfo_Insert = 1;
   private static final short K2IdxCollSubmitRetInfo_Update = 2;
   private static final short K2IdxCollSubmitRetInfo_Delete = 3;

   public String [] _diagMsgs;
   public VInvalidDocumentKeyException [] _exceptions;
   public String [] _insertedDocs;
   public String [] _updatedDocs;
   public String [] _deletedDocs;

   public void receiveViaXmit (XmitInputStream xis) throws IOException, StreamException
   {
      // keys and retVals are paired by index, so keys needs at least as many entries as retVals or
      // the loop throws.
      String [] keys = xis.readStringArray();
      int [] retVals = xis.readIntArray();
      Vector insList = new Vector();
      Vector updList = new Vector();
      Vector delList = new Vector();
      Vector excList = new Vector();

      // With a null status array, all four result arrays still get built with length 0, never
      // null.
      if (retVals != null) {
         for (int i = 0; i < retVals.length; i++) {
            switch(retVals[i]) {
               case K2IdxCollSubmitRetInfo_Insert:
                  insList.addElement(keys[i]);
                  break;
               case K2IdxCollSubmitRetInfo_Update:
                  updList.addElement(keys[i]);
                  break;
               case K2IdxCollSubmitRetInfo_Delete:
                  delList.addElement(keys[i]);
                  break;
               default: {
                  // The status code is cast to short to look up its message text. Example: keys
                  // {a,b,c} with statuses {1,3,7} give inserted [a], deleted [b] and one exception
                  // with code 7 and key c.
                  VInvalidDocumentKeyException ex = new VInvalidDocumentKeyException(retVals[i], K2ServerError.toString((short)retVals[i]));
                  ex.setInvalidKey(keys[i]);
                  excList.addElement(ex);
                  break;
               }
            }
         }
      }

      _exceptions    = new VInvalidDocumentKeyException[excList.size()];
      excList.copyInto(_exceptions);

      _insertedDocs = new String[insList.size()];
      insList.copyInto(_insertedDocs);

      _updatedDocs = new String[updList.size()];
      updList.copyInto(_updatedDocs);

      _deletedDocs = new String[delList.size()];
      delList.copyInto(_deletedDocs);

      String diagnosticMsgs;
      byte [] diagBytes = xis.readByteArray();
      if (diagBytes != null && diagBytes.length > 0) {
         // The final byte is left out before decoding as UTF-8. The rest is split on newlines with
         // empty lines dropped, so "w1\n\nw2" plus one trailing byte yields ["w1","w2"].
         diagnosticMsgs = new String(diagBytes, 0, (diagBytes.length -1), "UTF8");
         Vector diagnosticVec = new Vector();
         StringTokenizer st = new StringTokenizer(diagnosticMsgs, "\n");
         String token;
         while(st.hasMoreTokens()) {
            token = st.nextToken();
            if (token.length() > 0) {
               diagnosticVec.addElement(token);
            }
         }
         _diagMsgs = new String[diagnosticVec.size()];
         diagnosticVec.copyInto(_diagMsgs);
      } else {
         // A missing or empty diagnostic array gives an empty array, so callers can iterate
         // without a null check.
         _diagMsgs = new String[0];
      }
   }
}
