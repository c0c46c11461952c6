/*
 * Adds a root category to the base bucketset, held only in this object. Both the root and the
 * separator are read from local state, and getSeparator reads the inherited properties.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.TreeSet;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 * A bucketset that tags against the hierarchy under a root category.
 */
public class TreeSetImpl extends BucketSetImpl implements TreeSet
{
  private Category _rootCat;

  public TreeSetImpl(PIImpl pi, String name) throws RemoteException, ServerException
  {
    super(pi, name);
  }
  public void setRootCategory(Category rootCat)
  {
    _rootCat = rootCat;
  }
  public Category getRootCategory()
  {
    return _rootCat;
  }
  public String getSeparator()
  {
    return _props.getSeparator();
  }
}
