/*
 * Keeps a field bucketset's type in the local properties. It collects bucket definitions in the
 * inherited _bDefs array until commitBucketDefProperties sends them, with the handle, in one
 * bucketsetSetInfo call; server errors become PIIndexException.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.entity.BucketDefProperties;
import com.seltenix.parametric.entity.FieldSet;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2ODKBucketSetSetInfoArg;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * A bucketset over a field; its bucket definitions are kept here until
 * commitBucketDefProperties writes them.
 */
public class FieldSetImpl extends BucketSetImpl implements FieldSet
{
  public FieldSetImpl(PIImpl pi, String name) throws RemoteException, ServerException
  {
    super(pi, name);
  }
  public void setType(String stype)
  {
    _props.setType(stype);
  }
  public String getType()
  {
    return _props.getType();
  }
  public void addBucketDefProperties(BucketDefProperties bucketDef)
  {
    // Grows the array by one on each add: the old array is copied into one a slot longer and the
    // new definition goes last. Three adds give length 3 in add order, and duplicates and null are
    // kept.
    BucketDefProperties[] defs = new BucketDefProperties[_bDefs.length + 1];
    System.arraycopy(_bDefs, 0, defs, 0, _bDefs.length);
    defs[_bDefs.length] = bucketDef;
    _bDefs = defs;
  }
  public void removeAllBucketDefProperties()
  {
    _bDefs = new BucketDefProperties[0];
  }
  public void commitBucketDefProperties() throws IOException, PIIndexException
  {
    K2ODKBucketSetSetInfoArg arg = new K2ODKBucketSetSetInfoArg();
    arg._bsHandle = _handle;
    arg._props = _bDefs;
    try
    {
      svc().bucketsetSetInfo(arg);
    }
    catch (ServerException se)
    {
      throw new PIIndexException(TaxonomyImpl.errorText(se));
    }
  }
}
