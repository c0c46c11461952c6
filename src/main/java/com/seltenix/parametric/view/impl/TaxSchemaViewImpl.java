/*
 * Browses one taxonomy's category tree through the PI service. Setters fill a reusable
 * K2PITaxBrowseArg with query, sort, paging and depth, and _start picks the starting node.
 * browse() sends the request and keeps the result in _out. getCategories, getAvailPaths,
 * getTotalHits and getTotalPageSize read _out, so browse must succeed before they are called.
 * getNumChildren runs its own small query and leaves _arg and _out untouched.
 */
package com.seltenix.parametric.view.impl;

import com.seltenix.context.Context;
import com.seltenix.parametric.TaxonomyBrowseException;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryException;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.parametric.entity.TreePath;
import com.seltenix.parametric.entity.impl.CategoryImpl;
import com.seltenix.parametric.entity.impl.PIImpl;
import com.seltenix.parametric.entity.impl.RefCategoryImpl;
import com.seltenix.parametric.entity.impl.TaxonomyImpl;
import com.seltenix.parametric.view.PIBrowseException;
import com.seltenix.parametric.view.TaxSchemaView;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2PITaxBrowseArg;
import com.seltenix.xmit.k2.para.K2PITaxBrowseOut;
import com.seltenix.xmit.k2.para.TaxCatHandle;

import java.io.IOException;
import java.util.Vector;

public class TaxSchemaViewImpl implements TaxSchemaView
{
   private String _query;
   private short _sortSpec;
   private K2PITaxBrowseArg _arg;
   private K2PITaxBrowseOut _out;
   private Taxonomy _tax;
   private TreePath _start;
   private Vector _propsList;
   private Context _ctx;
   /**
    * Sent as the property list when none is named, asking for every property.
    */
   private static final String[] ALL_PROPS = { "*" };

   /**
    * The taxonomy's parent PI must be a PIImpl; its context is used for every service call.
    */
   public TaxSchemaViewImpl(Taxonomy tax)
   {
      _tax=tax;
      _ctx = ((PIImpl)tax.getParentPI()).getContext();
      _arg = new K2PITaxBrowseArg();
      _propsList = new Vector();
   }

    /**
     * Drops references held by the last result; nothing is done if browse never ran.
     */
    protected void finalize()
    {
      if (_out == null)
        return;
      _out._catHandles = null;
      _out._enums = null;
      _out._propHash.clear();
      _out._propHash = null;
    }

   /**
    * The flag is ignored.
    */
   public void setViewOnlyUncategorized(boolean onlyUncatted)
   {
   }

   public void setSortSpec(short sortSpec)
   {
      // Kept both locally and in the request argument.
      _sortSpec = _arg._sortOrder = sortSpec;
   }

   public void setParametricQuery(String query)
   {
      _arg._queryQuestion = query;
   }

   public void returnToRoot()
   {
      _start = null;
   }

   /**
    * Null is ignored and the current list is kept. A non-null vector is used by reference, so
    * later add and remove calls change the caller's vector.
    */
   public void setProperties(Vector props)
   {
      if (props != null)
        _propsList = props;
   }

   /**
    * props must not be null.
    */
   public void addProperties(Vector props) {
     int len = props.size();
     for (int i=0; i<len; i++)
        _propsList.addElement(props.elementAt(i));
   }

   public void addProperty(String prop)
   {
      _propsList.addElement(prop);
   }

   public void removeProperty(String prop)
   {
      _propsList.removeElement(prop);
   }

   public void removeAllProperties() {
    _propsList.removeAllElements();
   }

   public void setPageStart(long pos)
   {
      _arg._pageStart = pos;
   }

   public void setPageSize(long pageSize)
   {
      _arg._pageSize = pageSize;
   }

   public void setStart(TreePath path)
   {
      _start = path;
   }

   public TreePath getStart()
   {
      return _start;
   }

   /**
    * Reads _out, so browse must have succeeded first.
    */
   public long getTotalHits()
   {
      return _out._totalHits;
   }

   public long getTotalPageSize()
   {
      return _out._totalPageSize;
   }

   public void clearSelections()
   {
      _start = null;
   }

   public long getPageStart()
   {
      return _arg._pageStart;
   }

   public long getPageSize()
   {
      return _arg._pageSize;
   }

