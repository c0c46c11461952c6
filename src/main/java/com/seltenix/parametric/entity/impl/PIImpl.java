/*
 * Client-side handle for one parametric index on a server, named by a handle string that is sent
 * in every request. Most operations check that the index is still open, fill an argument object
 * with the handle, call a service that ServiceManager returns for the stored Context, and turn
 * ServerException codes into typed exceptions. Taxonomies opened or created here are cached by
 * name in _openedTax, so openTaxonomy returns the same instance until removeOpenedTaxonomy drops
 * it. Whether a WorkSpace is set decides if taxonomies and bucketsets are opened on the server or
 * built locally. It also decides if close, concept-tree creation, topicset search and auto-extract
 * tree sets are allowed. close invalidates the handle, and finalize calls close as a last resort.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.context.Context;
import com.seltenix.organize.OrganizeRuntimeException;
import com.seltenix.organize.WorkSpace;
import com.seltenix.organize.tm.TMEvent;
import com.seltenix.organize.tm.TMEventListener;
import com.seltenix.organize.tm.TMException;
import com.seltenix.organize.tm.TMProperties;
import com.seltenix.organize.tm.TMTrainingDocuments;
import com.seltenix.organize.xmit.pi.K2ODKPICloseArg;
import com.seltenix.organize.xmit.pi.K2ODKPISearchDisableArg;
import com.seltenix.organize.xmit.pi.K2ODKPISearchEnableArg;
import com.seltenix.organize.xmit.tm.K2ODKTMOperateArg;
import com.seltenix.parametric.PIException;
import com.seltenix.parametric.entity.AttributeSet;
import com.seltenix.parametric.entity.Bucketset;
import com.seltenix.parametric.entity.BucketsetNotFoundException;
import com.seltenix.parametric.entity.BucketsetOpenException;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryException;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.FieldSet;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.RefCategory;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.parametric.entity.TaxonomyNotFoundException;
import com.seltenix.parametric.entity.TaxonomyOpenException;
import com.seltenix.parametric.entity.TreeSet;
import com.seltenix.parametric.index.BucketsetExistsException;
import com.seltenix.parametric.index.PIIndexContext;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.parametric.index.TaxonomyExistsException;
import com.seltenix.parametric.index.impl.PIIndexContextImpl;
import com.seltenix.parametric.info.PIInfo;
import com.seltenix.parametric.info.impl.PIInfoImpl;
import com.seltenix.services.ODKABCService;
import com.seltenix.services.PIService;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.BSHandle;
import com.seltenix.xmit.k2.para.K2ODKBucketSetGetInfoArg;
import com.seltenix.xmit.k2.para.K2ODKBucketSetGetInfoOut;
import com.seltenix.xmit.k2.para.K2ODKBucketSetOpenArg;
import com.seltenix.xmit.k2.para.K2ODKPIPurgeArg;
import com.seltenix.xmit.k2.para.K2ODKTaxOpenArg;
import com.seltenix.xmit.k2.para.K2PIGetInfoArg;
import com.seltenix.xmit.k2.para.K2PIGetInfoOut;
import com.seltenix.xmit.k2.para.K2PITaxGetInfoArg;
import com.seltenix.xmit.k2.para.K2PIVdkFieldAddArg;
import com.seltenix.xmit.k2.para.K2PIVdkFieldRemoveArg;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.io.File;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Serializable, but _opened and _openedTax are transient and the constructor is not run on
 * deserialization, so a deserialized copy has _opened false and reports isClosed, and it has no
 * taxonomy cache.
 */
public class PIImpl implements PI, Serializable
{
  /**
   * Cached result of getInfo, returned again until a caller asks for a refresh.
   */
  private PIInfo _piInfo = null;
  /**
   * Server-side identity of this index; set to null by invalidate, and by createConceptTree when
   * the server returns -5014.
   */
  protected String  _handle;
  private String    _name;
  /**
   * Local flag only: setEnable stores it and a successful close clears it; no server call reads or
   * writes it here.
   */
  protected boolean _enable;
  /**
   * Set true by the constructor and false only by invalidate; together with a non-null _handle it
   * means open.
   */
  private transient boolean _opened;
  /**
   * Non-null only after setWorkSpace; the open helpers then contact the server, and close,
   * createConceptTree and the topicset and auto-extract methods refuse or skip their remote work
   * without it.
   */
  private WorkSpace _ws;
  /**
   * Taxonomy name to TaxonomyImpl, filled by createTaxonomy and openTaxonomy.
   */
  protected transient Hashtable _openedTax;
  private Context _ctx = null;
  /**
   * Created lazily by getPIIndexContext and shared by every later caller.
   */
  private PIIndexContextImpl _indexCtx = null;
    
