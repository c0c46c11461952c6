/*
 * Adds a separator to the base bucketset. setSeparator and getSeparator only change and read the
 * inherited local _props, and they make no server call.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.entity.AttributeSet;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 * A bucketset of single level categories; its separator splits multi-values.
 */
public class AttributeSetImpl extends BucketSetImpl implements AttributeSet
{
  public AttributeSetImpl(PIImpl pi, String name) throws RemoteException, ServerException
  {
    super(pi, name);
  }
  public void setSeparator(String separator)
  {
    _props.setSeparator(separator);
  }
  public String getSeparator()
  {
    return _props.getSeparator();
  }
}
