/*
 * Wraps one server-side topic set, identified by a handle string, and forwards each operation to
 * the ODKABC service looked up from the context, building a request argument object that carries
 * the handle. Topic names the server returns are wrapped in DefaultTopicImpl objects bound back to
 * this set. The handle, the open flag and the parent workspace are shared state: close clears them
 * on success, and invalidate clears them when a call fails with code -5014, after which isClosed
 * reports true. ServerException codes are translated into this package's exception types, and the
 * LRC creation methods notify the listeners held in the LRCProperties before and after the server
 * call.
 */
package com.seltenix.organize.impl;

import com.seltenix.context.Context;
import com.seltenix.organize.K2IndexerContext;
import com.seltenix.organize.OrganizeRuntimeException;
import com.seltenix.organize.WorkSpace;
import com.seltenix.organize.lrc.LRCEvent;
import com.seltenix.organize.lrc.LRCEventListener;
import com.seltenix.organize.lrc.LRCException;
import com.seltenix.organize.lrc.LRCNotAllTopicsCreatedEvent;
import com.seltenix.organize.lrc.LRCProperties;
import com.seltenix.organize.lrc.LRCTrainingDocuments;
import com.seltenix.organize.topicset.Topic;
import com.seltenix.organize.topicset.TopicException;
import com.seltenix.organize.topicset.TopicNotFoundException;
import com.seltenix.organize.topicset.Topicset;
import com.seltenix.organize.xmit.lrc.K2ODKLrcOperateArg;
import com.seltenix.organize.xmit.lrc.K2ODKLrcOperateOut;
import com.seltenix.organize.xmit.topicset.K2ODKTopicsFromAutoExtractArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCloseArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCommitArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCreateTpcFromCWArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCreateTpcFromCWOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetGetInfoArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetGetInfoOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOperateArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOperateOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcDeleteArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcGetInfoArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcNewArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcNewOut;
import com.seltenix.organize.xmit.topicset.K2ODKVQLTreeFromQueryArg;
import com.seltenix.organize.xmit.topicset.K2ODKVQLTreeFromQueryOut;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.RefCategory;
import com.seltenix.parametric.entity.impl.TaxonomyImpl;
import com.seltenix.search.query.Query;
import com.seltenix.search.query.VQLTreeException;
import com.seltenix.search.query.VQLTreeNode;
import com.seltenix.services.ODKABCService;
import com.seltenix.services.ServiceManager;
import com.seltenix.util.FileHelper;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.K2ServerError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Serializable, but _opened is transient, so a deserialized instance has _opened false and
 * isClosed returns true for it.
 */
public class DefaultTopicsetImpl implements Topicset, Serializable
{
	private String _name;
	/**
	 * Package-private handle sent in each request; it becomes null after invalidate or a
	 * successful close.
	 */
	String         _handle;
	/**
	 * Filled only by refresh; getTopics returns this array as the server sent it.
	 */
	private String[]       _topicArray;
	/**
	 * Written only by refresh, so isEncrypted returns false until getTopics has run at least once.
	 */
	private boolean        _encrypted;
	private WorkSpace      _ws;
	/**
	 * Together with _handle, decides isClosed; it is set true by the constructor and false by
	 * close or invalidate.
	 */
	private transient boolean _opened;
        
        
        /**
         * Context passed to ServiceManager on every call to get the service; no service reference
         * is kept in this object.
         */
        Context _ctx;
	
	/* K2ODK AutoExtract 2 Flags */
        private static final short K2OdkLrcAutoExtractOpt_Meta     = 0x100;   /* Extract using metadata */
	/**
	 * Autoextract bits stored in arg.flags: one source bit (metadata, path or URL) is chosen, and
	 * the recursive bit may be ORed onto it.
	 */
	private static final short K2OdkLrcAutoExtractOpt_Path     = 0x200;   /* Extract using path name */
	private static final short K2OdkLrcAutoExtractOpt_URL  	  = 0x400;   /* Extract using URL string */
	/**
	 * Recursive bit; for example metadata plus recursive gives 0x100 | 0x800 = 0x900.
	 */
	private static final short K2OdkLrcAutoExtractOpt_Recursive = 0x800;
        
	/**
	 * Expects a handle that is already open on the server, so it marks the set opened without any
	 * server call.
	 */
	public DefaultTopicsetImpl(Context ctx, String tpsName, String sHandle, WorkSpace ws)
	{
		_name       = tpsName;
		_handle     = sHandle;
		_ws         = ws;
		_encrypted  = false;
		_opened     = true;
                _ctx        = ctx;
	}
	
	/**
	 * Drops the handle, the workspace and the open flag; later calls send a null handle in their
	 * request, and isClosed returns true.
	 */
	private void invalidate()
	{
		_handle = null;
		_ws     = null;
		_opened = false;
	}
	
	/**
	 * close returns at once if the set is already closed, any exception from it is swallowed, and
	 * the finally block clears the cached topics and state whether or not close succeeded.
	 */
	protected void finalize()
	{
		try {
			close();
		}
		catch (Exception e) {
		}
		finally {
			_topicArray = null;
			invalidate();
		}
	}
	
