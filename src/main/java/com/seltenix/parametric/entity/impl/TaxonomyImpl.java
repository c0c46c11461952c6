package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.PIException;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryException;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.RefCategory;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.parametric.entity.TaxonomyException;
import com.seltenix.parametric.entity.TaxonomyNotFoundException;
import com.seltenix.parametric.entity.TaxonomyProperties;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.parametric.view.TaxSchemaView;
import com.seltenix.parametric.view.impl.TaxSchemaViewImpl;
import com.seltenix.services.PIService;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2ODKTaxCommitArg;
import com.seltenix.xmit.k2.para.K2ODKTaxDeleteArg;
import com.seltenix.xmit.k2.para.K2ODKTaxExportArg;
import com.seltenix.xmit.k2.para.K2ODKTaxImportArg;
import com.seltenix.xmit.k2.para.K2PITaxBrowseArg;
import com.seltenix.xmit.k2.para.K2PITaxBrowseOut;
import com.seltenix.xmit.k2.para.TaxCatHandle;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Properties;
import java.util.Vector;

/**
 * A taxonomy of a PI, known to the server by the handle {taxonomy name, PI handle}.
 * Categories are read with taxBrowse: from a start category (null: the root) or a path,
 * depth levels below it; depth 0 reads the start category itself.
 */
public class TaxonomyImpl implements Taxonomy
{
  /** The largest page size the wire (an unsigned int) carries: every category. */
  private static final long ALL = 0xFFFFFFFFL;
  private static final String[] ALL_PROPS = { "*" };
  private PIImpl _pi;
  private TaxHandle _handle = new TaxHandle();
  private TaxonomyProperties _props = new TaxonomyProperties();

