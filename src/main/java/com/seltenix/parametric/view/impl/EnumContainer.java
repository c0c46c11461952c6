/*
 * Holds one named bucket set's browse state: enums received from a browse result, the user's value
 * and range selections, depth, paging and query settings, and this set's share of a sort spec held
 * by the EnumManager. Requests go out through getChoices, which turns selections and depths into
 * K2PIBrowseSelect objects. Results come back through populateEnum, which adds enums without
 * duplicate names and regroups them by attribute name. The same enums are exposed as a flat list,
 * as attributes with per-attribute AttributeSelector views, and as a taxonomy tree split on the
 * separator.
 */
package com.seltenix.parametric.view.impl;

import com.seltenix.parametric.FieldAttribute;
import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.FieldTaxonomy;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.TreePath;
import com.seltenix.parametric.entity.impl.TreePathImpl;
import com.seltenix.parametric.view.AttributeView;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.parametric.view.KTreeView;
import com.seltenix.parametric.view.TaxonomyView;
import com.seltenix.xmit.k2.para.K2PIBrowseSelect;
import com.seltenix.xmit.k2.para.K2PIBrowseSet;
import com.seltenix.xmit.k2.para.K2PISelectRange;
import com.seltenix.xmit.k2.para.PIEnum;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class EnumContainer implements EnumView, AttributeView, KTreeView, TaxonomyView, Serializable {

	/**
	 * Selected enum strings, where "" stands for the root; the mutating methods change it under
	 * _selLock.
	 */
	private Vector selections;
	/**
	 * K2PISelectRange entries, each sent by getChoices as its own select with a null enum string.
	 */
	private Vector rangeSelections;
	private String _query;
	
	private String name;
	private Vector fieldEnums;
	/**
	 * Maps each enum name to the first FieldEnum with that name, so addFieldEnum keeps fieldEnums
	 * free of repeated names.
	 */
	private Hashtable enumDuplicateCheck;
	private EnumManager manager;
    /**
     * setDefaultSeparatorChar sets both separators; setSeparatorChar changes only
     * currentSeparator, which formats attribute selections and splits taxonomy paths.
     */
    String defaultSeparator;
    private String currentSeparator;
    private boolean sortToggle;
	private boolean _unCatOnly;
	private Object _selLock;

	/**
	 * Each sort method sets this from the shared spec's direction right after updating the spec.
	 */
	public short sortState = 0;

	/**
	 * @return 0 when not sorted by this container, 1 ascending, 2 descending
	 */
	public short getCurrentSortState() {
		DocumentSortSpec _sortspec = manager.getSortSpec();
		synchronized (_sortspec) {
			// Example: once a container named "price" sorts, the spec's BS name is "price", so a
			// container named "color" stores and reports 0; a null BS name after resetSort also
			// gives 0, while a container with a null name keeps its stored state.
			if ( (name != null) && !name.equals(_sortspec.getBSName()) )
				sortState = 0;
		}
		return sortState;
	}

	private String bucketSetType = "";
	void setType(String type) {
		bucketSetType = type;
	}
	String getType() {
		return bucketSetType;
	}

	/**
	 * Attribute name to an OrderedVec of that attribute's FieldAttributes, rebuilt from fieldEnums
	 * after each populateEnum.
	 */
	private Hashtable attrHash = new Hashtable();

	protected void finalize(){
		manager = null;
		removeAllSelections();
		removeAllEnums();
	}


	public void setViewOnlyUncategorized(boolean uncatOnly) {
		_unCatOnly	 = uncatOnly;
	}

	public FieldEnum[] getFieldEnums() {
		FieldEnum enums[] = new FieldEnum[fieldEnums.size()];
		fieldEnums.copyInto(enums);
		return enums;
	}

	/**
	 * Counts plain and range selections, not enums; getChoices uses this to decide whether to send
	 * selections at all.
	 */
	public int size() {
		return selections.size() + rangeSelections.size();
	}

	public boolean hasChildren() {
		return (fieldEnums.size() > 0 ? true : false);
	}

	public void setDefaultSeparatorChar(String sep) {
		defaultSeparator = sep;
		currentSeparator = sep;
	}

	EnumContainer(String name, EnumManager mgr) {
		this.name = name;
		manager = mgr;
		fieldEnums = new Vector();
		enumDuplicateCheck = new Hashtable();
        selections = new Vector();
		rangeSelections = new Vector();
		_selLock = new Object();
	}

	void setEnumManager(EnumManager mgr) {
		manager = mgr;
	}

	/**
	 * A later enum whose name is already present is dropped, so the first one's hit count and
	 * properties win.
	 */
	private void addFieldEnum(FieldEnum fenum) {
		String name = fenum.getName();
		if (enumDuplicateCheck.get(name) == null) {
			fieldEnums.addElement(fenum);
			enumDuplicateCheck.put(name, fenum);
		}
	}

	/** Sets the only currently selected enum value.
		Clears all other selections first.
	 */
	public void setSelection(String qVal) {
		removeAllSelections();
		addSelection(qVal);
	}


	/** Clears all currently selected enum values.
	 */
	public void clearSelections() {
		removeAllSelections();
	}

	/** Add qVal to internal list to be included in intersection queries during xls
		Multiple calls result in the union of all names merged into one intersection
		during xlsing.
		@param qVal The enum val to add
	 */
	public void addSelection(String qVal) {
		// A null value is stored as "", the same string getStart and returnToRoot use for the
		// root.
		String enval ;
		if (qVal == null)
			enval = "";
		else
			enval  = qVal;

		synchronized (_selLock) {
			selections.addElement(enval);
		}
	}
	
	public void addRangeSelection(String lowerLimit, String upperLimit) {
		K2PISelectRange selectRange = new K2PISelectRange();
		selectRange.rangeSpecified = true;
		selectRange.lowerLimit = lowerLimit;
		selectRange.upperLimit = upperLimit;
		
		rangeSelections.addElement(selectRange);
	}

	/** Removes qVal from internal qVal collection for this enum.
		@param qVal The enum qVal to remove
	 */
	public void unselectEnumVal(String qVal) {
        if (qVal != null) {
			synchronized (_selLock) {
	            selections.removeElement(qVal);
			}
        }
	}

	/** Sets this EnumContainer to use the given list of enum values for subsequent
		xls operations.
	 */
	public void setSelections(String qVals[]) {
		// Values are trimmed here, unlike in addSelection; a null array leaves the list empty.
		synchronized (_selLock) {
			selections.removeAllElements();

			if (qVals == null)
				return;
			int len = qVals.length;
			for (int i = 0; i < len; i++)
				selections.addElement(qVals[i].trim());
		}
	}

	/**
		Removes all enum values which previously were called with addSelection().
	 */
	public void removeAllSelections() {
		synchronized (_selLock) {
			selections.removeAllElements();
			rangeSelections.removeAllElements();
		}
	}

	void removeAllEnums() {
		fieldEnums.removeAllElements();
		enumDuplicateCheck.clear();
	}

	public String getName() {
		return name;
	}
	
	/**
	 * Example: attrib "color", separator ":" and value "red" give "color:red"; only when both
	 * parts are null or empty is the result "", the root selection.
	 */
	private String formatAttrib(String attrib, String value) {		
		if ( (attrib == null || attrib.length() == 0)
			&& (value == null || value.length() == 0) ) {
			return "";
		}
		else {
			return attrib+currentSeparator+value;
		}
	}

	public void addAttribute(String attrib, String value) {
		addSelection(formatAttrib(attrib, value));
	}

	public void unselectAttribute(String attrib, String value) {
		unselectEnumVal(formatAttrib(attrib, value));
	}

	public void unselectAttributes(String attrib) {
		// Example: attrib "color" with separator ":" removes every selection starting with
		// "color:"; removing from a clone keeps the index loop over the original list valid, and
		// the clone then replaces the list.
		String attribute = attrib+getCurrentSeparator();
		synchronized (_selLock) {
			Vector newSelections = (Vector)selections.clone();
			for (int i = 0; i < selections.size(); i++) {
				String s = (String)selections.elementAt(i);
				if (s.startsWith(attribute))
					newSelections.removeElement(s);
			}
			selections = newSelections;
		}
	}

	/**
	 * Replaces all selections, range selections included, with one per property in key enumeration
	 * order; a null Properties leaves everything untouched.
	 */
	public void setAttributes(Properties attrs) {
		if (attrs != null) {
			removeAllSelections();
			Enumeration e = attrs.keys();
			while (e.hasMoreElements()) {
				String key = (String)e.nextElement();
				addAttribute(key, attrs.getProperty(key));
			}
		}
	}

	/**
	 * Each new attribute name gets the next order number by first appearance; for enums with
	 * attribute names size, color, size, size gets 0 and color gets 1, and getAttributeNames uses
	 * these numbers as array indices.
	 */
	private void rebuildAttrHash() {
		attrHash.clear();
		FieldAttribute attributes[] = getAttributes();
		int order = 0;
		for (int i = 0; i < attributes.length; i++) {
			String attrName = attributes[i].getAttributeName();
			OrderedVec vec = (OrderedVec)attrHash.get(attrName);
			if (vec == null) {
				vec = new OrderedVec(this);
				vec.order  = order;
				attrHash.put(attrName, vec);
				order++;
			}
			vec.addElement(attributes[i]);
		}
	}

	public EnumView createEnumView(String attribute) {
		return new AttributeSelector(this, attribute);
	}

	public FieldAttribute[] getAttributes() {
		FieldAttribute fes[] = new FieldAttribute[fieldEnums.size()];
		fieldEnums.copyInto(fes);
		return fes;
	}

	public int getAttributeCount() {
		return attrHash.size();
	}

	/**
	 * Returns null for an attribute with no enums.
	 */
	public FieldAttribute[] getAttributes(String attribute) {
		Vector v = (Vector)attrHash.get(attribute);
		FieldAttribute attrs[] = null;
		if (v != null) {
			attrs = new FieldAttribute[v.size()];
			v.copyInto(attrs);
		}
		return attrs;
	}

	public long getTotalAttributeHits(String attribute) {
		Vector v = (Vector)attrHash.get(attribute);
		long hits = 0;
		if (v != null) {
			for (int i = 0; i < v.size(); i++)
				hits += ((FieldAttribute)v.elementAt(i)).getHitCount();
		}
		return hits;
	}

	/**
	 * Each OrderedVec is created while adding an element, so elementAt(0) exists, and the orders
	 * run from 0 to size minus one, filling every slot.
	 */
	public String[] getAttributeNames() {
		String names[] = new String[attrHash.size()];
		Enumeration e = attrHash.elements();
		while (e.hasMoreElements()) {
			OrderedVec vec = (OrderedVec)e.nextElement();
			FieldAttribute fa = (FieldAttribute)vec.elementAt(0);
			names[vec.order] = fa.getAttributeName();
		}
		return names;
	}

	public void setSeparatorChar(String sep) {
		if (sep != null)
			sep = sep.trim();
		currentSeparator = sep;
	}

	public String getCurrentSeparator() {
		return currentSeparator;
	}

    public String getSeparator() {
        return currentSeparator;
    }

	public void setStart(String start) {
		setSelection(start);
	}

	/**
	 * With no selections, returnToRoot stores "" as the only selection and also clears range
	 * selections, so this getter changes state; otherwise the first selection is the start.
	 */
	public String getStart() {
		String start;
		if (selections.size() == 0) {
			start = "";
			returnToRoot();
		}
		else
			start = (String)selections.elementAt(0);
			
		return start;
	}

	public void traverse(int depth) {
		setDepth(depth);
	}

	/**
	 * Reads only explicitly set depths; when none are set it gives 0 even though getChoices would
	 * use the type default.
	 */
	public int getDepth() {
		return (_depths != null && _depths.length > 0 ? _depths[0] : 0);
	}

	public void returnToRoot() {
		setStart(null);
	}

	public FieldEnum[] getAvailableTaxonomy() {
		return getFieldEnums();
	}

    /**
     * Builds a two-level tree below the start path, which gets a trailing separator if missing. A
     * path whose parent equals the start becomes a top-level FieldTaxonomy keyed by its full name;
     * any other path attaches only when its parent string equals such a key. With separator "/"
     * and start "a", "a/b/" is top-level and "a/b/c/" is attached under it, while "a/b/c/d/" and
     * paths outside the start are dropped.
     */
    private FieldTaxonomy[] buildData(TaxonomyView view) {
		String start = view.getStart();
        Vector topLevel = new Vector();
        Hashtable structures = new Hashtable();
        TreePath paths[] = view.getAvailPaths();
		Vector enums = new Vector();
		String sep = view.getSeparator();
		if (start.length() == 0 || start.endsWith(sep))
			start = start;
		else
			start = start+sep;
        for (int i = 0; i < paths.length; i++) {
            String enumVal = paths[i].toString();
            String parentPath = getParentPath(sep, enumVal);
            long hits = paths[i].getHitCount();
			if (start.equals(parentPath)) {
                FieldTaxonomy ft = new FieldTaxonomy(enumVal);
                ft.setHitCount(hits);
                topLevel.addElement(ft);
				structures.put(enumVal, ft);
			} else {
                EnumImpl e = new EnumImpl();
                e.setHitCount(hits);
                e.setName(enumVal);
                e.setSeparator(getSeparator());
                enums.addElement(e);
			}
        }
		for (int i = 0; i < enums.size(); i++) {
			FieldEnum fe = (FieldEnum)enums.elementAt(i);
			FieldTaxonomy ft = (FieldTaxonomy)structures.get(getParentPath(sep, fe.getName()));
			if (ft != null)
				ft.addFieldEnum(fe);
		}
		FieldTaxonomy ftDocs[] = new FieldTaxonomy[topLevel.size()];
		topLevel.copyInto(ftDocs);
		return ftDocs;
	}

    public FieldTaxonomy[] getStructuredTaxonomy() {
        return buildData(this);
    }

	/**
	 * Example with "/": "a/b/c/" loses its trailing separator, then is cut after the last one to
	 * give "a/b/"; "a" gives "", and a null or empty separator returns the path unchanged.
	 */
	private static String getParentPath(String sep, String path) {
		if (path == null || path.length() == 0 || sep == null || sep.length() == 0)
		return path;

		if (path.endsWith(sep)) {
			path = path.substring(0, path.length()-sep.length());
		}

		int len = path.lastIndexOf(sep);
		if (len != -1) {
			return path.substring(0, len+sep.length());
		}

		return "";
	}

	/**
	 * Toggles the shared direction, so repeated calls alternate; a fresh spec sorts descending
	 * (state 2) on the first call, and the direction carries over from whatever sort the spec last
	 * held, even one set by another container.
	 */
	public void sort() {
		DocumentSortSpec _sortspec = manager.getSortSpec();
		synchronized (_sortspec) {
			_sortspec.sortBy(getName(), null);
			_sortspec.toggleDir();
			if (_sortspec.sortDesc())
				sortState = 2;
			else
				sortState = 1;
		}
	}

	/**
	 * Sets the direction explicitly, true meaning descending, instead of toggling.
	 */
	public void sortBy(String byEnum, boolean dir) {
		DocumentSortSpec _sortspec = manager.getSortSpec();
		synchronized (_sortspec) {
			_sortspec.sortBy(getName(), byEnum);
			_sortspec.setDir(dir);
			if (_sortspec.sortDesc())
				sortState = 2;
			else
				sortState = 1;
		}
	}

	public void sortBy(String byEnum) {
		DocumentSortSpec _sortspec = manager.getSortSpec();
		synchronized (_sortspec) {
			_sortspec.sortBy(getName(), byEnum);
			_sortspec.toggleDir();
			if (_sortspec.sortDesc())
				sortState = 2;
			else
				sortState = 1;
		}
	}

	public void sort(boolean dir) {
		DocumentSortSpec _sortspec = manager.getSortSpec();
		synchronized (_sortspec) {
			_sortspec.sortBy(getName(), null);
			_sortspec.setDir(dir);
			if (_sortspec.sortDesc())
				sortState = 2;
			else
				sortState = 1;
		}
	}

	/**
	 * Uses getStart() as the enum, which with no selections also resets the selections to the
	 * root; the category-score flag stays on until resetSort.
	 */
	public void sortByCategoryScore(boolean dir) {
		DocumentSortSpec _sortspec = manager.getSortSpec();
		synchronized (_sortspec) {
			_sortspec.sortBy(getName(), getStart());
			_sortspec.setCatScoreSort(true);
			_sortspec.setDir(dir);
			if (_sortspec.sortDesc())
				sortState = 2;
			else
				sortState = 1;
		}
	}

	public void sortByCategoryScore() {
		DocumentSortSpec _sortspec = manager.getSortSpec();
		synchronized (_sortspec) {
			_sortspec.sortBy(getName(), getStart());
			_sortspec.setCatScoreSort(true);
			_sortspec.toggleDir();
			if (_sortspec.sortDesc())
				sortState = 2;
			else
				sortState = 1;
		}
	}

	/**
	 * Clears the shared spec without touching sortState; getCurrentSortState then reports 0
	 * because the spec's BS name no longer matches.
	 */
	public void resetSort() {
		DocumentSortSpec _sortspec = manager.getSortSpec();
		_sortspec.resetSort();
	}

	public void resetSortBy() {
		resetSort();
	}

	public void resetSortByCategoryScore() {
		resetSort();
	}

	/**
	 * Vector that also carries its attribute's first-appearance index.
	 */
	static class OrderedVec extends Vector {
		public OrderedVec(EnumContainer container) {
			this.container = container;
		}
		int order;
		private final EnumContainer container;
	}
	
	/**
	 * Copies the query, paging, sort and strictness settings into each select; the "*" props
	 * request all properties.
	 */
	private K2PIBrowseSelect defaultSelect(String enumString) {
		String[] allProps = new String[] {"*"};
		
		K2PIBrowseSelect select = new K2PIBrowseSelect();
		
		select._enumString = enumString;
		select._name = name;
		select._props = allProps;
		select._queryQuestion = _query;

		select._showStricts = showStricts;
		select._sortOrder = sortSpec;
		select._pageSize = pageSize;
		select._pageStart = pageStart;
		select._props = allProps;
				
		return select;
	}

	K2PIBrowseSelect[] getChoices(boolean includeSelections) {
		//if we want to view only uncategorized, then return be done with it
		if (_unCatOnly) {
			K2PIBrowseSelect[] result = new K2PIBrowseSelect[1];
			result[0] = new K2PIBrowseSelect();
			result[0]._enumString = null;//reset the enum because we only want the _Uncategorized bucketspec
			result[0]._queryQuestion = "_Uncategorized"; //and add the _Uncategorized bucketspec
			result[0]._name = name; //this is the bucketset name for result addressing
			result[0]._props = new String[1];
			result[0]._props[0] = "*"; //returns all the properties
						
			return result;
		}
		
		// Explicitly set depths override the type default.
		int[] depth = (_depths == null ? getDepths() : _depths);
		// Example: depths {2} with 3 plain selections and 1 range give 3*1+1 = 4 selects; with no
		// selections, or includeSelections false, one unselected select per depth is sent; with
		// only ranges, only range selects are sent.
		if (!includeSelections || size() == 0) {
			K2PIBrowseSelect[] result = new K2PIBrowseSelect[depth.length];
			for (int i = 0; i < depth.length; i++) {
				K2PIBrowseSelect choice = defaultSelect("");
				choice._enumDepth = depth[i];
				result[i] = choice;
			}
			return result;			
		}
		else {
			int count = 0;
			int selectionSize = selections.size();
			int rangeSelectionSize = rangeSelections.size();
			K2PIBrowseSelect[] result = new K2PIBrowseSelect[(depth.length * selectionSize) + rangeSelectionSize];
			
			for (int i = 0; i < selectionSize; i++) {
				String selectedEnumString = (String)selections.elementAt(i);
				for (int j = 0; j < depth.length; j++) {
					K2PIBrowseSelect choice = defaultSelect(selectedEnumString);
					choice._enumDepth = depth[j];
					result[count++] = choice;
				}
			}
			
			for (int i = 0; i < rangeSelectionSize; i++) {
				K2PISelectRange range = (K2PISelectRange)rangeSelections.elementAt(i);
				K2PIBrowseSelect choice = defaultSelect(null);
				choice._selectRange = range;
				result[count++] = choice;
			}

			return result;
		}
	}

	public String[] getSelections() {
		String sels[] = new String[selections.size()];
		selections.copyInto(sels);
		return sels;
	}

	K2PIBrowseSelect[] getChoices() {
		return getChoices(true);
	}

	long totalHits = 0;
	long totalPageSize = 0;
	long pageStart = 0;
	long pageSize = 0;
	short sortSpec = 0;
	boolean showStricts = false;
	
	public long getTotalHits() {
		return totalHits;
	}
	
	public long getTotalPageSize() {
		return totalPageSize;
	}

	// depth 2 for taxonomy/tree, 0 for attribute, 1 otherwise
	private int[] getDepths() {
        // The type is compared ignoring case; the initial empty type falls through to depth 1.
        String type = getType();
        int[] depths;
        if ("taxonomy".equalsIgnoreCase(type) ||
            "tree".equalsIgnoreCase(type)) {
        	depths = new int[1];
        	depths[0] =  2;
        }
        else if ("attribute".equalsIgnoreCase(type)) {
        	depths = new int[1];
        	depths[0] = 0;
        }
        else {
        	depths = new int[1];
        	depths[0] = 1;
        }
		return depths;
	}

	/**
	 * Appends rather than replaces: enums from earlier calls stay until removeAllEnums, names
	 * already present are skipped, and the two totals are overwritten. Each enum takes the
	 * category properties stored under its value in propHash, or null, and attrHash is rebuilt
	 * from all enums at the end.
	 */
	void populateEnum(K2PIBrowseSet browseSet) {
		
		String sel =  browseSet._selection;
		
		totalHits = browseSet._totalHits;
		totalPageSize = browseSet._totalPageSize;

		PIEnum enums[] = browseSet._enumArray;
		int len = enums.length;
		for (int i = 0; i < len; i++) {
			String value = enums[i].value;
			EnumImpl fe = new EnumImpl();
			fe.setName(value);
			fe.setHitCount(enums[i].hits); 
            fe.setSeparator(getSeparator());
			
			CategoryProperties cp = (CategoryProperties) browseSet._propHash.get(value);			
			if( null != cp ){
				fe.setUserProperties(cp);
			} else {
				fe.setUserProperties(null);
			}
			
			addFieldEnum(fe);
		}

		rebuildAttrHash();
	}

	public long getPageStart() {
		return pageStart;
	}
	
	public long getPageSize() {
		return pageSize;
	}
	
	public void setPageStart(long pageStart) {
		this.pageStart = pageStart;
	}
	
	public void setPageSize(long pageSize) {
		this.pageSize = pageSize;
	}
	
	public void setSortSpec(short sortSpec) {
		this.sortSpec = sortSpec;
	}
	
	public void showStricts(boolean showStricts) {
		this.showStricts = showStricts;
	}
	
	/**
	 * getChoices sends one select per entry, or one per entry per selection.
	 */
	public void setDepths(int[] depths) {
		this._depths = null;
		this._depths = depths;
	}
	
	public void setDepth(int depth) {
		this._depths = null;
		this._depths = new int[1];
		this._depths[0] = depth;
	}
	
	private int[] _depths;
	
	/**
	 * One TreePath per enum in fieldEnums order, copying name, hit count and category properties;
	 * buildData reads these to form the taxonomy.
	 */
	public TreePath[] getAvailPaths() {
		int size = fieldEnums.size();
		TreePath[] availPaths = new TreePath[size];
		for (int i = 0; i < size; i++) {
			availPaths[i] = new TreePathImpl();
			FieldEnum fe = (FieldEnum)fieldEnums.elementAt(i);
			((TreePathImpl)availPaths[i]).setPath(fe.getName());
			((TreePathImpl)availPaths[i]).setHitCount(fe.getHitCount());
			((TreePathImpl)availPaths[i]).setCategoryProperties(fe.getCategoryProperties());
		}
		return availPaths;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer(100);
		sb.append(name + ": ");
		
		for (Enumeration e = fieldEnums.elements(); e.hasMoreElements();) {
			String enumName = ((FieldEnum)e.nextElement()).getName();
			sb.append(enumName + ",");
		}
	
		return sb.toString();
	}
	
	public void setParametricQuery(String query) {
		_query = query;	
	}

}