  /**
   * Marks the index open at once; passing a null handle still yields an object whose isClosed is
   * true.
   */
  public PIImpl(Context ctx,String name, String handle) {
    _name = name;
    _handle = handle;
    _opened = true;
    _openedTax = new Hashtable();
    _ctx = ctx;
  }
  public void setWorkSpace(WorkSpace ws) 
  {
    _ws = ws;
  }
  public Context getContext() 
  {
    return _ctx;
  }
  //for internal use
  public WorkSpace getParentWorkSpace() 
  {
    return _ws;
  }
  public String getHandle() 
  {
    return (_handle);
  }
  public String getName() 
  {
    return (_name);
  }
  /**
   * Every create and open method checks this first, so calls after invalidate fail before any
   * request is built.
   */
  public boolean isClosed() 
  {
    return (_handle == null || !_opened);
  }
  /**
   * Creates the taxonomy on the server, then loads its properties through taxGetInfo and caches
   * the new instance under its name. inputFile may be null; createConceptTree and the auto-extract
   * tree sets pass null. Server code -5014 becomes an unchecked RuntimeException, -2531 becomes
   * TaxonomyExistsException, and any other code becomes PIIndexException carrying only the server
   * message.
   */
  public Taxonomy createTaxonomy(String taxName, File inputFile)
	throws java.rmi.RemoteException,
	       PIIndexException,
	       TaxonomyExistsException
  {
    if (isClosed()) throw new PIIndexException("PI is closed or invalid.");
    
    if (taxName == null)
      throw new PIIndexException("create taxonomy: null name specified.");
    
    K2ODKTaxOpenArg arg = new K2ODKTaxOpenArg();
      
    arg._taxName = taxName;
    arg._taxFile = inputFile;
    arg._openMode = 2; //create
    arg._piHandle = _handle;
    
    try
    {
      //open the taxonomy now
      PIService svc = ServiceManager.getPIService(_ctx);
      svc.taxOpen(arg);
      
      // The instance is built only after taxOpen returns, so a failed create leaves the cache
      // untouched.
      TaxonomyImpl tax = new TaxonomyImpl(this,taxName);
    
      K2PITaxGetInfoArg piArg = new K2PITaxGetInfoArg();
      piArg._taxHandle = tax.getHandle();
      // Only the taxonomy properties are wanted here, not its categories.
      piArg._requestCats = false;
      tax.setProperties(svc.taxGetInfo(piArg)._prop);
    
      // Replaces any cached entry with the same name, so a later openTaxonomy returns this new
      // instance.
      _openedTax.put(taxName,tax);
    
      return (tax);
    }
    catch (ServerException se)
    {
      int errCode = se.getCode();
      switch (errCode)
      {
      case -5014:
        throw new RuntimeException(se.getMessage());
        
      case -2531:
        throw new TaxonomyExistsException(se.getMessage());
        
      default:
        throw new PIIndexException(se.getMessage());
      }
    }
  }
  /**
   * Sends the caller's properties as they are (possibly null) and sets no type, unlike
   * createAttributeSet and createTreeSet. The returned FieldSetImpl keeps the caller's object
   * rather than anything read back from the server. -2530 maps to BucketsetExistsException.
   */
  public FieldSet createFieldSet(String fieldSetName,BucketsetProperties props)
	throws java.rmi.RemoteException,
	       PIIndexException,
	       BucketsetExistsException
  {
    if (isClosed()) throw new PIIndexException("PI is closed or invalid.");
    
    if (fieldSetName == null)
      throw new PIIndexException("create FiedSet: null name specified.");
    
    K2ODKBucketSetOpenArg arg = new K2ODKBucketSetOpenArg();
    arg._bsName = fieldSetName;
    arg._openMode = 2; //create
    arg._piHandle = _handle;
    
    arg._xmlFieldDefs = props;
      
    try
    {
      PIService svc = ServiceManager.getPIService(_ctx);
      
      svc.bucketsetOpen(arg);
      
      FieldSetImpl fs = new FieldSetImpl(this,fieldSetName);
      fs.setProperties(props);
      
      return (fs);
    }
    catch (ServerException se)
    {
      int errCode = se.getCode();
      switch (errCode)
      {
      case -5014:
        throw new RuntimeException(se.getMessage());
        
      case -2530:
        throw new BucketsetExistsException(se.getMessage());
        
      default:
        throw new PIIndexException(se.getMessage());
      }
    }
  }
  
