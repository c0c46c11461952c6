/*
 * Holds a bucketset's PI, name and server handle, with local properties and bucket definitions
 * that subclasses share through package-visible fields. The constructor asks the PI for a handle
 * by name. purgeDocuments and delete put that handle in an argument and call the PI service, which
 * is looked up from the PI's context on each call. Server errors become PIIndexException through
 * TaxonomyImpl.errorText, which itself throws a RuntimeException for code -5014.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.entity.BucketDefProperties;
import com.seltenix.parametric.entity.Bucketset;
import com.seltenix.parametric.entity.BucketsetNotFoundException;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.services.PIService;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.BSHandle;
import com.seltenix.xmit.k2.para.K2ODKBucketSetDeleteArg;
import com.seltenix.xmit.k2.para.K2ODKBucketSetPurgeArg;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * Base of the field, attribute and tree bucketsets: a bucketset of a PI, its
 * handle and its properties (held here; no call sets them on the server).
 */
public abstract class BucketSetImpl implements Bucketset
{
  private PIImpl _pi;
  private String _name;
  /**
   * Package-visible so subclasses such as FieldSetImpl can put it in their own request arguments.
   */
  BSHandle _handle;
  /**
   * Starts empty rather than null so FieldSetImpl can grow it by copying without a null check.
   */
  BucketDefProperties[] _bDefs = new BucketDefProperties[0];
  BucketsetProperties _props = new BucketsetProperties();

  protected BucketSetImpl(PIImpl pi, String name) throws RemoteException, ServerException
  {
    _pi = pi;
    _name = name;
    _handle = pi.newBSHandleInstance(name);
  }
  PIService svc() throws RemoteException
  {
    return ServiceManager.getPIService(_pi.getContext());
  }
  public PI getParentPI()
  {
    return _pi;
  }
  public String getName()
  {
    return _name;
  }
  public String getProperty(String propertyName)
  {
    return _props.getProperty(propertyName);
  }
  public void setProperty(String name, String value)
  {
    _props.setProperty(name, value);
  }
  public Properties getProperties()
  {
    return _props;
  }
  public void setProperties(BucketsetProperties props)
  {
    // A null argument keeps the current properties, so null cannot replace them.
    if (props != null) _props = props;
  }
  public void purgeDocuments() throws IOException, PIIndexException
  {
    K2ODKBucketSetPurgeArg arg = new K2ODKBucketSetPurgeArg();
    arg._handle = _handle;
    try
    {
      svc().bucketsetPurge(arg);
    }
    catch (ServerException se)
    {
      throw new PIIndexException(TaxonomyImpl.errorText(se));
    }
  }
  public void delete()
    throws RemoteException, BucketsetNotFoundException, PIIndexException
  {
    K2ODKBucketSetDeleteArg arg = new K2ODKBucketSetDeleteArg();
    arg._handle = _handle;
    try
    {
      svc().deleteBucketset(arg);
    }
    catch (ServerException se)
    {
      // Code -2526 is reported as a missing bucketset; every other code goes through errorText.
      if (se.getCode() == -2526) throw new BucketsetNotFoundException(se.getMessage());
      throw new PIIndexException(TaxonomyImpl.errorText(se));
    }
  }
}
