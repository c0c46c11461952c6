package com.seltenix.organize.xmit.tm;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.io.IOException;

/**
 * Reads the reply to a TM operation: one taxonomy handle.
 */
public class K2ODKTMOperateOut extends RPCOut
{
   public TaxHandle _taxHandle;   // the taxonomy that was trained

   public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
   {
      // A fresh TaxHandle is passed in to be filled from the stream, and the result is cast back
      // to TaxHandle.
      _taxHandle = (TaxHandle) xis.readObject(new TaxHandle());
   }
}