  /**
   * A null props is replaced by an empty BucketsetProperties. The type "attribute" is then written
   * into whichever object is used, so a caller's own props object is changed. Error mapping
   * matches createFieldSet.
   */
  public AttributeSet createAttributeSet(String asName,BucketsetProperties props)
	throws java.rmi.RemoteException,
	       PIIndexException,
	       BucketsetExistsException
  {
    if (isClosed()) throw new PIIndexException("PI is closed or invalid.");
    
    if (asName == null)
      throw new PIIndexException("create AttributeSet: null name specified.");
    
    if (props == null)props = new BucketsetProperties();
    props.setType("attribute");
    
    K2ODKBucketSetOpenArg arg = new K2ODKBucketSetOpenArg();
    arg._bsName = asName;
    arg._openMode = 2; //create
    arg._piHandle = _handle;
    
    arg._xmlFieldDefs = props;
      
    try
    {
      PIService svc = ServiceManager.getPIService(_ctx);
      
      svc.bucketsetOpen(arg);
      
      AttributeSetImpl as = new AttributeSetImpl(this,asName);
      as.setProperties(props);
      
      return (as);
    }
    catch (ServerException se)
    {
      int errCode = se.getCode();
      switch (errCode)
      {
      case -5014:
        throw new RuntimeException(se.getMessage());
        
      case -2530:
        throw new BucketsetExistsException(se.getMessage());
        
      default:
        throw new PIIndexException(se.getMessage());
      }
    }
  }
  
  /**
   * Builds tree-set properties that openBucketset can read back later: type "tree", plus startNode
   * and taxDef when a root category is given. A null rootCat creates a tree set with no root and
   * no taxonomy link.
   */
  public TreeSet createTreeSet(String tsName,BucketsetProperties props,Category rootCat)
	throws java.rmi.RemoteException,
	       PIIndexException,
	       BucketsetExistsException
  {
    if (isClosed()) throw new PIIndexException("PI is closed or invalid.");
    
    if (tsName == null)
      throw new PIIndexException("create TreeSet: null name specified.");
    
    // Reference categories are rejected before any request is sent; the instanceof test already
    // fails for null.
    if (rootCat != null && rootCat instanceof RefCategory)
      throw new PIIndexException("create TreeSet: cannot create a TreeSet from a ref category.");
    
    K2ODKBucketSetOpenArg arg = new K2ODKBucketSetOpenArg();
    arg._bsName = tsName;
    arg._openMode = 2; //create
    arg._piHandle = _handle;
    
    if (props == null) props = new BucketsetProperties();
    props.setType("tree");
    if (rootCat != null) 
    {
      // The root is stored as "#" plus its ID, so ID 42 is stored as "#42"; openBucketset strips
      // the "#" when it rebuilds the root.
      props.put("startNode","#"+rootCat.getID());
      
      String taxName = rootCat.getTaxonomy().getName();
      // Records the taxonomy name so openBucketset can reopen that taxonomy by name.
      props.put("taxDef",taxName);
    }
    
    arg._xmlFieldDefs = props;
      
    try
    {
      PIService svc = ServiceManager.getPIService(_ctx);
      
      svc.bucketsetOpen(arg);
      
      TreeSetImpl ts = new TreeSetImpl(this,tsName);
      ts.setRootCategory(rootCat);
      ts.setProperties(props);
      
      return (ts);
    }
    catch (ServerException se)
    {
      int errCode = se.getCode();
      switch (errCode)
      {
      case -5014:
        throw new RuntimeException(se.getMessage());
        
      case -2530:
        throw new BucketsetExistsException(se.getMessage());
        
      default:
        throw new PIIndexException(se.getMessage());
      }
    }
  }
      
  /**
   * Drops only the local cache entry; no server call is made, and the next openTaxonomy for this
   * name builds a fresh instance.
   */
  public void removeOpenedTaxonomy(String taxName)
  {
    _openedTax.remove(taxName);
  }
  /**
   * With a workspace, the taxonomy is opened on the server before the local object is built.
   * Without one, it only builds the object. Server errors reach the caller, which maps them.
   */
  protected TaxonomyImpl newTaxonomyInstance(String taxName)
	throws java.rmi.RemoteException,
 		   com.seltenix.xmit.ServerException
  {
    if (_ws != null)
    {
      K2ODKTaxOpenArg arg = new K2ODKTaxOpenArg();
      
      arg._taxName = taxName;
      arg._taxFile = null;
      arg._openMode = 0; //open
      arg._piHandle = _handle;
    
      //open the taxonomy now
      PIService svc = ServiceManager.getPIService(getContext());

      svc.taxOpen(arg);
    }
    
    return (new TaxonomyImpl(this,taxName));
  }
  
