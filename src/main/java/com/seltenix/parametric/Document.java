package com.seltenix.parametric;

import com.seltenix.parametric.view.impl.EnumImpl;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.document.Field;
import com.seltenix.search.document.impl.FieldData;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  The resulting document object for Parametric Search.
 *  @see ParametricResult#fetch
 */
public class Document extends AbstractDocument implements Serializable, Cloneable
{
    /**
     * Maps a lowercase field name to a Vector of FieldData, kept in the order it was added.
     */
    Hashtable fields=new Hashtable();

    Document()
    {

    }

    /**
     * Returns the first k2dockey value, or null when that field is absent or has no values.
     */
    public String getDocKey()
    {
        String docKeys[];
        docKeys=getFieldValues("k2dockey");
        if (docKeys!=null && docKeys.length>0)
        {
            return docKeys[0];
        }
        else
        {
            return null;
        }
    }

    void putField(String fieldName, FieldData f, String dateFormat)
    {
        // Field names are case-insensitive. A repeated name appends a value instead of replacing
        // the old one.
        String name=fieldName.toLowerCase();
        Vector fieldValues=(Vector)fields.get(name);
        if (fieldValues==null)
        {
            fieldValues=new Vector();
            fields.put(name, fieldValues);
        }
        fieldValues.addElement(f);
    }

    private static EnumImpl convert(FieldData f)
    {
        // Only the name is taken from the FieldData, so every other property keeps the EnumImpl
        // default.
        EnumImpl e=new EnumImpl();
        e.setName(f.getValue());
        return e;
    }

   /**
    *  @param field The field name.
    *  @return The values associated with the given field in this document.
    */
    public String[] getFieldValues(String field)
    {
        String name=field.toLowerCase();
        Vector fieldValues=(Vector)fields.get(name);
        // Returns null, not an empty array, when the field was not fetched.
        if (fieldValues!=null)
        {
            String values[]=new String[fieldValues.size()];
            for(int i=0; i<fieldValues.size(); i++)
            {
                FieldData f=(FieldData)fieldValues.elementAt(i);
                values[i]=f.getValue();
            }
            return values;
        }
        else
            return null;
    }

   /**
    *  @param field The field name.
    *  @return The enumeration values associated with the given field in this document.
    */
    public FieldEnum[] getFieldEnums(String field)
    {
        String name=field.toLowerCase();
        Vector fieldValues=(Vector)fields.get(name);
        if (fieldValues!=null)
        {
            FieldEnum values[]=new FieldEnum[fieldValues.size()];
            for(int i=0; i<values.length; i++)
            {
                FieldData f=(FieldData)fieldValues.elementAt(i);
                values[i]=convert(f);
            }
            return values;
        }
        else
            return null;
    }

    /**
     * This function parses the attribute values of a given field into a Hashtable of
     * Vector objects grouped by attribute names.
     * @param field The field whose values need to be parsed for attribute assignment.
     * @return the Hashtable of Vector objects, each represent an attribute name
     */
    public Hashtable getAttributeHash(String field)
    {
        String name=field.toLowerCase();
        Hashtable attributes=new Hashtable();
        Vector attributeValues=(Vector)fields.get(name);
        // Unlike the other getters, this returns an empty table, never null, for a missing field.
        if (attributeValues!=null)
        {
            int count=attributeValues.size();
            for (int i=0; i<count; i++)
            {
                FieldData f=(FieldData)attributeValues.elementAt(i);
                EnumImpl e=convert(f);
                // Values are grouped by the attribute name EnumImpl reads from each value; within
                // a group they keep fetch order.
                String attributeName=e.getAttributeName();
                Vector attList=(Vector)attributes.get(attributeName);
                if (attList==null)
                {
                    attList=new Vector();
                    attributes.put(attributeName, attList);
                }
                attList.addElement(e);
            }
            return attributes;
        }
        else
            return attributes;
    }

   /**
    *  @param field The field name.
    *  @return The attribute values associated with the given field in this document.
    */
    public FieldAttribute[] getAttributes(String field)
    {
        String name=field.toLowerCase();
        Vector fieldValues=(Vector)fields.get(name);
        if (fieldValues!=null)
        {
            FieldAttribute values[]=new FieldAttribute[fieldValues.size()];
            for(int i=0; i<values.length; i++)
            {
                FieldData f=(FieldData)fieldValues.elementAt(i);
                // The same EnumImpl conversion serves both FieldEnum and FieldAttribute results.
                values[i]=convert(f);
            }
            return values;
        }
        else
            return null;
    }

   /**
    *  @return All the field names fetched in this document.
    */
    public String[] getFetchedFields()
    {
        // Names come out in Hashtable order, which is not the order the fields were added.
        Enumeration e=fields.keys();
        String names[]=new String[fields.size()];
        int i=0;
        while (e.hasMoreElements())
        {
            names[i]=(String)e.nextElement();
            i++;
        }
        return names;
    }

   /**
    *  @return The fetched fields and their values in a StringBuffer format.
    */
    public String toString()
    {
        StringBuffer out=new StringBuffer(500);
        Enumeration e=fields.keys();
        while(e.hasMoreElements())
        {
            String name=(String)e.nextElement();
            Vector fieldValues=(Vector)fields.get(name);
            out.append(name + ":\t");
            if (fieldValues!=null)
                for(int i=0; i<fieldValues.size(); i++)
                {
                    FieldData f=(FieldData)fieldValues.elementAt(i);
                    // Every value is followed by a comma, including the last one:
                    // "color:\tred,blue,\n".
                    out.append(f.getValue() + ",");
                }
            out.append("\n");
        }
        return out.toString();
    }

    public Field getField(String name) {
        Field[] field = getFields(name);
        if (field == null || field.length == 0) return null;
        return field[0];
    }

    public Field[] getFields(String name) {
        name = name.toLowerCase();
        Vector fieldValues=(Vector)fields.get(name);
        // This local array hides the member table of the same name.
        Field[] fields = null;
        if (fieldValues != null) {
            fields = new Field[fieldValues.size()];
            // copyInto stores FieldData objects into a Field array, so every stored element must
            // be a Field.
            fieldValues.copyInto(fields);
        }
        return fields;
    }
}
