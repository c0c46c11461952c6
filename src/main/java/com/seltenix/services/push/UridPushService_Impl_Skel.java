/*
 * Implements each PushService call by passing the fixed service name, the UTF-8 switch and the
 * call's argument object to the inherited xmit method. Calls with a result first create an empty
 * result object, hand it to xmit and return that same object, so its fields hold whatever xmit
 * filled in. closeCollection and operate pass null instead, since they return nothing. The
 * argument object names its remote method through getMethod and writes its own fields through
 * sendViaXmit, so adding a call here needs only a new argument class and, if it returns data, a
 * new result class.
 */
package com.seltenix.services.push;

import com.seltenix.rpc.transport.k2.AbstractSkel;
import com.seltenix.services.push.xmit.K2IdxCollCloseArg;
import com.seltenix.services.push.xmit.K2IdxCollGetInfoArg;
import com.seltenix.services.push.xmit.K2IdxCollGetInfoOut;
import com.seltenix.services.push.xmit.K2IdxCollOpenArg;
import com.seltenix.services.push.xmit.K2IdxCollOpenOut;
import com.seltenix.services.push.xmit.K2IdxCollOperateArg;
import com.seltenix.services.push.xmit.K2IdxCollSubmitBifArg;
import com.seltenix.services.push.xmit.K2IdxCollSubmitDocArg;
import com.seltenix.services.push.xmit.K2IdxCollSubmitDocOut;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 *   Implements the interface to the remotely invocable PushService
 */
public class UridPushService_Impl_Skel extends AbstractSkel implements PushService {

   public K2IdxCollGetInfoOut getInfo(K2IdxCollGetInfoArg arg) throws RemoteException, ServerException
   {
      K2IdxCollGetInfoOut ret = new K2IdxCollGetInfoOut();
      xmit(service_name, arg, ret, utf8EncodingAlways);
      return ret;
   }

   public K2IdxCollOpenOut openCollection(K2IdxCollOpenArg arg) throws RemoteException, ServerException
   {
      K2IdxCollOpenOut ret = new K2IdxCollOpenOut();
      xmit(service_name, arg, ret, utf8EncodingAlways);
      return ret;
   }

   public void closeCollection(K2IdxCollCloseArg arg) throws RemoteException, ServerException
   {
      // Null result object: no reply fields are read for a close.
      xmit(service_name, arg, null, utf8EncodingAlways);
   }

   public void operate(K2IdxCollOperateArg arg) throws RemoteException, ServerException
   {
      xmit(service_name, arg, null, utf8EncodingAlways);
   }

   public K2IdxCollSubmitDocOut submitDocuments(K2IdxCollSubmitDocArg arg) throws RemoteException, ServerException
   {
      K2IdxCollSubmitDocOut ret = new K2IdxCollSubmitDocOut();
      xmit(service_name, arg, ret, utf8EncodingAlways);
      return ret;
   }

   public K2IdxCollSubmitDocOut submitBIF(K2IdxCollSubmitBifArg arg) throws RemoteException, ServerException
   {
      K2IdxCollSubmitDocOut ret = new K2IdxCollSubmitDocOut();
      xmit(service_name, arg, ret, utf8EncodingAlways);
      return ret;
   }
}
