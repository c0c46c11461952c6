/*
 * Keeps the enumerated fields (bucketsets) supplied by loaded PIs and runs browse queries that
 * refresh their values. loadPI registers each bucketset of a PI in installedFields and
 * installedFieldHash, and records in _bsTracker which PI names use it. unloadPI drops a bucketset
 * once no PI uses it. addField and setFields copy installed containers into enumHash, the active
 * set, keyed by lower-cased name. getChoices, getSelections and intersect work only on the active
 * set. intersect sends the active selections as one browse request to the enabled PIs, then clears
 * the containers and repopulates them from the result.
 */
package com.seltenix.parametric.view.impl;

import com.seltenix.parametric.PIException;
import com.seltenix.parametric.ParametricException;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.info.PIInfo;
import com.seltenix.parametric.view.EnumGroupView;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2PIBrowseArg;
import com.seltenix.xmit.k2.para.K2PIBrowseOut;
import com.seltenix.xmit.k2.para.K2PIBrowseSelect;
import com.seltenix.xmit.k2.para.K2PIBrowseSet;

import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class EnumManager implements EnumGroupView, Serializable {
   /**
    * Active fields: lower-cased name to EnumContainer, always a subset chosen from
    * installedFieldHash.
    */
   private Hashtable enumHash = new Hashtable();
   /**
    * Loaded PIs keyed by PI.toString(), the key that unloadPI(String) and getPI expect.
    */
   private Hashtable loadedPIs = new Hashtable();
   private SharedContext ctx;
   /**
    * Lower-cased bucketset names in load order, kept in step with the keys of installedFieldHash
    * by loadPI and unloadPI.
    */
   private Vector installedFields = new Vector();
   private Hashtable installedFieldHash = new Hashtable();
   private DocumentSortSpec _sortSpec = new DocumentSortSpec();

   // track which PIs are using the bucketset {name, piList}
   private Hashtable _bsTracker = new Hashtable();

   public SharedContext getSharedContext()
   {
      return ctx;
   }

   public DocumentSortSpec getSortSpec() {
      return _sortSpec;
   }

   public void setSharedContext(SharedContext sharedCtx)
   {
      ctx = sharedCtx;
   }

   /**
    * Concatenates a1 then a2, treating null as empty. merge(null, x) returns x itself, so the
    * result is null only when both are null.
    */
   private static K2PIBrowseSelect[]
         merge(K2PIBrowseSelect[] a1, K2PIBrowseSelect[] a2)
   {
      if (a1 == null) return a2;
      if (a2 == null) return a1;
      K2PIBrowseSelect[] a = new K2PIBrowseSelect[a1.length + a2.length];
      System.arraycopy(a1,0,a,0, a1.length);
      System.arraycopy(a2,0,a,a1.length, a2.length);
      return a;
   }

   /**
    * All keys are stored lower-cased, so lookups lower-case the name first.
    */
   private EnumContainer getEnumContainer(String name) {
        return (EnumContainer)enumHash.get(name.toLowerCase());
   }

   private void removeEnumContainer(String name) {
        enumHash.remove(name.toLowerCase());
   }

   /**
    * Returns null when no field is active or every container returns null. The order follows
    * Hashtable enumeration, not insertion.
    */
   public K2PIBrowseSelect[] getChoices(boolean includePrevSelections)
   {
      K2PIBrowseSelect[] allChoices = null;
      Enumeration myEnum = enumHash.keys();
      EnumContainer ec;
      K2PIBrowseSelect[] temp;
      while(myEnum.hasMoreElements()) {
            temp = null;
            ec = getEnumContainer((String)myEnum.nextElement());
            temp = ec.getChoices(includePrevSelections);
            allChoices = merge(allChoices, temp);
      }
      return allChoices;
   }

   /**
    * Fields listed in prevSelectedFields get getChoices(true) and the rest get false. The match
    * uses ec.getName() exactly, with no lower-casing.
    */
   public K2PIBrowseSelect[] getChoices(String[] prevSelectedFields)
   {
      Hashtable prevSelected = new Hashtable();
      if (prevSelectedFields != null)
        for (int i=0; i<prevSelectedFields.length; i++) {
          prevSelected.put(prevSelectedFields[i], "");
        }
      K2PIBrowseSelect[] allChoices = null;
      Enumeration myEnum = enumHash.keys();
      EnumContainer ec;
      K2PIBrowseSelect[] temp;
      while(myEnum.hasMoreElements()) {
            temp = null;
            ec = getEnumContainer((String)myEnum.nextElement());
            if (prevSelected.get(ec.getName()) != null)
              // this field was previously selected
              temp = ec.getChoices(true);
            else
              temp = ec.getChoices(false);
            allChoices = merge(allChoices, temp);
      }
      return allChoices;
   }

   public Vector getInstalledFields() {
      return installedFields;
   }

   /**
    * A PI whose toString is already loaded is unloaded first, so its bucketset usage is counted
    * afresh.
    */
   public synchronized void loadPI(PI pi)
    throws IOException, PIException
   {
    PI pival = (PI)loadedPIs.get(pi.toString());
    if (pival != null)  // already been added
      unloadPI(pival);

    EnumContainer enumc;
    String bs;
    PIInfo info = pi.getInfo(true);
    String[] flist = info.getBucketsetNames();
    BucketsetProperties bp;
    String taxDef;
    Hashtable taxProps = null;
    int len = flist.length;

    // add all the new fields, if any, to installedFields
    for (int i=0; i<len; i++) {
      // Keys are lower-cased, but the container is created with the original-case name flist[i].
      bs = flist[i].toLowerCase();
      bp = info.getBucketsetProperties(bs);
      taxDef = (String)bp.get("taxDef");
      taxProps = null;

      // A non-empty taxDef brings in that taxonomy's properties, whose separator takes precedence.
      if ((taxDef != null) && (taxDef.length() > 0))
          taxProps = info.getTaxonomyProperties(taxDef.toLowerCase());

      enumc =	(EnumContainer)installedFieldHash.get(bs);
      // An existing container is reused, so its type and separator stay as set by the first PI
      // that installed the bucketset.
      if (enumc == null) {
            // either this has been removed (provided that another PI
            // with that field was added) or this is a new bucketset
          installedFields.addElement(bs);
          enumc = new EnumContainer(flist[i], this);
          enumc.setType(bp.getType());
          // Separator precedence is: the taxonomy's "separator" (trimmed), then the bucketset's
          // separator, then "/". For example, a taxonomy separator " | " gives "|". With no
          // taxonomy and an empty bucketset separator, the result is "/".
          String sep = null;
          if (taxProps != null)
            sep = (String)taxProps.get("separator");

          if ((sep == null) || (sep.length() == 0)) {
            sep = bp.getSeparator();
            if ((sep == null) || (sep.length() == 0))
              sep = "/";
          } else
            sep = sep.trim();

          enumc.setDefaultSeparatorChar(sep);
          installedFieldHash.put(bs, enumc);
      }
        // enable the PI which uses this bucketset
        Hashtable piNames = (Hashtable)_bsTracker.get(bs);
				if (piNames == null) {
           piNames=new Hashtable();
           _bsTracker.put(bs, piNames);
        }

        // Records the PI by getName(), not toString(). A repeat load just overwrites the same key.
        piNames.put(pi.getName(), "");
    }
    loadedPIs.put(pi.toString(),pi);
  }

  /**
   * name is the PI's toString key. The result handle is cleared so later browses are not scoped to
   * the old search. This needs setSharedContext to have been called. Each installed bucketset
   * loses this PI as a user, and a bucketset with no users left is removed from enumHash and
   * installedFieldHash.
   */
  public void unloadPI(String name) {
    PI pi = (PI)loadedPIs.remove(name);
    if (pi != null) {
      String piName = pi.getName();
      ctx.resultHandle = null; // destroy previous selections
      int len = installedFields.size();
      Vector tobeRemoved = new Vector();
      Hashtable piNames;
      String bs;
      for (int i=0; i<len; i++) {
        bs = (String)installedFields.elementAt(i);
         piNames = (Hashtable)_bsTracker.get(bs);
          if (piNames != null) {
            piNames.remove(piName);
            if (piNames.size() == 0) { // no PIs are using this bucketset
              removeEnumContainer(bs);
              installedFieldHash.remove(bs);
              tobeRemoved.addElement(bs);
            }
          }
      }

      // Removal from installedFields is deferred to here because removing inside the indexed loop
      // above would shift elements and skip some.
      len = tobeRemoved.size();
      for (int i=0; i<len; i++)
        installedFields.removeElement(tobeRemoved.elementAt(i));
     }
  }

  public void unloadPI(PI pi) {
      if (pi != null)
        unloadPI(pi.toString());
  }

  /**
   * True only for active fields, not for fields that are merely installed.
   */
  public boolean isPIField(String name) {
      return (getEnumContainer(name.toLowerCase()) != null);
  }

  /**
   * Removes the field from the active set only; it stays installed, so addField can restore it.
   */
  public void removeField(String f) {
    if (getEnumContainer(f) == null)
      throw new com.seltenix.parametric.ParametricRuntimeException("unspecified field: " + f);
    removeEnumContainer(f);
  }

  public void removeAllFields() {
    enumHash.clear();
  }

  /**
   * The name is lower-cased, so case does not matter. Throws when no loaded PI installed the
   * field.
   */
  public void addField( String f )
      throws UnspecifiedEnumException {

      f = f.toLowerCase();
      EnumContainer ec = (EnumContainer)installedFieldHash.get(f);
      if (ec != null)
      { // valid field
          enumHash.put(f, ec);
      } else {
          throw new UnspecifiedEnumException("unspecified field: "+f);
      }
  }

  /**
   * Stops at the first unknown field, and the fields before it stay active.
   */
  public void addFields( String[] fields )
      throws UnspecifiedEnumException {

      if (fields == null)
        return;

      for (int i=0; i<fields.length; i++)
        addField(fields[i]);
  }

  /**
   * Leaves installedFieldHash, _bsTracker and loadedPIs untouched.
   */
  public void clear() {
    installedFields.removeAllElements();
    enumHash.clear();
  }

  protected void finalize() {
     clear();
     enumHash = null;
     loadedPIs.clear();
     loadedPIs = null;
     installedFieldHash.clear();
     installedFieldHash = null;
     installedFields = null;
     _bsTracker.clear();
  }

  /**
   * On exception, the active set holds only the fields that came before the failing one.
   */
  public void setFields(String[] fields)
      throws UnspecifiedEnumException {
      enumHash.clear();
      addFields(fields);
  }

  /**
   * Activates every installed field. After clear(), installedFields is empty, so no field ends up
   * active.
   */
  public void useDefaultFields() {
      String[] fields = new String[installedFields.size()];
      installedFields.copyInto(fields);
      try {
          setFields(fields);
      } catch (UnspecifiedEnumException e) {
        e.printStackTrace();
      }
  }

  Enumeration getPINames() {
      return loadedPIs.keys();
  }

   public PI getPI(String piName) {
      return (PI)loadedPIs.get(piName);
   }

  public Hashtable getEnumData() {
      return enumHash;
  }

  public K2PIBrowseSelect[] getSelections()
  {
    K2PIBrowseSelect[] choices;
    Enumeration myEnum = enumHash.elements();
    K2PIBrowseSelect[] allChoices = null;

    while(myEnum.hasMoreElements()) {
            choices = null;
            choices = ((EnumContainer)myEnum.nextElement()).getChoices();

            allChoices = merge(allChoices, choices);
    }

    return allChoices;
  }

  /**
   * The request is scoped to ctx.resultHandle and to the PIs from pisToQuery, with the "utf8"
   * character map. It carries the merged selections of the given containers. Server errors become
   * a ParametricException carrying the code and message. Any other exception is printed and
   * wrapped.
   */
  private void intersect(Enumeration myEnum)
    throws IOException, ParametricException
  {
        EnumContainer ec;
        K2PIBrowseArg arg = new K2PIBrowseArg();
        arg._selectArray = null;
        arg._search = ctx.resultHandle;
        arg._piArray = pisToQuery();
        arg._charMap = "utf8";

        while(myEnum.hasMoreElements()) {
            K2PIBrowseSelect[] choices = null;
            ec = (EnumContainer) myEnum.nextElement();
            choices = ec.getChoices();
            arg._selectArray = merge(arg._selectArray, choices);
        }

        try
        {
          // executes the query on the arg
          K2PIBrowseOut out =
          ServiceManager.getPIService(ctx.getSearchContext()).piBrowse(arg);
          // Containers are cleared only after the call returns, so a failed query leaves the
          // previous values in place.
          clearAllEnums();
          int len = out._browseSet.length;
          for (int i=0; i<len; i++) {
            setEnum(out._browseSet[i]);
          }

        } catch (ServerException e) {
            throw new ParametricException("Server Exception #"
                              + e.getCode() + ": \n" +
                              e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParametricException("unable to perform intersection: \n"
                                  + e.getMessage());
        }
    }

    public void intersect()
    throws ParametricException, IOException
    {
       intersect(enumHash.elements());

    }

    /**
     * Unknown names are skipped. A null array browses with all active fields. An empty array still
     * runs the query with no selections and repopulates every active field.
     */
    public void intersect(String[] fields )
    throws ParametricException, IOException
    {
      if (fields != null) {
        EnumContainer ec;
        Vector v = new Vector();
        for (int i=0; i<fields.length; i++) {
          ec = getEnumContainer(fields[i]);
          if (ec != null)
            v.addElement(ec);
        }

        intersect(v.elements());
      } else
        intersect();
    }

    private void clearAllEnums() {
      Enumeration myEnum = enumHash.elements();
      while(myEnum.hasMoreElements())
            ((EnumContainer) myEnum.nextElement()).removeAllEnums();
    }

    /**
     * The browse set's name must be an active field; otherwise ec is null and populateEnum fails.
     */
    private void setEnum(K2PIBrowseSet browseSet) {
        EnumContainer ec = getEnumContainer(browseSet._name);
        ec.populateEnum(browseSet);
    }

   public void removeAllSelections() {
      Enumeration vi = getViewIterator();
      while(vi.hasMoreElements())
        ((EnumView)vi.nextElement()).removeAllSelections();

   }

   /**
    * The names come out in Hashtable enumeration order.
    */
   public String[] getViewNames()
   {
      String names[] = new String[enumHash.size()];
      Enumeration myEnum = enumHash.elements();
      int i=0;
      while(myEnum.hasMoreElements()) {
            names[i++] = ((EnumView)myEnum.nextElement()).getName();
      }
      return names;
   }

   public Enumeration getViewIterator() {
      return enumHash.elements();
   }

   public EnumView getEnumView(String fieldName) {
     return getEnumContainer(fieldName);
   }

   public int getViewCount() {
     return enumHash.size();
   }

      /**
       * Keys that name no active field are ignored, and names match case-insensitively.
       */
      public void setSelections(Properties selections)
    {
        if (selections != null)
        {
            Enumeration myEnum = selections.keys();
            String name;
            while(myEnum.hasMoreElements())
            {
                name = (String)myEnum.nextElement();
                String selectionString = selections.getProperty(name);
                if (getEnumView(name) != null)
                    (getEnumView(name)).setSelection(selectionString);
            }
        }
    }

     /**
      * One line per active view.
      */
     public String toString()  {
        Enumeration views = getViewIterator();
        EnumView ev;
        StringBuffer buf = new StringBuffer(1000);
        while(views.hasMoreElements()) {
            ev = (EnumView)views.nextElement();
            buf.append(ev.toString() + "\n");

        }
        return buf.toString();
    }
     /**
      * Returns the toString keys of PIs that are enabled. Closed PIs are unloaded as they are met,
      * which also drops their bucketsets.
      */
     public String[] pisToQuery() {
      PI pi;
      String piName;

      Enumeration enumE = getPINames();
      Vector v = new Vector();

      while(enumE.hasMoreElements()) {
         piName = (String)enumE.nextElement();
         pi = getPI(piName);

         if (pi.isClosed()) {
           unloadPI(pi);  // loadedPIs is being traversed...
         } else if (pi.isEnabled())
           v.addElement(piName);
      }

      String piArr[] = new String[v.size()];
      v.copyInto(piArr);
      return piArr;
   }

 }
