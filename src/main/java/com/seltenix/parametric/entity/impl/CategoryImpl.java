package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.PIException;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryException;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2ODKTaxCatDeleteArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCatMoveArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCatNewArg;
import com.seltenix.xmit.k2.para.K2PITaxCatSetPropertiesArg;
import com.seltenix.xmit.k2.para.TaxCatHandle;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * A category of a taxonomy, known to the server by its TaxCatHandle. Its path
 * (toStringForm) is the enum string its properties were read with.
 */
public class CategoryImpl extends TreePathImpl implements Category
{
  /** The properties copy() takes over, besides the user defined ones. */
  private static final String[] COPIED = { CategoryProperties.DESC, CategoryProperties.RULE,
    CategoryProperties.THRESHOLD, CategoryProperties.UPPER_THRESHOLD, CategoryProperties.REFINING };
  private TaxonomyImpl _tax;
  private TaxCatHandle _handle = new TaxCatHandle();

  /** Reads the category catId of the taxonomy from the server. */
  public CategoryImpl(Taxonomy tax, String catId) throws RemoteException, CategoryException
  {
    this(tax, catId, null);
    load();
  }
  public CategoryImpl(Taxonomy tax, String catId, CategoryProperties props)
  {
    _tax = (TaxonomyImpl)tax;
    _handle._catId = catId;
    _handle._taxName = _tax.getName();
    _handle._piAlias = _tax.getHandle()._piAlias;
    setCategoryProperties(props);
  }
  public TaxCatHandle getHandle()
  {
    return _handle;
  }
  private static CategoryException error(ServerException se)
  {
    return new CategoryException(TaxonomyImpl.errorText(se));
  }
  /** The categories depth levels below the category of handle h; depth 0 reads that category. */
  private Category[] browse(TaxCatHandle h, int depth) throws RemoteException, CategoryException
  {
    try
    {
      return _tax.browse(h, null, depth);
    }
    catch (ServerException se)
    {
      throw error(se);
    }
  }
  private CategoryImpl read(TaxCatHandle h) throws RemoteException, CategoryException
  {
    Category[] cats = browse(h, 0);
    if (cats.length == 0) throw new CategoryException("No category " + h);
    return (CategoryImpl)cats[0];
  }
  private void load() throws RemoteException, CategoryException
  {
    setCategoryProperties(read(_handle).getCategoryProperties());
  }
  public String getName()
  {
    return _props.getCatName();
  }
  public String getID()
  {
    return _handle._catId;
  }
  public String toStringForm()
  {
    return _props.getEnumString();
  }
  public Taxonomy getTaxonomy()
  {
    return _tax;
  }
  /** The category named by the "parent" property; null for the root. */
  public Category getParent() throws RemoteException, CategoryException
  {
    String id = _props.getParentID();
    return id == null || id.length() == 0 ? null : new CategoryImpl(_tax, id);
  }
  public Category addChild(String catPath) throws RemoteException, CategoryException
  {
    return addChild(catPath, "/");
  }
  /** Walks catPath (each character of sep separates levels) down, creating the missing levels. */
  public Category addChild(String catPath, String sep) throws RemoteException, CategoryException
  {
    return add(catPath, sep, null);
  }
  /** As addChild, but the last level of catPath is created as a reference to referredTo. */
  public Category addChildRef(String catPath, Category referredTo)
    throws RemoteException, CategoryException
  {
    return add(catPath, "/", (CategoryImpl)referredTo);
  }
  private Category add(String catPath, String sep, CategoryImpl referredTo)
    throws RemoteException, CategoryException
  {
    CategoryImpl cat = this;
    StringTokenizer st = new StringTokenizer(catPath, sep);
    while (st.hasMoreTokens())
    {
      String name = st.nextToken();
      cat = st.hasMoreTokens() || referredTo == null ? cat.child(name) : cat.create(name, referredTo);
    }
    return cat;
  }
  /** The child of that name, created when there is none. */
  private CategoryImpl child(String name) throws RemoteException, CategoryException
  {
    Category[] kids = browse(_handle, 1);
    for (int i = 0; i < kids.length; i++)
      if (name.equals(kids[i].getName())) return (CategoryImpl)kids[i];
    return create(name, null);
  }
  /** Creates the child name, a reference to src when src is given, and reads it. */
  private CategoryImpl create(String name, CategoryImpl src) throws RemoteException, CategoryException
  {
    K2ODKTaxCatNewArg arg = new K2ODKTaxCatNewArg();
    arg._taxHandle = _tax.getHandle();
    arg._catName = name;
    arg._parent = _handle;
    arg._refCat = src != null;
    arg._src = src != null ? src._handle : null;
    try
    {
      return read(_tax.svc().createCategory(arg)._handle);
    }
    catch (ServerException se)
    {
      throw error(se);
    }
  }
  public void remove(boolean removeChildren) throws RemoteException, CategoryException
  {
    K2ODKTaxCatDeleteArg arg = new K2ODKTaxCatDeleteArg();
    arg._handle = _handle;
    arg._recursive = removeChildren;
    try
    {
      _tax.svc().deleteCategory(arg);
    }
    catch (ServerException se)
    {
      throw error(se);
    }
  }
  /** Moves the category, then reads its properties (parent, path) again. */
  public void move(Category newParent, boolean includeChilds)
    throws RemoteException, CategoryException
  {
    K2ODKTaxCatMoveArg arg = new K2ODKTaxCatMoveArg();
    arg._handle = _handle;
    arg._newParent = ((CategoryImpl)newParent)._handle;
    arg._moveSubtree = includeChilds;
    try
    {
      _tax.svc().moveCategory(arg);
    }
    catch (ServerException se)
    {
      throw error(se);
    }
    if (_handle._refParent != null) _handle._refParent = newParent.getID();
    load();
  }
  public void removeConceptWord(String word) throws RemoteException, CategoryException
  {
    _props.removeConceptWord(word);
    setProperties(_props);
  }
  public void removeAllConceptWords() throws RemoteException, CategoryException
  {
    _props.removeAllConceptWords();
    setProperties(_props);
  }
  public void removeAllUserDefinedProperties() throws RemoteException, CategoryException
  {
    _props.setUserProperties(null);
    setProperties(_props);
  }
  public void removeUserDefinedProperty(String propName) throws RemoteException, CategoryException
  {
    _props.getUserProperties().remove(propName);
    setProperties(_props);
  }
  /** Takes over description, rule, thresholds, refining and the user defined properties. */
  public void copy(Category fromCategory) throws RemoteException, CategoryException
  {
    CategoryProperties from = fromCategory.getProperties(true);
    Properties mine = _props.getPreDefinedProperties();
    for (int i = 0; i < COPIED.length; i++)
    {
      Object value = from.getPreDefinedProperties().get(COPIED[i]);
      if (value != null)
        mine.put(COPIED[i], value);
      else
        mine.remove(COPIED[i]);
    }
    _props.setUserProperties((Properties)from.getUserProperties().clone());
    setProperties(_props);
  }
  /** Reads the properties from the server first when loadUserProperties, else gives those held. */
  public CategoryProperties getProperties(boolean loadUserProperties)
    throws RemoteException, CategoryException
  {
    if (loadUserProperties) load();
    return _props;
  }
  /** Writes the properties to the server; they become this category's properties. */
  public void setProperties(CategoryProperties properties)
    throws RemoteException, CategoryException
  {
    K2PITaxCatSetPropertiesArg arg = new K2PITaxCatSetPropertiesArg();
    arg._taxCatHandle = _handle;
    arg._props = properties;
    try
    {
      _tax.svc().setCategoryProperties(arg);
    }
    catch (ServerException se)
    {
      throw error(se);
    }
    setCategoryProperties(properties);
  }
  public void exportSubTaxonomy(File f) throws RemoteException, CategoryException
  {
    try
    {
      _tax.exportFile(_handle, f);
    }
    catch (PIException e)
    {
      throw new CategoryException(e.getMessage());
    }
  }
  public void importSubTaxonomy(File xmlFile) throws RemoteException, CategoryException
  {
    try
    {
      _tax.importFile(_handle, xmlFile);
    }
    catch (PIException e)
    {
      throw new CategoryException(e.getMessage());
    }
  }
}