  /**
   * With a workspace, the server opens the bucketset and returns its handle. Without one, a handle
   * is built locally from the bucketset name, with this index's handle as the alias and no server
   * call.
   */
  protected BSHandle newBSHandleInstance(String bsName)
	throws java.rmi.RemoteException,
		   ServerException 
  {
    if (_ws != null)
    {
      K2ODKBucketSetOpenArg arg = new K2ODKBucketSetOpenArg();
   
      arg._bsName = bsName;
      arg._openMode = 0; //open
      arg._piHandle = _handle;
    
      PIService svc = ServiceManager.getPIService(getContext());
      return (svc.bucketsetOpen(arg)._handle);
    }
    else
    {
      BSHandle handle = new BSHandle();
      handle._bsName = bsName;
      handle._piAlias = _handle;
      return handle;
    }
  }
  
  /**
   * A cache hit returns the stored instance with no server call. A miss opens the taxonomy, loads
   * its properties and caches it. -5014 becomes RuntimeException, -2527 becomes
   * TaxonomyNotFoundException, and any other code becomes TaxonomyOpenException.
   */
  public Taxonomy openTaxonomy(String taxName)
	throws java.rmi.RemoteException,
	       TaxonomyNotFoundException,
	       TaxonomyOpenException
  {
    if (isClosed()) throw new TaxonomyOpenException("PI is closed or invalid.");
    
    if (taxName == null)
      throw new TaxonomyOpenException("Open taxonomy: null name specified.");
    
    try
    {
      // The cache holds only TaxonomyImpl values, put there by createTaxonomy and openTaxonomy.
      TaxonomyImpl tax = (TaxonomyImpl)_openedTax.get(taxName);
      if (tax == null) //have not opened this taxonomy yet
      {
        tax = newTaxonomyInstance(taxName);
    
        PIService svc = ServiceManager.getPIService(_ctx);
        K2PITaxGetInfoArg piArg = new K2PITaxGetInfoArg();
        piArg._taxHandle = tax.getHandle();
        piArg._requestCats = false;
      
        tax.setProperties(svc.taxGetInfo(piArg)._prop);
        
        _openedTax.put(taxName,tax);
      }
      
     
      return (tax);
    }
    catch (ServerException se)
    {
      int errCode = se.getCode();
      switch (errCode)
      {
      case -5014:
        throw new RuntimeException(se.getMessage());
        
      case -2527:
        throw new TaxonomyNotFoundException(se.getMessage());
        
      default:
        throw new TaxonomyOpenException(se.getMessage());
      }
    }
  }
  
