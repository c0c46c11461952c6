package com.seltenix.services.push.xmit;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

/**
 *   Parameter superclass for the PushService's remotely invoked calls.
 */
public abstract class K2PushSvcArg extends RPCArg implements Internationalizable {

   /**
    * Stays null until setCharSet is called. Subclasses write it as-is into their requests.
    */
   private String _charMap;

   protected K2PushSvcArg ()
   {
   }

   /**
    * Every push-service argument reports ticket spec 1.
    */
   public short getTicketSpec() {
       return 1;
   }

   public abstract void sendViaXmit (XmitOutputStream xos) throws IOException, StreamException;

   /**
    *    Returns the method name of the remote RPC
    *
    *    @return   The remote method name
    */
   public abstract String getMethod();

   /**
    * Open, get-info and both submit calls send this value, so set it before the call is made.
    */
   public String getCharSet() {
      return _charMap;
   }
   public void setCharSet(String charEncoding) {
      _charMap = charEncoding;
   }
}