  public TaxonomyImpl(PIImpl pi, String name)
  {
    _pi = pi;
    _handle._taxName = name;
    _handle._piAlias = pi.getHandle();
  }
  /** Throws what PIImpl throws for a bad handle (-5014), else gives the server's message. */
  static String errorText(ServerException se)
  {
    if (se.getCode() == -5014) throw new RuntimeException(se.getMessage());
    return se.getMessage();
  }
  PIService svc() throws RemoteException
  {
    return ServiceManager.getPIService(_pi.getContext());
  }
  public TaxHandle getHandle()
  {
    return _handle;
  }
  public PI getParentPI()
  {
    return _pi;
  }
  public String getName()
  {
    return _handle._taxName;
  }
  public String getProperty(String propertyName)
  {
    return _props.getProperty(propertyName);
  }
  /** Local only: no call sets taxonomy properties on the server. */
  public void setProperty(String name, String value)
  {
    _props.setProperty(name, value);
  }
  public Properties getProperties()
  {
    return _props;
  }
  public void setProperties(TaxonomyProperties props)
  {
    _props = props;
  }
  /** The root category; its id is "Root", as PIImpl.openBucketset assumes. */
  public Category getRootCategory() throws RemoteException, CategoryException
  {
    return new CategoryImpl(this, "Root");
  }
  /** Reads categories (taxBrowse) from start or the path enumString, depth levels down. */
  Category[] browse(TaxCatHandle start, String enumString, int depth)
    throws RemoteException, ServerException
  {
    K2PITaxBrowseArg arg = new K2PITaxBrowseArg();
    arg._taxHandle = _handle;
    arg._taxCatHandle = start;
    arg._enumString = enumString;
    arg._enumDepth = depth;
    arg._pageSize = ALL;
    arg._propNames = ALL_PROPS;
    K2PITaxBrowseOut out = svc().taxBrowse(arg);
    Category[] cats = new Category[out._catHandles.length];
    for (int i = 0; i < cats.length; i++)
    {
      TaxCatHandle h = out._catHandles[i];
      CategoryProperties cp = (CategoryProperties)out._propHash.get(h.toString());
      if (h._refParent != null)
        cats[i] = new RefCategoryImpl(this, h._catId, h._refParent, cp);
      else
        cats[i] = new CategoryImpl(this, h._catId, cp);
    }
    return cats;
  }
  private Category[] query(String enumString, int depth)
    throws RemoteException, TaxonomyException
  {
    try
    {
      return browse(null, enumString, depth);
    }
    catch (ServerException se)
    {
      throw new TaxonomyException(errorText(se));
    }
  }
  /** The categories of that name, below the root, references included. */
  public Category[] findCategoriesByName(String name)
    throws RemoteException, TaxonomyException
  {
    Category[] all = query(null, Integer.MAX_VALUE);
    Vector found = new Vector();
    for (int i = 0; i < all.length; i++)
      if (name.equals(all[i].getName())) found.addElement(all[i]);
    Category[] cats = new Category[found.size()];
    found.copyInto(cats);
    return cats;
  }
  public Category[] findCategories(String name)
    throws RemoteException, TaxonomyException
  {
    return findCategoriesByName(name);
  }
  /** The first category of that name that is not a reference, or null. */
  public Category findPrimaryCategory(String name)
    throws RemoteException, TaxonomyException
  {
    Category[] cats = findCategoriesByName(name);
    for (int i = 0; i < cats.length; i++)
      if (!(cats[i] instanceof RefCategory)) return cats[i];
    return null;
  }
  public Category[] queryCategories(String catPath)
    throws RemoteException, TaxonomyException
  {
    return query(catPath, 0);
  }
  public Category findCategoryByPath(String catPath)
    throws RemoteException, TaxonomyException
  {
    Category[] cats = queryCategories(catPath);
    return cats.length > 0 ? cats[0] : null;
  }
  /** Removes each child of the root with its subtree. */
  public void removeAllCategories()
    throws RemoteException, TaxonomyException
  {
    Category[] top = query(null, 1);
    try
    {
      for (int i = 0; i < top.length; i++)
        top[i].remove(true);
    }
    catch (CategoryException ce)
    {
      throw new TaxonomyException(ce.getMessage());
    }
  }
  public TaxSchemaView createTaxSchemaView()
  {
    return new TaxSchemaViewImpl(this);
  }
  /** Imports the file into the taxonomy, or under cat when cat is given. */
  void importFile(TaxCatHandle cat, File xmlFile) throws RemoteException, PIException
  {
    K2ODKTaxImportArg arg = new K2ODKTaxImportArg();
    arg._taxHandle = _handle;
    arg._catHandle = cat;
    arg._taxFile = xmlFile;
    try
    {
      svc().importTaxonomy(arg);
    }
    catch (ServerException se)
    {
      throw new PIException(errorText(se));
    }
  }
  /** Exports the taxonomy, or the branch under cat when cat is given, into the file. */
  void exportFile(TaxCatHandle cat, File outputFile) throws RemoteException, PIException
  {
    K2ODKTaxExportArg arg = new K2ODKTaxExportArg();
    arg._taxHandle = _handle;
    arg._catHandle = cat;
    try
    {
      byte[] data = svc().exportTaxonomy(arg)._data;
      FileOutputStream out = new FileOutputStream(outputFile);
      try
      {
        out.write(data);
      }
      finally
      {
        out.close();
      }
    }
    catch (ServerException se)
    {
      throw new PIException(errorText(se));
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (IOException ioe)
    {
      throw new PIException(ioe.getMessage());
    }
  }
  public void importTaxonomy(File xmlFile)
    throws RemoteException, TaxonomyException
  {
    try
    {
      importFile(null, xmlFile);
    }
    catch (PIException e)
    {
      throw new TaxonomyException(e.getMessage());
    }
  }
  public void exportTaxonomy(File outputFile)
    throws RemoteException, TaxonomyException
  {
    try
    {
      exportFile(null, outputFile);
    }
    catch (PIException e)
    {
      throw new TaxonomyException(e.getMessage());
    }
  }
  public void commit() throws RemoteException, PIIndexException
  {
    K2ODKTaxCommitArg arg = new K2ODKTaxCommitArg();
    arg._handle = _handle;
    try
    {
      svc().commitTaxonomy(arg);
    }
    catch (ServerException se)
    {
      throw new PIIndexException(errorText(se));
    }
  }
  /** Deletes the taxonomy on the server and drops it from the PI's opened ones. */
  public void delete()
    throws RemoteException, TaxonomyNotFoundException, TaxonomyException
  {
    K2ODKTaxDeleteArg arg = new K2ODKTaxDeleteArg();
    arg._handle = _handle;
    try
    {
      svc().deleteTaxonomy(arg);
    }
    catch (ServerException se)
    {
      if (se.getCode() == -2527) throw new TaxonomyNotFoundException(se.getMessage());
      throw new TaxonomyException(errorText(se));
    }
    _pi.removeOpenedTaxonomy(getName());
  }
}