  /**
   * Fetches the bucketset's stored properties and picks the subclass from their type, ignoring
   * case: "Attribute" gives AttributeSetImpl, "Tree" or "Taxonomy" gives TreeSetImpl, and anything
   * else gives FieldSetImpl. Tree sets get their root category rebuilt from the startNode and
   * taxDef properties that createTreeSet wrote. -2526 maps to BucketsetNotFoundException.
   */
  public Bucketset openBucketset(String bsName)
	throws java.rmi.RemoteException,
	       BucketsetNotFoundException,
	       BucketsetOpenException
  {
    if (isClosed()) throw new BucketsetOpenException("PI is closed or invalid.");
    
    if (bsName == null)
      throw new BucketsetOpenException("Open Bucketset: null name specified.");
    
    try
    {
      PIService svc = ServiceManager.getPIService(_ctx);
      
      K2ODKBucketSetGetInfoArg arg = new K2ODKBucketSetGetInfoArg();
      arg._handle = newBSHandleInstance(bsName);
      
      K2ODKBucketSetGetInfoOut out = svc.bucketsetGetInfo(arg);
      
      BucketSetImpl bsImpl = null;
      BucketsetProperties props = out._xmlFieldDefs;
      String type = props.getType();
      if ("Attribute".equalsIgnoreCase(type))
      {
        bsImpl = new AttributeSetImpl(this,bsName);
      }
      else if ("Tree".equalsIgnoreCase(type) || 
               "Taxonomy".equalsIgnoreCase(type))
      {
        String startNode = props.getProperty("startNode");
        String taxDef = props.getProperty("taxDef");
        
        bsImpl = new TreeSetImpl(this,bsName);
        // Without a taxDef the tree set is returned with no root category.
        if (taxDef != null && taxDef.length() > 0)
        {
          try
	      { 
            // Goes through openTaxonomy, so the referenced taxonomy is opened and cached as a side
            // effect if it was not already.
            Taxonomy tax = openTaxonomy(taxDef);
            
            // startNode is normalised: null or empty becomes "Root", "#42" becomes "42", and any
            // other value is used unchanged as the category identifier.
            if (startNode == null || startNode.length() == 0) 
              startNode = "Root";
            else 
            if (startNode.startsWith("#"))
              startNode = startNode.substring(1,startNode.length());
            
            CategoryImpl catImp = new CategoryImpl(tax,startNode);
            TreeSetImpl treeImp = (TreeSetImpl) bsImpl;
            treeImp.setRootCategory(catImp);
          }
          catch (TaxonomyNotFoundException tnfe)
	      {
     		// Taxonomy failures are reported as BucketsetOpenException with fixed messages; the
     		// underlying message is not kept.
     		throw new BucketsetOpenException("Refered taxonomy cannot be found.");
   	      }
 	      catch (TaxonomyOpenException toe)
	      {
     		throw new BucketsetOpenException("Refered taxonomy cannot be opened.");
  	      }
 	      catch (CategoryException ce)
	      {
      		throw new BucketsetOpenException("Taxonomy start node cannot be opened.");
   	      }
        }
      }
      else //Bucketset or non
      {
        bsImpl = new FieldSetImpl(this,bsName);
      }
      
      // Field definitions and properties both come from the server reply, for all three
      // subclasses.
      bsImpl._bDefs = out._piFieldDefs;
      bsImpl._props = props;
      return (bsImpl);
    }
    catch (ServerException se)
    {
      int errCode = se.getCode();
      switch (errCode)
      {
      case -5014:
        throw new RuntimeException(se.getMessage());
        
      case -2526:
        throw new BucketsetNotFoundException(se.getMessage());
        
      default:
        throw new BucketsetOpenException(se.getMessage());
      }
    }
  }
  /**
   * Asks the server to purge this index's documents. Every ServerException, including -5014,
   * becomes PIIndexException.
   */
  public void purgeDocuments() 
	throws java.rmi.RemoteException,
		   PIIndexException 
  {
    if (isClosed()) throw new PIIndexException("PI is closed or invalid.");
    
    K2ODKPIPurgeArg arg = new K2ODKPIPurgeArg();
    arg._piHandle = _handle;
    
    try
    {
      PIService svc = ServiceManager.getPIService(_ctx);
    
      svc.purge(arg);
    }
    catch (ServerException se)
    {
      throw new PIIndexException(se.getMessage());
    }
  }
  /**
   * Maps a field name to an XML field on the server. No closed check comes first, so the request
   * carries whatever _handle holds, and every server error becomes PIIndexException.
   */
  public void addFieldMap(String vdkField, String xmlField)
	throws java.rmi.RemoteException,
	     PIIndexException 
  {
    K2PIVdkFieldAddArg arg = new K2PIVdkFieldAddArg();
    
    arg._piHandle = _handle;
    arg._name = vdkField;
    arg._xmlField = xmlField;
    
    try
    {
      PIService svc = ServiceManager.getPIService(_ctx);
    
      svc.addVDKField(arg);
    }
    catch (ServerException se)
    {
      throw new PIIndexException(se.getMessage());
    }
  }
  /**
   * Removes the mapping for vdkField on the server, with the same lack of a closed check and the
   * same error wrapping as addFieldMap.
   */
  public void removeFieldMap(String vdkField)
	throws java.rmi.RemoteException,
	     PIIndexException 
  {
    K2PIVdkFieldRemoveArg arg = new K2PIVdkFieldRemoveArg();
      
    arg._piHandle = _handle;
    arg._name = vdkField;
    
    try
    {
      PIService svc = ServiceManager.getPIService(_ctx);
    
      svc.removeVDKField(arg);
    }
    catch (ServerException se)
    {
      throw new PIIndexException(se.getMessage());
    }
  }
  /**
   * Synchronized so that concurrent first calls cannot create two index contexts.
   */
  public synchronized PIIndexContext getPIIndexContext()
  {
    if(_indexCtx == null)
    {
      _indexCtx = new PIIndexContextImpl(this);
    }
    return(_indexCtx);
  }
  /**
   * With refreshCache false and an earlier result cached, it returns at once without a server
   * call. Otherwise it fetches fresh information, wraps it in a new PIInfoImpl and replaces the
   * cache. Any server error becomes PIException.
   */
  public PIInfo getInfo(boolean refreshCache)
	throws java.rmi.RemoteException,
	       PIException 
  {
    if (isClosed()) throw new PIException("PI is closed or invalid.");
    
    if (refreshCache == false && _piInfo != null) return (_piInfo);
    
    K2PIGetInfoArg arg = new K2PIGetInfoArg();
    arg._piHandle = _handle;
    
    try 
    {
      PIService svc = ServiceManager.getPIService(_ctx);
      
      K2PIGetInfoOut out = svc.piGetInfo(arg);
      
      PIInfoImpl piInfo = new PIInfoImpl(getName());
      piInfo.setInfo(out);
      _piInfo = piInfo;
      return _piInfo;
    } 
    catch (ServerException se) 
    {
      throw new PIException(se.getMessage());
    }
  }
  /**
   * Opens the bucketset to get a typed instance and deletes it through that instance.
   * BucketsetNotFoundException passes through unchanged, and any other PIException caught here is
   * rewrapped as PIIndexException so that only the declared types escape.
   */
  public void removeBucketset(String bsName)
	throws java.rmi.RemoteException,
 		   BucketsetNotFoundException,
		   PIIndexException 
  {
  	try
	{
	  BucketSetImpl bucketSet = (BucketSetImpl)openBucketset(bsName); 
	
	  bucketSet.delete();
	}
	catch (PIException ex) 
	{
	  //check type
	  if (ex instanceof BucketsetNotFoundException)
	    throw (BucketsetNotFoundException)ex;
	  throw new PIIndexException(ex.getMessage());
	}
  }
  /**
   * Same pattern as removeBucketset. openTaxonomy may first cache the taxonomy, and
   * TaxonomyNotFoundException is kept while other PIExceptions become PIIndexException.
   */
  public void removeTaxonomy(String taxName)
	throws java.rmi.RemoteException,
 		   TaxonomyNotFoundException,
		   PIIndexException 
  {
  	try
	{
	  TaxonomyImpl tax = (TaxonomyImpl)openTaxonomy(taxName);  
	
	  tax.delete();
	}
	catch (PIException ex) 
	{
	  //check type
	  if (ex instanceof TaxonomyNotFoundException)
	    throw (TaxonomyNotFoundException)ex;
	  throw new PIIndexException(ex.getMessage());
	}
 }
  /**
   * Changes only the local flag; nothing is sent to the server.
   */
  public void setEnable(boolean enabled) 
  {
    _enable = enabled;
  }
  public boolean isEnabled() 
  {
    return (_enable);
  }
  /**
   * Returns the handle, so the result is null once the index has been invalidated.
   */
  public String toString() 
  {
    return (_handle);
  }
  /**
   * Local only: afterwards isClosed is true, close returns early, and the create and open methods
   * throw.
   */
  protected void invalidate() 
  {
    _handle = null;
    _opened = false;
  }
  /**
   * A second call returns at once. With a workspace, the admin service closes the index; on
   * success enable is cleared, the handle invalidated and the workspace dropped. On -5014 the
   * object is invalidated anyway before OrganizeRuntimeException is thrown. Any other code leaves
   * it open and throws PIException, so close can be called again. Without a workspace only the
   * local state is invalidated.
   */
  public void close() throws java.rmi.RemoteException, PIException 
  {
    if (isClosed()) return; //already closed
    
    if (_ws != null)
    {
      K2ODKPICloseArg arg = new K2ODKPICloseArg();
      arg._piHandle = _handle;
      
      try 
      {
        ServiceManager.getODKAdminService(getContext()).closePI(arg);
      
        //these handles are not valid anymore
        _enable = false;
        invalidate();
      
        _ws = null;
      }
      catch (ServerException se) 
      {
        int errCode = se.getCode();
        
        switch (errCode)
        {
        case -5014:
          invalidate();
          _ws = null;
          throw new OrganizeRuntimeException(errCode,se.getMessage());
          
        default:
          throw new PIException(se.getMessage());
        }
      }
    }
    else invalidate();
  }
  /**
   * Swallows every exception, because nothing can report a failure from here.
   */
  protected void finalize()
  {
    try
    {
      close();
    }
    catch (Exception e){} //nothing to do on failure
  }
  