	/**
	 * Get the handle of the topic set
	 * 
	 * @return The Handle
	 */
	String getHandle()
	{
		return _handle;
	}
	
	/**
	 * Determine whether the current topic set is open or closed
	 */
	public boolean isClosed()
	{
		// False only when a handle is held and the open flag is set; for example, after invalidate
		// the handle is null, so this returns true.
		return !(_handle != null && _opened);
	}
	
	/**
	 * Get the parent WorkSpace of this topic set
	 */
	public WorkSpace getParentWorkSpace()
	{
		return _ws;
	}
	
	/**
	 * Commit the changes to the current TopicSet
	 */
	public void commit() throws IOException, TopicException
	{
		int code = 0;
		K2ODKTpsetCommitArg arg = new K2ODKTpsetCommitArg();
		arg._tpsetHandle = _handle;
		try {
                    // On success nothing is returned or cached; failures are turned into
                    // exceptions below.
                    ServiceManager.getODKABCService(_ctx).tpsetCommit(arg);
		}
		catch (ServerException e) {
			code = e.getCode();
			// -5014 (labelled BADHANDLE) invalidates this object and raises an unchecked
			// OrganizeRuntimeException; every other code becomes a checked TopicException.
			if (code == -5014)/*BADHANDLE*/
			{
				invalidate();
				throw new OrganizeRuntimeException(code, e.getMessage());
			}
			throw new TopicException(code, e.getMessage());
		}
	}
	
	/**
	 * Retrieve the needed info on the topic set:
	 * list of its topics and check whether it is encrypted or not
	 */
	private void refresh() throws IOException, TopicException
	{
		int code = 0;
                
		// Asks the server for the current topic names and the encryption flag of this set.
		K2ODKTpsetGetInfoArg arg = new K2ODKTpsetGetInfoArg();
		arg._handle = _handle;
		K2ODKTpsetGetInfoOut out = null;
		try{
           out = ServiceManager.getODKABCService(_ctx).tpsetGetInfo(arg);
           // Both cached values are replaced only when the call returns; on a ServerException they
           // keep their previous contents.
           _encrypted = out._encrypted;
           _topicArray = out._topics;
        }
		catch (ServerException e) {
			code = e.getCode();
			if (code == -5014)/*BADHANDLE*/
			{
				throw new OrganizeRuntimeException(code, e.getMessage());
			}
                        // Unlike commit, this path throws on -5014 without calling invalidate, so
                        // the handle and open flag keep their values.
                        throw new TopicException(code, e.getMessage());
		}
	}
	
	/**
	 * Check whether the topic set is encrypted
	 * 
	 * @return boolean true if the topic set is encrypted
	 */
	public boolean isEncrypted()
	{
		return _encrypted;
	}
	