   public void setDepth(int enumDepth)
   {
      _arg._enumDepth = enumDepth;
   }

   /**
    * Builds a fresh argument with depth 1 and a page of size 1 from position 0. It then returns
    * _totalPageSize as the child count of the start node. Server errors become a
    * TaxonomyBrowseException.
    */
   public long getNumChildren()
      throws IOException, TaxonomyBrowseException
   {
     K2PITaxBrowseArg arg = new K2PITaxBrowseArg();
     K2PITaxBrowseOut out;

     try {
       arg._enumDepth = 1;
       arg._pageSize = 1;
       arg._pageStart = 0;
       arg._taxHandle = ((TaxonomyImpl)_tax).getHandle();

       // No start means the root. A CategoryImpl is sent by handle, and any other path by its
       // string form.
       if (_start == null) {
            arg._taxCatHandle = null;
       } else {
        if (_start instanceof CategoryImpl) {
            arg._taxCatHandle = ((CategoryImpl)_start).getHandle();
        } else
            arg._enumString = _start.toStringForm();
       }

       // executes the query on the arg
       out = ServiceManager.getPIService(_ctx).taxBrowse( arg );
       return out._totalPageSize;
     } catch (ServerException e) {
        throw new TaxonomyBrowseException(e.getMessage());
     }
   }


   public int getDepth()
   {
      return _arg._enumDepth;
   }

   public void browse() throws IOException, TaxonomyBrowseException
   {
    try {
      _arg._taxHandle = ((TaxonomyImpl)_tax).getHandle();
      // Both start fields are reset so that only the form matching the current _start is sent.
      _arg._taxCatHandle = null;
      _arg._enumString = null;
      if (_start == null) {
            _arg._taxCatHandle = null;
      } else {
        if (_start instanceof CategoryImpl) {
            _arg._taxCatHandle = ((CategoryImpl)_start).getHandle();
        } else
            _arg._enumString = _start.toStringForm();
      }
      String[] props = null;

      // The property list is copied from _propsList, or ALL_PROPS is used when the list is empty.
      if (_propsList != null && _propsList.size() > 0) {
        props = new String[_propsList.size()];
        _propsList.copyInto(props);
      } else
        props = ALL_PROPS;

      _arg._propNames = props;

           // executes the query on the arg
      _out = ServiceManager.getPIService(_ctx).taxBrowse( _arg );
     } catch (ServerException e) {
        throw new TaxonomyBrowseException(e.getMessage());
     }
   }

   /**
    * A single taxonomy view, so the size is fixed at 1.
    */
   public int size()
   {
      return 1;
   }

   public String getName()
   {
      return _tax.getName();
   }

   /**
    * Returns the browsed categories as paths, or null when there is no result. Any failure is
    * rethrown as a PIBrowseException with the same message.
    */
   public TreePath[] getAvailPaths()
    throws PIBrowseException
   {
      TreePath[] paths = null;
      try {
       Category[] cats = getCategories();
       if (cats != null) {
          paths = new TreePath[cats.length];
          int size = cats.length;
          for (int i=0; i<size; i++)
             paths[i] = cats[i];
       }
      } catch (Exception e) {
        throw new PIBrowseException(e.getMessage());
      }

      return paths;
   }

   /**
    * Builds one category per returned handle. Properties are looked up in _propHash by the
    * handle's string form, and handles with a _refParent become RefCategoryImpl. Returns null
    * before browse or when no handles came back.
    */
   public Category[] getCategories()
    throws IOException, CategoryException
   {
     if (_out == null)
        return null;

     TaxCatHandle[] h = _out._catHandles;
     if (h == null)
        return null;

     int hsize = h.length;
     Category[] cats = new Category[hsize];
     CategoryImpl ci;
     CategoryProperties cp;

     for (int i=0; i<hsize; i++) {
          cp = (CategoryProperties)_out._propHash.get(h[i].toString());
          if (h[i]._refParent != null)
            ci = new RefCategoryImpl(_tax, h[i]._catId, h[i]._refParent, cp);
          else
            ci = new CategoryImpl(_tax, h[i]._catId, cp);

          cats[i] = ci;
    }

    return cats;
   }

   public Taxonomy getTaxonomy()
   {
      return _tax;
   }

   public String getSeparator() {
      return "/";
   }

   public String toXML()
   {
       return "";
   }
}