  /**
   * Requires a workspace and non-null properties. It creates an empty taxonomy, points a TaxHandle
   * at it using this index's alias and the taxonomy's name, and runs the operation through the ABC
   * service. Start listeners fire before the call and completion listeners only after it succeeds.
   * The taxonomy created first is left in place when the operation fails.
   */
  public Taxonomy createConceptTree(String taxName, 
                                    TMProperties prop, 
                                    TMTrainingDocuments docs)
	throws java.rmi.RemoteException,
		   TaxonomyExistsException,
		   PIIndexException,
		   TMException
  {
    if (_ws != null)
    {
      if (isClosed()) throw new PIIndexException("PI closed or invalid.");
    
      if (prop != null)
      {
        K2ODKTMOperateArg arg = new K2ODKTMOperateArg();
      
        //clone the prop
        synchronized(prop)
        {
          try
          {
            // The argument gets a copy taken while holding prop's lock; a clone failure is only
            // printed and the method goes on.
            arg._tmProp = (TMProperties)prop.clone();
          }
          catch (CloneNotSupportedException e) { e.printStackTrace(); }
        }
        
        //first create a taxonomy
        Taxonomy tax = createTaxonomy(taxName,null); 
      
        TaxHandle th = new TaxHandle();
        th._piAlias = getHandle();
        th._taxName = tax.getName();
      
        arg._taxHandle = th;
        arg._docs = docs;
      
        try
        {
          ODKABCService svc = ServiceManager.getODKABCService(getContext());
          
          //send a tm start event
          fireTMStartedEvent(prop);
          
          svc.TMOperate(arg);
        
          fireTMCompletedEvent(prop);
        
          return tax;
        }
        catch (ServerException se)
        {
          int errCode = se.getCode();
          switch (errCode)
          {        
          case -5014:
            // Clears the handle and workspace but not _opened; isClosed still becomes true because
            // the handle is null.
            _handle = null;
            _ws = null;
            throw new OrganizeRuntimeException(errCode,se.getMessage());
            
          default:
            // Codes from -19709 to -19700 inclusive become TMException; for example -19705 does,
            // while -19710 falls through to PIIndexException.
            if (errCode >= -19709 &&
	            errCode <= -19700)
            throw new TMException(errCode,se.getMessage());
          
            throw new PIIndexException(se.getMessage());
          }
        }
      }
      // Reached only when prop is null.
      throw new TMException(-14,"Null TM properties.");
    }
    throw new PIIndexException("PI create concept tree: PI not created from a workspace.");
  }
  public Taxonomy createConceptTree(String taxName, 
                                    TMProperties prop)
	throws java.rmi.RemoteException,
		   TaxonomyExistsException,
		   PIIndexException,
		   TMException
  { 
    return createConceptTree(taxName, prop, null);
  }
  /**
   * Enables the topicset as a non-primary search source.
   */
  public void enableTopicsetSearch(String tpsetAlias)
	throws java.rmi.RemoteException,
		   PIIndexException 
  { 
    enableTopicsetSearch(tpsetAlias, false);
  }
  /**
   * Requires a workspace and an open index. On -5014 the object is invalidated and the workspace
   * dropped before OrganizeRuntimeException is thrown; other codes become PIIndexException.
   */
  public void enableTopicsetSearch(String tpsetAlias, boolean asPrimary) 
	throws java.rmi.RemoteException,
		   PIIndexException 
  { 
    if (_ws != null)
    {
      if (isClosed()) throw new PIIndexException("PI closed or invalid.");
    
      K2ODKPISearchEnableArg arg = new K2ODKPISearchEnableArg();
      arg._piHandle = _handle;
      arg._tpsetAlias = tpsetAlias;
      arg._asPrimary = asPrimary;
      
      try
      { 
        ServiceManager.getODKAdminService(getContext()).enablePISearchTpset(arg);
      }
      catch (ServerException se)
      {
        int errCode = se.getCode();
        
        switch (errCode)
        {
        case -5014:
          invalidate();
          _ws = null;
          throw new OrganizeRuntimeException(errCode,se.getMessage());
          
        default:
          throw new PIIndexException(se.getMessage());
        }
      }
    }
    else
    {
      throw new PIIndexException("PI create concept tree: PI not created from a workspace.");
    } 
  }
  /**
   * Mirror of enableTopicsetSearch, with the same workspace requirement and the same -5014
   * handling.
   */
  public void disableTopicsetSearch(String tpsetAlias) 
	throws java.rmi.RemoteException,
		   PIIndexException 
  { 
    if (_ws != null)
    {
      if (isClosed()) throw new PIIndexException("PI closed or invalid.");
    
      K2ODKPISearchDisableArg arg = new K2ODKPISearchDisableArg();
      arg._piHandle = _handle;
      arg._tpsetAlias = tpsetAlias;
      
      try
      {
        ServiceManager.getODKAdminService(getContext()).disablePISearchTpset(arg);
      }
      catch (ServerException se)
      {
        int errCode = se.getCode();
        
        switch (errCode)
        {
        case -5014:
          invalidate();
          _ws = null;
          throw new OrganizeRuntimeException(errCode,se.getMessage());
          
        default:
          throw new PIIndexException(se.getMessage());
        }
      }
    }
    else
    {
      throw new PIIndexException("PI create concept tree: PI not created from a workspace.");
    }
  }
  
