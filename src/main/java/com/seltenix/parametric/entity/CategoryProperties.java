package com.seltenix.parametric.entity;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Properties of a category: predefined properties, user defined properties
 * and concept words.
 */
public class CategoryProperties implements Serializable {
    // Immutable part of category properties
    public static final String CAT_NAME = "catName";
    /**
     * CAT_ID, REF_CAT, ENUM_STRING and PARENT_CATID have no setter here. Their values arrive
     * through the map returned by getPreDefinedProperties.
     */
    private static final String CAT_ID = "catId";
    private static final String REF_CAT = "refCat";
    // Optional properties
    public static final String DESC = "description";
    public static final String RULE = "rule";
    public static final String THRESHOLD = "threshold";
    /**
     * Unlike the other keys, this one starts upper case. Property keys are case-sensitive, so it
     * must be spelled exactly so.
     */
    public static final String UPPER_THRESHOLD = "UpperThreshold";
    public static final String REFINING = "refining";
    public static final String SORT_CHILDREN = "sortChildren";
    public static final String AUTO_CAT_EXTRACT = "autoCatExtract";
    public static final String AUTO_CAT_FIELD = "autoCatField";
    public static final String AUTO_CAT_DELIM = "autoCatDelim";
    public static final String AUTO_CAT_HIER_DELIM = "autoCatHierDelim";
    public static final String AUTO_CAT_PREFIX_IGNORE = "autoCatPrefixIgnore";
    // Read-only, system maintained properties
    public static final String CREATE_DATE = "created";
    public static final String MODIFIED_DATE = "modified";
    // Internal, system maintained read-only properties
    private static final String ENUM_STRING = "enumstring";
    private static final String PARENT_CATID = "parent";
    /**
     * Properties is a Hashtable, so a null value throws NullPointerException. Each setter passes
     * its argument straight through, e.g. setRule(null) throws.
     */
    private Properties _props = new Properties();
    private Properties _userProps;
    /**
     * Keyed by word text, so a second word with the same text replaces the first.
     */
    private Hashtable _cwords = new Hashtable();

    private void put(String key, String value) {
        _props.put(key, value);
    }

    private Object get(String key) {
        return _props.get(key);
    }

    public CategoryProperties() {
        _userProps = new Properties();
    }

