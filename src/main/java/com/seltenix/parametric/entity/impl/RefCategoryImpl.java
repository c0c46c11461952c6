package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryException;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.RefCategory;
import com.seltenix.parametric.entity.Taxonomy;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * A reference to the category catId placed under the parent refParent: its
 * handle is the referred category's id with the reference's parent.
 */
public class RefCategoryImpl extends CategoryImpl implements RefCategory
{
  public RefCategoryImpl(Taxonomy tax, String catId, String refParent, CategoryProperties props)
  {
    super(tax, catId, props);
    getHandle()._refParent = refParent;
  }
  /** The parent the reference is placed under. */
  public Category getParent() throws RemoteException, CategoryException
  {
    return new CategoryImpl(getTaxonomy(), getHandle()._refParent);
  }
  public Category getReferredCategory() throws IOException, CategoryException
  {
    return new CategoryImpl(getTaxonomy(), getID());
  }
  public Category getPrimaryParent() throws IOException, CategoryException
  {
    return getReferredCategory().getParent();
  }
}