  /**
   * Creates a taxonomy named after the tree set and writes auto-categorisation settings into its
   * root category's properties. The source is compared ignoring case: "meta" uses the category
   * field and the two delimiters, while "path" or "url" uses the ignored prefix. Null arguments
   * leave those settings untouched, and any other source only records itself. The tree set is then
   * created with that root, so its startNode and taxDef point back at the new taxonomy.
   */
  private TreeSet createTreesetFromAutoExtract(String tsName, String extSource,
			String catField, String catDelim, String hierDelim, String prefIgnore)
		throws java.rmi.RemoteException,
		     PIException 
  {
    if (_ws != null) {
      //create a taxonomy 
      Taxonomy tax = createTaxonomy(tsName,null);
      
      //get rootcat
	  Category rootCat = tax.getRootCategory();
      
      //get catProp
	  CategoryProperties catProp = rootCat.getProperties(false); //no refresh
      
      // createTreesetFromMeta passes "Meta", which matches here because case is ignored.
      if (extSource.equalsIgnoreCase("meta"))
      {
        if (catField != null)
          catProp.setAutoCategoryField(catField);
        
        if (catDelim != null)
          catProp.setAutoCategoryDelimiter(catDelim);
        
        if (hierDelim != null) 
          catProp.setAutoHierarchyDelimiter(hierDelim);
      }
      else if (extSource.equalsIgnoreCase("path") ||
               extSource.equalsIgnoreCase("url"))
      {
        if (prefIgnore != null) 
        {
          catProp.setAutoCategoryPrefixIgnore(prefIgnore);
        }
      }
      
      //save extSource
      catProp.setAutoCategoryExtractSource(extSource);
      
      //update tax
      rootCat.setProperties(catProp);
      
      //create a treeset, the treeset props does not matter
      return createTreeSet(tsName,null,rootCat);  
    }
    else
    {
      // Thrown before anything is created on the server.
      throw new PIException("PI not opened from a workspace.");
    }
  }
  public TreeSet createTreesetFromMeta(String tsName, String catField, 
                                       String catDelim, String hierDelim)
		throws java.rmi.RemoteException,
		       PIException 
  { 
    // The prefix argument is null because it is read only for the path and URL sources.
    return createTreesetFromAutoExtract(tsName,
			                            "Meta", 
			                            catField,catDelim,hierDelim,null);
  }
  public TreeSet createTreesetFromPath(String tsName, String prefIgnore, boolean useUrl)
		throws java.rmi.RemoteException,
		       PIException 
  { 
    String source = "Path";
    // useUrl true selects "URL", otherwise "Path"; both reach the same branch in
    // createTreesetFromAutoExtract.
    if (useUrl) source = "URL";
    
    return createTreesetFromAutoExtract(tsName,source,null,null,null,prefIgnore);
  }
  /**
   * Listeners are read from the caller's prop, not from the clone sent to the server. One TMEvent
   * with this index as source is shared by all of them, in Vector order, and a listener that
   * throws stops the rest and propagates.
   */
  protected void fireTMCompletedEvent(TMProperties prop)
  {
    Vector eventListenerVec = prop.getTMEventListeners();
    TMEvent event = new TMEvent(this);
    for (int i=0; i<eventListenerVec.size(); i++)
    {
      TMEventListener listener = (TMEventListener)eventListenerVec.elementAt(i);
      listener.endTMOperation(event);
    }
  }
  /**
   * Same delivery as fireTMCompletedEvent, but calls beginTMOperation; it runs before the server
   * call, so listeners see the start even if the operation then fails.
   */
  protected void fireTMStartedEvent(TMProperties prop)
  {
    Vector eventListenerVec = prop.getTMEventListeners();
    TMEvent event = new TMEvent(this);
    for (int i=0; i<eventListenerVec.size(); i++)
    {
      TMEventListener listener = (TMEventListener)eventListenerVec.elementAt(i);
      listener.beginTMOperation(event);
    }
  }
}
