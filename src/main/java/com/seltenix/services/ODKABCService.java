/*
 * Declares the remote calls for one service: opening, reading, changing, committing and closing a
 * tpset and its topics, plus LRC, TM, VQL-tree and auto-extract operations. Every method takes a
 * single argument object, returns either a matching result object or nothing, and can fail with
 * RemoteException or ServerException. ServiceManager.getODKABCService returns an implementation
 * looked up by this interface's fully qualified name. UridODKABCService_Impl_Skel implements each
 * method by forwarding its argument to the transport.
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
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 * Container for ABC stuff
 */
public interface ODKABCService {

	/**
	 * The skeleton sends this exact string with every call, so renaming it here alone leaves the
	 * two out of step.
	 */
	public static final String service_name = "K2OdkABCService";
	/**
	 * A compile-time constant, so classes compiled against it keep the old value until they are
	 * recompiled.
	 */
	public static final boolean utf8EncodingAlways = true;

	/**
	 * The skeleton passes no result object for this call, so success shows only as the absence of
	 * an exception.
	 */
	public void tpsetCommit(K2ODKTpsetCommitArg arg1)
			throws RemoteException, ServerException;
	
	public K2ODKTpsetGetInfoOut tpsetGetInfo(K2ODKTpsetGetInfoArg arg1)
			throws RemoteException, ServerException;
		
	public K2ODKTpsetTpcNewOut createTopic(K2ODKTpsetTpcNewArg arg1)
			throws RemoteException, ServerException;
		
	/**
	 * Delete a topic from the tpset.
	 */	
	public void deleteTopic(K2ODKTpsetTpcDeleteArg arg1)
			throws RemoteException, ServerException;
	
	/**
	 * Generic operate call on the tpset.
	 */
	public K2ODKTpsetOperateOut tpsetOperate(K2ODKTpsetOperateArg arg1)
			throws RemoteException, ServerException;
	
	public K2ODKTpsetCreateTpcFromCWOut createTopicUsingCW(K2ODKTpsetCreateTpcFromCWArg arg1)
			throws RemoteException, ServerException;
	
	
	public K2ODKTpsetTpcGetInfoOut topicGetInfo(K2ODKTpsetTpcGetInfoArg arg1)
			throws RemoteException, ServerException;
		
	public K2ODKTpsetOpenOut openTpset(K2ODKTpsetOpenArg arg1)
			throws RemoteException, ServerException;
	
	/**
	 * Close this tpset.
	 */
	public void closeTpset(K2ODKTpsetCloseArg arg1)
			throws RemoteException, ServerException;
		
	public K2ODKLrcOperateOut LRCOperate(K2ODKLrcOperateArg arg1)
			throws RemoteException, ServerException;

	public K2ODKTMOperateOut TMOperate(K2ODKTMOperateArg arg1)
			throws RemoteException, ServerException;
	
	/**
	 * Build a VQL tree from a query.
	 */
	public K2ODKVQLTreeFromQueryOut VQLTreeFromQuery(K2ODKVQLTreeFromQueryArg arg1)
			throws RemoteException, ServerException;

	/**
	 * Like the other result-returning calls, its skeleton builds an empty result object and
	 * returns that same instance after the transport call.
	 */
	public K2ODKTopicsFromAutoExtractOut topicsFromAutoExtract(K2ODKTopicsFromAutoExtractArg arg1)
			throws RemoteException, ServerException;
	
}
