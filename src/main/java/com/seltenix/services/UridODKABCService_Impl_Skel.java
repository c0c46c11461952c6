/*
 * Implements every ODKABCService call by forwarding it to the shared transport in AbstractSkel:
 * each method hands the superclass's xmit the service name, its argument object, a result object
 * to receive the answer, and the flag true. Calls with a result create an empty result object
 * first and return that same instance once xmit returns. The three void calls pass null as the
 * result. Nothing here catches exceptions, so whatever xmit throws reaches the caller.
 */
package com.seltenix.services;

import com.seltenix.organize.xmit.lrc.K2ODKLrcOperateArg;
import com.seltenix.organize.xmit.lrc.K2ODKLrcOperateOut;
import com.seltenix.organize.xmit.tm.K2ODKTMOperateArg;
import com.seltenix.organize.xmit.tm.K2ODKTMOperateOut;
import com.seltenix.organize.xmit.topicset.K2ODKTopicsFromAutoExtractArg;
import com.seltenix.organize.xmit.topicset.K2ODKTopicsFromAutoExtractOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCloseArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCommitArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCreateTpcFromCWArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCreateTpcFromCWOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetGetInfoArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetGetInfoOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOpenArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOpenOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOperateArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOperateOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcDeleteArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcGetInfoArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcGetInfoOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcNewArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcNewOut;
import com.seltenix.organize.xmit.topicset.K2ODKVQLTreeFromQueryArg;
import com.seltenix.organize.xmit.topicset.K2ODKVQLTreeFromQueryOut;

/**
 * All transport logic lives in the superclass; this class adds only the per-call wiring.
 */
public class UridODKABCService_Impl_Skel extends com.seltenix.rpc.transport.k2.AbstractSkel implements ODKABCService {

    public void tpsetCommit(K2ODKTpsetCommitArg arg1) throws java.rmi.RemoteException, com.seltenix.xmit.ServerException  {
        // The literal matches ODKABCService.service_name; editing one without the other would send
        // calls under a different name than the interface declares.
        super.xmit("K2OdkABCService", arg1, null, true);
    }
    public K2ODKTpsetGetInfoOut tpsetGetInfo(K2ODKTpsetGetInfoArg arg1) throws java.rmi.RemoteException, com.seltenix.xmit.ServerException  {
        // The result object is made before the call and handed to xmit; the method returns that
        // same instance, so any data it holds must have been put there by xmit.
        K2ODKTpsetGetInfoOut result = new K2ODKTpsetGetInfoOut();
        super.xmit("K2OdkABCService", arg1, result, true);
        return result;
    }
    public K2ODKTpsetTpcNewOut createTopic(K2ODKTpsetTpcNewArg arg1) throws java.rmi.RemoteException, com.seltenix.xmit.ServerException  {
        K2ODKTpsetTpcNewOut result = new K2ODKTpsetTpcNewOut();
        super.xmit("K2OdkABCService", arg1, result, true);
        return result;
    }
    public void deleteTopic(K2ODKTpsetTpcDeleteArg arg1) throws java.rmi.RemoteException, com.seltenix.xmit.ServerException  {
        // Like tpsetCommit and closeTpset, deleteTopic passes null because it has no result.
        super.xmit("K2OdkABCService", arg1, null, true);
    }
    /**
     * Every call passes the same service name and the same final true, so only the argument and
     * result objects differ from one operation to the next.
     */
    public K2ODKTpsetOperateOut tpsetOperate(K2ODKTpsetOperateArg arg1) throws java.rmi.RemoteException, com.seltenix.xmit.ServerException  {
        K2ODKTpsetOperateOut result = new K2ODKTpsetOperateOut();
        super.xmit("K2OdkABCService", arg1, result, true);
        return result;
    }
    public K2ODKTpsetCreateTpcFromCWOut createTopicUsingCW(K2ODKTpsetCreateTpcFromCWArg arg1) throws java.rmi.RemoteException, com.seltenix.xmit.ServerException  {
        K2ODKTpsetCreateTpcFromCWOut result = new K2ODKTpsetCreateTpcFromCWOut();
        super.xmit("K2OdkABCService", arg1, result, true);
        return result;
    }
    public K2ODKTpsetTpcGetInfoOut topicGetInfo(K2ODKTpsetTpcGetInfoArg arg1) throws java.rmi.RemoteException, com.seltenix.xmit.ServerException  {
        K2ODKTpsetTpcGetInfoOut result = new K2ODKTpsetTpcGetInfoOut();
        super.xmit("K2OdkABCService", arg1, result, true);
        return result;
    }
    public K2ODKTpsetOpenOut openTpset(K2ODKTpsetOpenArg arg1) throws java.rmi.RemoteException, com.seltenix.xmit.ServerException  {
        K2ODKTpsetOpenOut result = new K2ODKTpsetOpenOut();
        super.xmit("K2OdkABCService", arg1, result, true);
        return result;
    }
    public void closeTpset(K2ODKTpsetCloseArg arg1) throws java.rmi.RemoteException, com.seltenix.xmit.ServerException  {
        super.xmit("K2OdkABCService", arg1, null, true);
    }
    /**
     * LRCOperate and TMOperate use argument types from their own packages but go through the same
     * service name as the tpset calls.
     */
    public K2ODKLrcOperateOut LRCOperate(K2ODKLrcOperateArg arg1) throws java.rmi.RemoteException, com.seltenix.xmit.ServerException  {
        K2ODKLrcOperateOut result = new K2ODKLrcOperateOut();
        super.xmit("K2OdkABCService", arg1, result, true);
        return result;
    }
    public K2ODKTMOperateOut TMOperate(K2ODKTMOperateArg arg1) throws java.rmi.RemoteException, com.seltenix.xmit.ServerException  {
        K2ODKTMOperateOut result = new K2ODKTMOperateOut();
        super.xmit("K2OdkABCService", arg1, result, true);
        return result;
    }
    /**
     * If xmit throws, the freshly created result object is discarded and never returned.
     */
    public K2ODKVQLTreeFromQueryOut VQLTreeFromQuery(K2ODKVQLTreeFromQueryArg arg1) throws java.rmi.RemoteException, com.seltenix.xmit.ServerException  {
        K2ODKVQLTreeFromQueryOut result = new K2ODKVQLTreeFromQueryOut();
        super.xmit("K2OdkABCService", arg1, result, true);
        return result;
    }
    /**
     * Follows the same pattern as the other result-returning methods; since this class is not
     * abstract, any method added to ODKABCService needs a matching method here with its own result
     * type.
     */
    public K2ODKTopicsFromAutoExtractOut topicsFromAutoExtract(K2ODKTopicsFromAutoExtractArg arg1) throws java.rmi.RemoteException, com.seltenix.xmit.ServerException  {
        K2ODKTopicsFromAutoExtractOut result = new K2ODKTopicsFromAutoExtractOut();
        super.xmit("K2OdkABCService", arg1, result, true);
        return result;
    }
}
