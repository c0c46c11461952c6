package com.seltenix.services.push;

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
 *   Defines the interface to PushService
 */
public interface PushService {
   /**
    * Every call in this interface goes out under this one service name. Each argument class picks
    * the remote method through getMethod().
    */
   String service_name = "K2OdkAdminService";                         // PushService service name
   /**
    * The skeleton passes this on every call. As an interface field it is implicitly static and
    * final.
    */
   boolean utf8EncodingAlways = true;                                 // UTF-8 encoding switch

   /**
    *   Opens a collection
    *
    *   @param arg       the open collection argument
    *   @return          the open collection return value
    */
   K2IdxCollOpenOut openCollection(K2IdxCollOpenArg arg) throws RemoteException, ServerException;

   /**
    *   Closes a collection
    *
    *   @param arg       the close collection argument
    */
   void closeCollection(K2IdxCollCloseArg arg) throws RemoteException, ServerException;

   /**
    * Runs an operation on an open collection, identified by the handle that openCollection
    * returned.
    */
   void operate(K2IdxCollOperateArg arg) throws RemoteException, ServerException;

   K2IdxCollGetInfoOut getInfo(K2IdxCollGetInfoArg arg) throws RemoteException, ServerException;

   /**
    * Outcomes are reported per key. Keys the server rejects come back as exceptions in the result
    * rather than being thrown.
    */
   K2IdxCollSubmitDocOut submitDocuments(K2IdxCollSubmitDocArg arg) throws RemoteException, ServerException;

   K2IdxCollSubmitDocOut submitBIF(K2IdxCollSubmitBifArg arg) throws RemoteException, ServerException;
}