    /**
     * Get the date the category was created as a Date object.
     */
    public Date getCreatedDate() {
        // hh is the 12-hour clock and needs the AM/PM marker, and MMM is matched in the default
        // locale. A missing value throws and is caught, and a mismatch makes parse return null, so
        // both give null. Text after the match is ignored.
        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
        ParsePosition pp = new ParsePosition(0);
        String value = (String) get(CREATE_DATE);

        try {
            return df.parse(value, pp);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get the date the category was last modified as a Date object.
     */
    public Date getLastModifiedDate() {
        // Same pattern and null results as getCreatedDate.
        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
        ParsePosition pp = new ParsePosition(0);
        String value = (String) get(MODIFIED_DATE);

        try {
            return df.parse(value, pp);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Set description.
     */
    public void setDescription(String str) {
        put(DESC, str);
    }

    /**
     * Set rule.
     */
    public void setRule(String str) {
        put(RULE, str);
    }

    /**
     * Get enumString.
     */
    public String getEnumString() {
        return (String) get(ENUM_STRING);
    }

    /**
     * Set threshold.
     */
    public void setThreshold(double threshold) {
        // Stored as text by concatenation, e.g. 0.75 becomes "0.75" and 1 becomes "1.0".
        // getThreshold parses it back.
        put(THRESHOLD, threshold + "");
    }

    /**
     * Set upper threshold.
     */
    public void setUpperThreshold(double threshold) {
        put(UPPER_THRESHOLD, threshold + "");
    }

    /**
     * Set refining.
     */
    public void setRefining(boolean refining) {
        // Writes exactly "Yes" or "No", the only values isRefining recognizes.
        String value;

        if (refining) {
            value = "Yes";
        } else {
            value = "No";
        }

        put(REFINING, value);
    }

    /**
     * Set category autosort field.
     */
    public void setAutoCategoryField(String value) {
        put(AUTO_CAT_FIELD, value);
    }

    /**
     * Set category autosort category delimiter.
     */
    public void setAutoCategoryDelimiter(String delimiter) {
        put(AUTO_CAT_DELIM, delimiter);
    }

    /**
     * Set category autosort hierarchy delimiter.
     */
    public void setAutoHierarchyDelimiter(String delimiter) {
        put(AUTO_CAT_HIER_DELIM, delimiter);
    }

    /**
     * Set category autosort category extract source.
     */
    public void setAutoCategoryExtractSource(String prop) {
        put(AUTO_CAT_EXTRACT, prop);
    }

    /**
     * Set category autosort prefix ignore.
     */
    public void setAutoCategoryPrefixIgnore(String prop) {
        put(AUTO_CAT_PREFIX_IGNORE, prop);
    }

    /**
     * Set sortChildCategories.
     */
    public void setSortChildren(boolean sort) {
        String value;

        if (sort) {
            value = "Yes";
        } else {
            value = "No";
        }

        put(SORT_CHILDREN, value);
    }

    /**
     * Get description.
     */
    public String getDescription() {
        return (String) get(DESC);
    }

    /**
     * Get rule.
     */
    public String getRule() {
        return (String) get(RULE);
    }

    /**
     * Get threshold.
     */
    public double getThreshold() {
        // A stored 0 and a missing or malformed value both read as 0.
        String str = (String) get(THRESHOLD);
        double thresh = 0;

        try {
            thresh = Double.valueOf(str).doubleValue();
        } catch (Exception e) {
            // Missing or malformed value: fall back to 0
        }

        return thresh;
    }

    /**
     * Get upper threshold.
     */
    public double getUpperThreshold() {
        String str = (String) get(UPPER_THRESHOLD);
        double thresh = 0;

        try {
            thresh = Double.valueOf(str).doubleValue();
        } catch (Exception e) {
            // Missing or malformed value: fall back to 0
        }

        return thresh;
    }

    /**
     * Get refining.
     */
    public boolean isRefining() {
        // The match is case-sensitive, so a missing value or anything else, e.g. "yes", reads as
        // false.
        String value = (String) get(REFINING);
        boolean refining = false;

        if ("No".equals(value)) {
            return false;
        } else {
            if ("Yes".equals(value)) {
                return true;
            }
        }

        return refining;
    }

    /**
     * Get category autosort field.
     */
    public String getAutoCategoryField() {
        return (String) get(AUTO_CAT_FIELD);
    }

    /**
     * Get category autosort category delimiter.
     */
    public String getAutoCategoryDelimiter() {
        return (String) get(AUTO_CAT_DELIM);
    }

    /**
     * Get category autosort hierarchy delimiter.
     */
    public String getAutoHierarchyDelimiter() {
        return (String) get(AUTO_CAT_HIER_DELIM);
    }

    /**
     * Get category autosort category extract source.
     */
    public String getAutoCategoryExtractSource() {
        return (String) get(AUTO_CAT_EXTRACT);
    }

    /**
     * Get prefix to ignore when processing.
     */
    public String getAutoCategoryPrefixIgnore() {
        return (String) get(AUTO_CAT_PREFIX_IGNORE);
    }

    /**
     * Determine if child categories are to be sorted.
     */
    public boolean sortChildren() {
        // Same rule as isRefining: only the exact text "Yes" gives true.
        String value = (String) get(SORT_CHILDREN);
        boolean sort = false;

        if ("No".equals(value)) {
            return false;
        } else {
            if ("Yes".equals(value)) {
                return true;
            }
        }

        return sort;
    }

    // Set the category name.
    public void setCatName(String catName) {
        put(CAT_NAME, catName);
    }

    // Get the immutable category name or friendly name of the category.
    public String getCatName() {
        return (String) get(CAT_NAME);
    }

    // Get the internal category ID.
    public String getCatID() {
        return (String) get(CAT_ID);
    }

    // True if this is a reference to another category in the same
    // project.
    public boolean isRefCat() {
        // Boolean.valueOf gives true only for "true", ignoring case. A missing value gives false.
        String value = (String) get(REF_CAT);
        boolean refCat = false;

        try {
            refCat = Boolean.valueOf(value).booleanValue();
        } catch (Exception e) {
            // Treat an unreadable value as not a reference
        }

        return refCat;
    }

    // Get the immutable internal category ID of its parent.
    public String getParentID() {
        return (String) get(PARENT_CATID);
    }

    /**
     * Add a concept word to this category.
     */
    public void addConceptWord(ConceptWord cw) {
        // Replaces any earlier word with the same text, even one with a different weight. A null
        // word throws NullPointerException.
        _cwords.put(cw.getWord(), cw);
    }

    /**
     * Remove a concept word.
     */
    public void removeConceptWord(String word) {
        _cwords.remove(word);
    }

    /**
     * Remove all concept words.
     */
    public void removeAllConceptWords() {
        _cwords.clear();
    }

    /**
     * Get all the concept words.
     */
    public ConceptWord[] getConceptWords() {
        // Builds a fresh array on each call. Order follows Hashtable enumeration, not the order
        // the words were added.
        ConceptWord array[] = new ConceptWord[_cwords.size()];
        int i = 0;

        for (Enumeration e = _cwords.elements(); e.hasMoreElements(); i++) {
            array[i] = (ConceptWord) e.nextElement();
        }

        return array;
    }

    /**
     * Get user defined properties.
     */
    public java.util.Properties getUserProperties() {
        return _userProps;
    }

    /**
     * Set user defined properties.
     */
    public void setUserProperties(java.util.Properties props) {
        // Keeps the passed object itself, so later changes to it show here. Null becomes an empty
        // set, so getUserProperties never returns null.
        if (props != null) {
            _userProps = props;
        } else {
            _userProps = new Properties();
        }
    }

    /**
     * Get pre-defined properties.
     */
    public java.util.Properties getPreDefinedProperties() {
        // Returns the backing map, not a copy. Writes through it change this object, including the
        // keys that have no setter.
        return _props;
    }

    /**
     * Describe the predefined properties, the user properties and the concept
     * words.
     *
     * @return String listing all of the properties
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        String nl = "\n";

        sb.append(_props.toString() + nl);
        String str = (_userProps == null) ? null : _userProps.toString();
        sb.append("user props: " + str + nl);

        ConceptWord[] array = getConceptWords();

        if (_cwords != null) {
            for (int i = 0; i < array.length; i++) {
                sb.append("concept word " + i + ": " + array[i].toString() + nl);
            }
        } else {
            sb.append("no concept words.");
        }

        return sb.toString();
    }
}