	/**
	 * Create a new group of automatically generated topics from categories.
	 * 
	 * @param props
	 *            parameters used to create the topic
	 * @param cats
	 *            the categories to create from, may be null
	 * @return The topics created
	 * @throws LRCException
	 *             exception during LRC creation of topic
	 * @throws TopicException
	 *             exception during creation of topic
	 * @throws IOException
	 *             operation cannot be performed
	 */
	public Topic[] createTopics(LRCProperties props, Category[] cats)
			throws IOException, TopicException, LRCException
	{
		int code = 0;
		// Rejected before any request is built, using code -14.
		if (props==null) {
			throw new TopicException(-14, "LRC create topic: null LRC properties.");
		}
		K2ODKLrcOperateArg arg = new K2ODKLrcOperateArg();
		// The request carries a clone of props taken while holding the props monitor; the fire
		// methods below still read listeners from the original props object.
		synchronized (props) {
			try {
				arg._props = (LRCProperties)props.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		// Action 1 is the non-recursive operation; createTopicsRecursive sends action 2 through
		// the same LRCOperate call.
		arg._action = 1;
		arg._tpsetHandle = _handle;
		// True marks a category-based request; createTopic with training documents sends false and
		// a topic name instead.
		arg._cat = true;
		
		//
		// Collect category IDs
		//
		String[] ids = null;
		// With null or empty cats, ids stays null and _tax is not set; otherwise only the first
		// category's taxonomy handle is sent for the whole array.
		if (cats != null && cats.length > 0) {
		  int nCats = cats.length;
                  ids = new String[nCats];
                  for (int i = 0; i < nCats; i++) {
                    ids[i] = cats[i].getID();
                  }
                  arg._tax = ((TaxonomyImpl)cats[0].getTaxonomy()).getHandle();
              }
                    arg._cats = ids;

		try {
                    // The started event fires before the server call; if the call throws,
                    // listeners get no completed event.
                    fireLRCStartedEvent(props);
                    K2ODKLrcOperateOut out = ServiceManager.getODKABCService(_ctx).LRCOperate(arg);
                    String[] topicNames = out._tpcNames;
                    Topic[] topics = new Topic[topicNames.length];
                    for (int i = 0; i < topicNames.length; i++) {
                        topics[i] = new DefaultTopicImpl(topicNames[i], this);
                    }
                    // A nonzero warning code sends a warning event carrying the topics that were
                    // returned, before the completed event.
                    if (out._warningCode != 0) {
                        fireLRCNotAllTopicsCreatedEvent(props, topics);
                    }
                    fireLRCCompletedEvent(props);
                    return topics;
		}
                catch (ServerException e) {
			code = e.getCode();
			// -5014 invalidates this set; codes from -19668 through -19653 inclusive become
			// LRCException, so -19660 gives LRCException while -19669 gives TopicException.
			if (code == -5014)/*BADHANDLE*/
			{
				invalidate();
				throw new OrganizeRuntimeException(code, e.getMessage());
			}
			else if (code >= -19668 && code <= -19653)
				throw new LRCException(code, e.getMessage());
			else
				throw new TopicException(code, e.getMessage());
		}
	}
	
	/**
	 * Create a topic with the specified topic name.
	 * 
	 * @param name
	 *            the name of the topic to be created
	 * @param props
	 *            parameters used to create the topic
	 * @param docs
	 *            training documents used to create the topic
	 * @return the topic created
	 * @throws LRCException
	 *             exception during LRC creation of topic
	 * @throws TopicException
	 *             exception during creation of topic
	 * @throws IOException
	 *             operation cannot be performed
	 */
	public Topic createTopic(String name, LRCProperties props,
			LRCTrainingDocuments docs) throws IOException, TopicException,
			LRCException
	{
		int code = 0;
		if (props==null) {
			throw new TopicException(-14, "LRC create topic: null LRC properties.");
		}
		K2ODKLrcOperateArg arg = new K2ODKLrcOperateArg();
		synchronized (props) {
			try {
				arg._props = (LRCProperties)props.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		arg._action = 1;
		arg._tpsetHandle = _handle;
		// A single named topic trained from the supplied documents; _cat is false because no
		// categories are sent.
		arg._tpcName = name;
		arg._docs = docs;
		arg._cat = false;
		try {
                    fireLRCStartedEvent(props);
                    K2ODKLrcOperateOut out = ServiceManager.getODKABCService(_ctx).LRCOperate(arg);
                    // Only the first returned name is wrapped, so the server must return at least
                    // one name.
                    Topic t = new DefaultTopicImpl(out._tpcNames[0], this);
                    fireLRCCompletedEvent(props);
                    return t;
		}
                catch (ServerException e) {
			code = e.getCode();
			if (code == -5014)/*BADHANDLE*/
			{
				invalidate();
				throw new OrganizeRuntimeException(code, e.getMessage());
			}
			else if (code >= -19668 && code <= -19653)
				throw new LRCException(code, e.getMessage());
			else
				throw new TopicException(code, e.getMessage());
		}
	}
	
	/**
	 * Create a new group of automatically generated topics recursively from a category.
	 * 
	 * @param props
	 *            parameters used to create the topic
	 * @param cat
	 *            the category to create from, may be null
	 * @return The topics created
	 * @throws LRCException
	 *             exception during LRC creation of topic
	 * @throws TopicException
	 *             exception during creation of topic
	 * @throws IOException
	 *             operation cannot be performed
	 */
	public Topic[] createTopicsRecursive(LRCProperties props, Category cat)
			throws IOException, TopicException, LRCException
	{
		int i;
		int code = 0;
		int nCats;
		String[] ids = null;
		if (props==null) {
			throw new TopicException(-14, "LRC create topic: null LRC properties.");
		}
		K2ODKLrcOperateArg arg = new K2ODKLrcOperateArg();
		synchronized (props) {
			try {
				arg._props = (LRCProperties)props.clone();
			} catch (CloneNotSupportedException e2) {
				e2.printStackTrace();
			}
		}
		// Action 2 selects the recursive LRC operation for the one category given.
		arg._action = 2;
		arg._tpsetHandle = _handle;
		arg._cat = true;
		K2ODKLrcOperateOut out = null;
		// When cat is null, neither _cats nor _tax is set, and the request goes out with only
		// props and the handle.
		if (cat != null) {
			nCats = 1;
			ids = new String[nCats];
			ids[0] = cat.getID();
			arg._cats = ids;
			arg._tax = ((TaxonomyImpl)cat.getTaxonomy()).getHandle();
		}

		try{
		  fireLRCStartedEvent(props);
		  out = ServiceManager.getODKABCService(_ctx).LRCOperate(arg);
		  String[] names = out._tpcNames;
		  Topic[] topics = new Topic[names.length];
		  for (i = 0; i < names.length; i++) {
			topics[i] = new DefaultTopicImpl(names[i], this);
		  }
		  // On success the completed event follows the array build, matching the started event
		  // above.
		  fireLRCCompletedEvent(props);
		  return topics;
                }
		catch (ServerException e) {
			code = e.getCode();
			if (code == -5014)/*BADHANDLE*/
			{
				invalidate();
				throw new OrganizeRuntimeException(code, e.getMessage());
			}
			else if (code >= -19668 && code <= -19653)
				throw new LRCException(code, e.getMessage());
			else
				throw new TopicException(code, e.getMessage());
		}
	}
	
	/**
	 * Create a topic
	 * 
	 * @param topicName
	 *            the name of the topic to be created
	 * @param query
	 *            the query to create the topic out of, may be null
	 * 
	 * @return the resulting topic
	 */
	public Topic createTopic(String topicName, Query query)
			throws IOException, TopicException
	{
		K2ODKTpsetTpcNewArg arg = new K2ODKTpsetTpcNewArg();
		// A null query sends null text and a null parser string instead of failing locally.
		arg._queryText = (query == null) ? null : query.toString();
		arg._topicName = topicName;
		arg._parser = (query == null) ? null : query.getParserString();
		arg._tpsetHandle = _handle;
		int code = 0;
		K2ODKTpsetTpcNewOut out = null;
		try {
		  out = ServiceManager.getODKABCService(_ctx).createTopic(arg);
                  // Built from the name the server returns, which is used in place of the
                  // requested topicName.
                  return new DefaultTopicImpl(out._topicName, this);
                }
		catch (ServerException e) {
			code = e.getCode();
			if (code == -5014)/*BADHANDLE*/
			{
				invalidate();
				throw new OrganizeRuntimeException(code, e.getMessage());
			}
			throw new TopicException(code, e.getMessage());
		}
	}
	
	/**
	 * Remove a topic from the topic set
         * 
	 * @param name
	 *            the name of the topic to be deleted
	 */
	public void removeTopic(String name) throws IOException, 
                TopicNotFoundException, TopicException
	{
		int code = 0;
		K2ODKTpsetTpcDeleteArg arg = new K2ODKTpsetTpcDeleteArg();
		arg._tpsetHandle = _handle;
		arg._topicName = name;
		try {
                    ServiceManager.getODKABCService(_ctx).deleteTopic(arg);
                    return;
		}
		catch (ServerException e) {
			code = e.getCode();
			if (code == -5014)/*BADHANDLE*/
			{
				invalidate();
				throw new OrganizeRuntimeException(code, e.getMessage());
			}
			else if (code == -19616) /*TOPICSET_TOPIC_NOT_IN_TOPICSET */
			{
				throw new TopicNotFoundException(code, e.getMessage());
			}
			throw new TopicException(code, e.getMessage());
		}
	}
	
	/**
	 * 
	 * Imports an OTL file
	 * 
	 * @param otlFile
	 *            the file to import
	 * @param append
	 *            true if new Topics are appended, false if they replace
	 *            existing ones
	 * @param invert
	 *            true if the qry or qbe expression is inverted
	 * @param ignoreError
	 *            true if User wants to process rest of OTL after an error is
	 *            encountered
	 * @param keyFile
	 *            the encryption keys filename
	 */
	public void importOTL(File otlFile, boolean append, boolean invert,
			boolean ignoreError, File keyFile) throws IOException, TopicException
	{
	  int code = 0;
          // Checked locally before any request: a null or unreadable file raises TopicException
          // with code -14.
          if ((otlFile == null) || !(otlFile.canRead()))
              throw new TopicException(-14, "Topicset import OTL: unable to read from specified file.");                    
	  K2ODKTpsetOperateArg arg = new K2ODKTpsetOperateArg();
	  short flags = 0x0000;
	  // Action 4 imports with a key file and action 1 imports without one; the key file field is
	  // set either way, and is null when no key is given.
	  if (keyFile == null) {
	    arg._action = 1;
	  } else{
	    arg._action = 4;
	    arg._encryptKeyFile = keyFile;
	  }
	  arg._tpsetHandle = _handle;
	  arg._otlFile = otlFile;
	  arg._encryptKeyFile = keyFile;
	  // Each option sets its own bit; for example append and ignoreError with no invert give 1 | 8
	  // = 9.
	  if (append)
		flags |= 1;
	  if (invert)
		flags |= 2;
	  if (ignoreError)
		flags |= 8;
	  arg._flags = flags;	
          
          try {
            ServiceManager.getODKABCService(_ctx).tpsetOperate(arg);           
          }
          catch (ServerException e) {
              code = e.getCode();
              if (code == -5014) {/*BADHANDLE*/
                  invalidate();
                  throw new OrganizeRuntimeException(code, e.getMessage());
              }
              throw new TopicException(code, e.getMessage());
          }         
	}
	
	/**
	 * Imports an OTL file.
	 * 
	 * @param f
	 *            the file to import
	 * @param keyFile
	 *            the encryption key file of encrypted OTL to import
	 */
	public void importOTL(File f, File keyFile) throws IOException,
			TopicException
	{
		// Same import with append, invert and ignoreError all off.
		importOTL(f, false, false, false, keyFile);
	}
	
	/**
	 * Imports an unencrypted OTL file with all flags off
	 */
	public void importOTL(File f) throws IOException, TopicException
	{
		// Null key file selects action 1, the unencrypted import.
		importOTL(f, false, false, false, null);
	}
	
	
	/**
	 * Finds the topic with the given name
	 * 
	 * @param name
	 *            the name of the topic to search for
	 * @return Topic the first (and presumably the only) topic with the
	 * specified name
	 */
	public Topic findTopic(String name) throws IOException,
			TopicNotFoundException
	{
		// A null name returns null without any server call.
		if (name == null)
			return null;
		K2ODKTpsetTpcGetInfoArg arg = new K2ODKTpsetTpcGetInfoArg();
		arg._name = name;
		arg._tpsetHandle = _handle;
		int code = 0;
		Topic topic = null;
		try {
                  // A non-null info result yields a new topic for the requested name; a null
                  // result makes this method return null.
                  if (ServiceManager.getODKABCService(_ctx).topicGetInfo(arg) != null)
                      topic = new DefaultTopicImpl(name, this);
                  return topic;     
                }
                catch (ServerException e) {
			code = e.getCode();
			if (code == -5014)/*BADHANDLE*/
			{
				invalidate();
				throw new OrganizeRuntimeException(code, e.getMessage());
			}
			// Any server error other than -5014 is reported as TopicNotFoundException, not
			// TopicException.
			throw new TopicNotFoundException(code, e.getMessage());
		}
	}
	
	/**
	 * Get the name of the topic set
	 * 
	 * @return String name of the topic set
	 */
	public String getName()
	{
		return _name;
	}
	
	public void close() throws IOException, TopicException
	{
                // Repeated calls are no-ops once the set is closed, which lets finalize call close
                // without checking first.
                if (isClosed())
                    return;
		K2ODKTpsetCloseArg arg = new K2ODKTpsetCloseArg();
		arg._handle = _handle;
		int code = 0;
		try {
                    ServiceManager.getODKABCService(_ctx).closeTpset(arg);
                    // State is cleared only after the server accepts the close; a failure with a
                    // code other than -5014 leaves this object open.
                    _handle = null;
                    _opened = false;
                    _ws = null;
		}
                catch (ServerException e) {
			code = e.getCode();
			if (code == -5014)/*BADHANDLE*/
			{
				invalidate();
				throw new OrganizeRuntimeException(code, e.getMessage());
			}
                        throw new TopicException(code, e.getMessage());
		}
	}
	/**
	 * Export an OTL file.
	 * 
	 * @param otlFile
	 *            the file to which to write the exported topic set.
	 * @param encrypt
	 *            boolean indicating if the content of the OTL should be
	 *            encrypted
	 */
	public void exportOTL(File otlFile, boolean encrypt) throws IOException,
			TopicException
	{
                if (otlFile == null)
                    throw new TopicException(-14, "Topic set export OTL: cannot write to null file.");
		// A missing file is created first, so that the canWrite check that follows can pass.
		if (!otlFile.exists())
                    FileHelper.createNewFile(otlFile);
                if (!otlFile.canWrite()) 
                    throw new TopicException(-14, "Topic set export OTL: cannot write to specified local file.");
		    
                int code = 0;
                K2ODKTpsetOperateArg arg = new K2ODKTpsetOperateArg();
		short flags = 0x0000;
		arg._action = 2;
		arg._tpsetHandle = _handle;
		arg._topicName = null;
		arg._otlFile = otlFile;
		if (encrypt)
		   flags |= 0x10;
		arg._flags = flags;
                K2ODKTpsetOperateOut out = null;
                try {
		    out = ServiceManager.getODKABCService(_ctx).tpsetOperate(arg);
                    // The exported content comes back in out._data and is written locally; the
                    // finally block closes the stream even if the write fails.
                    FileOutputStream fos = new FileOutputStream(otlFile);
                    try {
                        fos.write(out._data);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    return;
                }
		catch (ServerException e) {
			code = e.getCode();
			if (code == -5014)/*BADHANDLE*/
			{
				invalidate();
				throw new OrganizeRuntimeException(code, e.getMessage());
			}
                        throw new TopicException(code, e.getMessage());
		}               
	}
	
	/**
	 * Index the collections in the topic set.
	 * 
	 * @param collections
	 *            the collections to index
	 */
	public void index(String[] collections) throws IOException, TopicException
	{
		int code = 0;
		K2ODKTpsetOperateArg arg = new K2ODKTpsetOperateArg();
		arg._tpsetHandle = _handle;
		// Action 3 indexes the given collections against this set; the array is passed as given,
		// with no flags.
		arg._action = 3;
		arg._collections = collections;
		arg._flags = 0;
                try {
                    ServiceManager.getODKABCService(_ctx).tpsetOperate(arg);                    
                    return;
                }
		catch (ServerException e) {
			code = e.getCode();
			if (code == -5014)/*BADHANDLE*/
			{
				invalidate();
				throw new OrganizeRuntimeException(code, e.getMessage());
			}
                        throw new TopicException(code, e.getMessage());
		}
	}
	
	/**
	 * Get the topic set's topics
	 * 
	 * @return String[] list of topics
	 */
	public String[] getTopics() throws IOException, TopicException
	{
		// Each call makes a server round trip and overwrites both the topic cache and the
		// encryption flag.
		refresh();
		return _topicArray;
	}

        public void purge() throws IOException, TopicException 
        {
            // Checked locally first: a closed set raises TopicException with -5014 and sends no
            // request.
            if (isClosed())
                throw new TopicException(-5014, "Topicset closed or invalid");
            K2ODKTpsetOperateArg arg = new K2ODKTpsetOperateArg();
            arg._tpsetHandle = _handle;
            // Action 5 of tpsetOperate; the handle is the only other field set.
            arg._action = 5;
            int code;
            try {
                ServiceManager.getODKABCService(_ctx).tpsetOperate(arg);               
                return;
            }
            catch (ServerException e) {
                code = e.getCode();
                if (code == -5014)
                {
                   invalidate();
                   throw new OrganizeRuntimeException(code, e.getMessage());
                }
                throw new TopicException(code, e.getMessage());
            }
        }
        
	public Topic createTopicFromCW(Category c) throws IOException, TopicException {
		// The same local closed check as purge, before the category is read.
		if (isClosed())
			throw new TopicException(-5014, "Topicset closed or invalid");
		// RefCategory instances are rejected with code -14 before any request is built.
		if (c instanceof RefCategory)
			throw new TopicException(-14, "Cannot create topic from a ref category.");

		K2ODKTpsetCreateTpcFromCWArg arg = new K2ODKTpsetCreateTpcFromCWArg();
		K2ODKTpsetCreateTpcFromCWOut out = null;
		arg._handle = _handle;
		arg._catId = c.getID();
		// Non-recursive, so only the first returned name becomes a topic.
		arg._recursive = false;
		arg._taxHandle = ((TaxonomyImpl)c.getTaxonomy()).getHandle();
		try {
			out = ServiceManager.getODKABCService(_ctx).createTopicUsingCW(arg);
			return new DefaultTopicImpl(out._tpcNames[0], this);
		}
		catch (ServerException e) {
			int code = e.getCode();
			if (code == -5014)/*BADHANDLE*/
			{
				invalidate();
				throw new OrganizeRuntimeException(code, e.getMessage());
			}
			throw new TopicException(code, e.getMessage());
		}
	}

	public Topic[] createTopicsFromCWRecursive(Category c) throws IOException,
			TopicException {
		if (isClosed())
			throw new TopicException(-5014, "Topicset closed or invalid");
		if (c instanceof RefCategory)
			throw new TopicException(-14, "Cannot create topic from a ref category.");

		K2ODKTpsetCreateTpcFromCWArg arg = new K2ODKTpsetCreateTpcFromCWArg();
		K2ODKTpsetCreateTpcFromCWOut out;
		arg._handle = _handle;
		arg._catId = c.getID();
		// Recursive, so every name the server returns is wrapped, in the order received.
		arg._recursive = true;
		arg._taxHandle = ((TaxonomyImpl)c.getTaxonomy()).getHandle();
		try {
			out = ServiceManager.getODKABCService(_ctx).createTopicUsingCW(arg);
			String [] names = out._tpcNames;  
			Topic[] topics = new Topic[names.length];
			for (int i = 0; i < names.length; i++)
				topics[i] = new DefaultTopicImpl(names[i], this);
			return topics;
		}
		catch (ServerException e) {
			int code = e.getCode();
			if (code == -5014)/*BADHANDLE*/
			{
				invalidate();
				throw new OrganizeRuntimeException(code, e.getMessage());
			}
			throw new TopicException(code, e.getMessage());
		}
	}
	/**
	 * Each listener in props receives the same warning event, which carries the topics that were
	 * created.
	 */
	protected void fireLRCNotAllTopicsCreatedEvent(LRCProperties props, Topic[] topics)
	{
		Vector listeners = props.getLRCEventListeners();
		LRCNotAllTopicsCreatedEvent event = new LRCNotAllTopicsCreatedEvent(this, topics);
		for (int i = 0; i < listeners.size(); i++)
			((LRCEventListener) listeners.elementAt(i)).handleWarningEvent(event);
	}

	/**
	 * Calls endLRCOperation on each listener in Vector order, sharing one event that has this set
	 * as its source.
	 */
	protected void fireLRCCompletedEvent(LRCProperties props)
	{
		Vector listeners = props.getLRCEventListeners();
		LRCEvent event = new LRCEvent(this);
		for (int i = 0; i < listeners.size(); i++)
			((LRCEventListener) listeners.elementAt(i)).endLRCOperation(event);
	}

	/**
	 * Calls beginLRCOperation on each listener in Vector order before the server work starts.
	 */
	protected void fireLRCStartedEvent(LRCProperties props)
	{
		Vector listeners = props.getLRCEventListeners();
		LRCEvent event = new LRCEvent(this);
		for (int i = 0; i < listeners.size(); i++)
			((LRCEventListener) listeners.elementAt(i)).beginLRCOperation(event);
	}

	public VQLTreeNode constructVQLTree(Query query, String[] tpsets,
			boolean isTopicsExpansionRequired) throws RemoteException,
			VQLTreeException {
		try {
			short parsingCode = 0;
			// The service is looked up inside the try, so a ServerException from any step below
			// goes through the mapping in the catch.
			ODKABCService service = ServiceManager.getODKABCService(_ctx);
			K2ODKVQLTreeFromQueryArg arg = new K2ODKVQLTreeFromQueryArg();
                        K2ODKVQLTreeFromQueryOut out;
			/* Set parameters into argument structure */
			arg._queryParser = (query == null) ? null : query.getParserString();
			arg._queryText = (query == null) ? null : query.toString();
			// The topic-set names and the expansion flag go to the server along with this set's
			// handle.
			arg._tpsets = tpsets;
			arg._tsHandle = _handle;
			arg._expandtopics = isTopicsExpansionRequired;
			// Call to the method.
		
                    out = service.VQLTreeFromQuery(arg);
                    // A nonzero parsing code is turned into its text via K2ServerError and thrown
                    // with the server's diagnostic messages; zero returns the tree root.
                    if (out._parsingCode != 0) {
                        parsingCode = out._parsingCode;
                        /* Convert ServerError into its string representation */
                        String error = K2ServerError.toString(parsingCode);
                        throw new VQLTreeException(error, parsingCode,
                                out._diagMsgs);
                    }
				    return out._root;
                }
		catch (ServerException e) {
		    int code = e.getCode();
		    if (code == -5014)/* BADHANDLE */
		    {
			    invalidate();
			    throw new OrganizeRuntimeException(code, e.getMessage());
		    }
		    // Server errors other than -5014 become VQLTreeException with no diagnostics.
		    throw new VQLTreeException(e.getMessage(), code, null);
		}
	}

	/**
	 * Returns the handle, which is null once the set has been closed or invalidated.
	 */
	public String toString() {
        return _handle;
		
	}
	
	public Topic[] createTopicsFromMeta(LRCProperties props, String[] cats, String metaTag, String catDelimTags, String hierDelimMetaVals) 
	  throws RemoteException, TopicException {
                Topic[] topics;
                try {
		  ODKABCService service =  ServiceManager.getODKABCService(_ctx);
		  K2ODKTopicsFromAutoExtractArg arg = new K2ODKTopicsFromAutoExtractArg();
		  arg._autoCatCatDelim = catDelimTags;
		  arg._autoCatField = metaTag;
		  arg._autoCatHierDelim = hierDelimMetaVals;
		  // props is passed directly, not cloned as the LRC methods above do.
		  arg._props = props;
		  arg._tpsetHandle = _handle;
		  // A null or empty cats array sends the single category name "Root".
		  if (cats == null || cats.length == 0 )
			arg._categoryNames = new String[] {"Root"};
		  else arg._categoryNames = cats;
		  // Metadata bit only (0x100), so the extraction is not recursive.
		  arg.flags = K2OdkLrcAutoExtractOpt_Meta;
                  // A null names array makes this method return null rather than an empty array.
                  String [] names = service.topicsFromAutoExtract(arg)._topicNames;
                  topics = null;
                  if (names != null) {
                    topics = new Topic[names.length];
                    for (int i = 0; i < names.length; i++)
                        topics[i] = new DefaultTopicImpl(names[i], this);
                    return topics;
                  }
                  else return topics;
                }
                catch (ServerException e) {
		    int code = e.getCode();
		    if (code == -5014)/* BADHANDLE */
		    {
			invalidate();
			throw new OrganizeRuntimeException(code, e.getMessage());
		    }
                    throw new TopicException(code, e.getMessage());
                }
	}
	
	public Topic[] createTopicsFromMetaRecursive(LRCProperties props,
			String cat, String metaTag, String catDelimTags,
			String hierDelimMetaVals) throws RemoteException, TopicException {
                Topic[] topics;
                try {
		 ODKABCService service =  ServiceManager.getODKABCService(_ctx);
		 K2ODKTopicsFromAutoExtractArg arg = new K2ODKTopicsFromAutoExtractArg();
		 arg._autoCatCatDelim = catDelimTags;
		 arg._autoCatField = metaTag;
		 arg._autoCatHierDelim = hierDelimMetaVals;
		 arg._props = props;
		 arg._tpsetHandle = _handle;
		 // A null cat sends "Root"; otherwise the one name is wrapped in a one-element array.
		 if (cat == null)
			arg._categoryNames = new String[]{"Root"};
		 else arg._categoryNames = new String[]{cat};
		 // 0x100 | 0x800 = 0x900, which is metadata extraction made recursive.
		 arg.flags = K2OdkLrcAutoExtractOpt_Meta | K2OdkLrcAutoExtractOpt_Recursive;
                 String [] names = service.topicsFromAutoExtract(arg)._topicNames;
                 topics = null;
                 if (names != null) {
                    topics = new Topic[names.length];
                    for (int i = 0; i < names.length; i++) {
                        topics[i] = new DefaultTopicImpl(names[i], this);
                    }
                    return topics;
                 }
                 else return topics;         
		}
                catch (ServerException e) {
		    int code = e.getCode();
		    if (code == -5014)/* BADHANDLE */
		    {
			invalidate();
			throw new OrganizeRuntimeException(code, e.getMessage());
		    }
                    throw new TopicException(code, e.getMessage());
                }
	}

	public Topic[] createTopicsFromPath(LRCProperties props, String[] cats,
			String ignorePathPrefix, boolean isURL) throws RemoteException,
			TopicException {
                Topic[] topics;
                try {
		  ODKABCService service = ServiceManager.getODKABCService(_ctx);
		  K2ODKTopicsFromAutoExtractArg arg = new K2ODKTopicsFromAutoExtractArg();
		  arg._autoCatPrefixIgnore = ignorePathPrefix;
		  arg._props = props;
		  arg._tpsetHandle = _handle;
		  // The same "Root" default as the metadata variant when no categories are given.
		  if (cats == null || cats.length == 0 )
			arg._categoryNames = new String[] {"Root"};
		  else arg._categoryNames = cats;
		  // isURL picks the URL bit 0x400; otherwise the path bit 0x200 is used, and the prefix to
		  // ignore is sent either way.
		  if (isURL)
			arg.flags = K2OdkLrcAutoExtractOpt_URL;
		  else arg.flags = K2OdkLrcAutoExtractOpt_Path;
                  String [] names = service.topicsFromAutoExtract(arg)._topicNames;
                  topics = null;
                  if (names != null) {
                    topics = new Topic[names.length];
                    for (int i = 0; i < names.length; i++)
                        topics[i] = new DefaultTopicImpl(names[i], this);
                    return topics;
                  }
                  else return topics;
                }
                catch (ServerException e) {
		    int code = e.getCode();
		    if (code == -5014)/* BADHANDLE */
		    {
			invalidate();
			throw new OrganizeRuntimeException(code, e.getMessage());
		    }
                    throw new TopicException(code, e.getMessage());
                }
	}
	
	public Topic[] createTopicsFromPathRecursive(LRCProperties props, String cat,
			String ignorePathPrefix, boolean isURL) throws RemoteException,
			TopicException {
                Topic[] topics;
                try {
		    ODKABCService service = ServiceManager.getODKABCService(_ctx);
		    K2ODKTopicsFromAutoExtractArg arg = new K2ODKTopicsFromAutoExtractArg();
		    arg._autoCatPrefixIgnore = ignorePathPrefix;
		    arg._props = props;
		    arg._tpsetHandle = _handle;
		    if (cat == null)
			arg._categoryNames = new String[]{"Root"};
		    else arg._categoryNames = new String[]{cat};
		    if (isURL)
			arg.flags = K2OdkLrcAutoExtractOpt_URL;
		    else arg.flags = K2OdkLrcAutoExtractOpt_Path;
		    // The recursive bit is added to whichever source bit was chosen; for example isURL
		    // false gives 0x200 | 0x800 = 0xA00.
		    arg.flags |= K2OdkLrcAutoExtractOpt_Recursive;
                    String [] names = service.topicsFromAutoExtract(arg)._topicNames;
                    topics = null;
                    if (names != null) {
                        topics = new Topic[names.length];
                        for (int i = 0; i < names.length; i++)
                            topics[i] = new DefaultTopicImpl(names[i], this);
                        return topics;
                    }
                    else return topics;
                }
                catch (ServerException e) {
		    int code = e.getCode();
		    if (code == -5014)/* BADHANDLE */
		    {
			invalidate();
			throw new OrganizeRuntimeException(code, e.getMessage());
		    }
                    throw new TopicException(code, e.getMessage());
                }
	}

    /**
     * Runs an end-to-end sequence against a local server: open or create a workspace, open a topic
     * set, build path-derived topics, purge, close, then remove the workspace.
     */
    public static void main(String[] args) throws Exception 
    {
        K2IndexerContext indexer = new K2IndexerContext();
        indexer.setServerSpec("localhost", 9930);
        WorkSpace ws = null;
        
        try {
            try
            {
               ws = indexer.openWorkSpace("myws");
            }
            catch (Exception ev)
            {
                // Any failure to open the workspace falls back to creating it under the same name.
                ws = indexer.createWorkSpace("myws");
            }

            Topicset topicset = ws.openTopicset("jack");
            

            LRCProperties props = new LRCProperties();
            props.addCollection("test");
            // Builds topics recursively from a path-based category, with the given prefix ignored
            // in the paths.
            topicset.createTopicsFromPathRecursive(props, "d:/john", "d:/", false);
            topicset.purge();
            topicset.close();
            
        }
        finally {
            // Runs even if a step above throws: the workspace is closed and then deleted, but only
            // if it was obtained.
            if (ws != null) {
                ws.close();
                indexer.deleteWorkSpace("myws");
            }
        }
        
    }
}
