package com.seltenix.coll;

import com.seltenix.util.MultiValueProperties;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * VIndexableDocument class. This class presents an indexable
 * custom document. The idea with this object is to present
 * a way to add multiple file or in memory content to a same
 * object and index them into a K2IndexCollection.
 * VIndexableDocument also contains Meta Fields and zone fields,
 * which are list of (key,property) values.
 */
public class VIndexableDocument {
	/**
	 * Package-private so VCollection can read these directly when submitting. _data holds File,
	 * byte[] or String path entries.
	 */
	Properties _metaData;
	MultiValueProperties _zoneData;
	Vector _data;
	boolean _containsFilePath;
	private String _docKey;
	//-------------------------------------
	// Constructors
	//-------------------------------------
	/**
	 * Create a new VIndexableDocument using the specified document
	 * id.
	 *  <p>
	 *	The id is used as the key identifying the document in the
	 *	collection when inserting, updating or deleting it.
	 *
	 *	@param id	String 	An id string used to represent the document.
	 */
	public VIndexableDocument(String id) {
		_docKey = id;
		_metaData = new Properties();
		_zoneData = new MultiValueProperties();
		_data = new Vector();
		// Set only by addContentPath. Nothing resets it, so once a path is added the document is
		// always submitted with the path flag.
		_containsFilePath = false;
	}
	/**
	 *	Return the key for the document currently being indexed.
	 */
	public String getDocKey() {
		return _docKey;
	}
	/**
	 *	Set the value of a specific field for the specified field name.
	 *
	 *	@param fName	String 	Name of the field.
	 *	@param fValue	String	Value of the field.
	 */
	public void setFieldValue(String fName, String fValue) {
		// Properties is a Hashtable, so a null name or value throws NullPointerException.
		_metaData.put(fName, fValue);
	}
	/**
	 *
	 *	Add a value for a specific zone in a collection.
	 *
	 *	@param zoneName	String	Name of the zone in which one wants to fill the value.
	 *	@param zoneValue	String	Value of the zone.
	 *
	 *	@see com.seltenix.coll.VCollection
	 */
	public void addZoneValue(String zoneName, String zoneValue) {
		_zoneData.addProperty(zoneName, zoneValue);
	}
	/**
	 *	Set an array of values to a specific zone name.
	 *
	 *	@param zoneName	String	Name of the zone to modify.
	 *	@param zoneValues	String[] 	Value to set.
	 *
	 *	@see com.seltenix.coll.VCollection
	 */
	public void addZoneValues(String zoneName, String[] zoneValues) {
		_zoneData.setProperties(zoneName, zoneValues);
	}
	/**
	 *	Remove a field from the document's metadata list..
	 *
	 *  @param fName 	String	Name of the field to be removed.
	 */
	public String removeField(String fName) {
		return (String) _metaData.remove(fName);
	}
	/**
	 *
	 *	Return an enumeration of field names present in this document's metadata object.
	 */
	public Enumeration getFieldNames() {
		return _metaData.keys();
	}
	/**
	 *	Return the value associated with the given fieldname.
	 */
	public String getFieldValue(String fName) {
		return (String) _metaData.get(fName);
	}
	/**
	 *	Enumerate Zone names in which some value are present.
	 *	@return an Enumeration object conataining name as String objects.
	 */
	public Enumeration getZoneNames() {
		return _zoneData.propertyNames();
	}
	/**
	 *	Return the value associated with the given zone name.
	 */
	public String[] getZoneValues(String zoneName) {
		return _zoneData.getProperties(zoneName);
	}
	/**
	 *	Remove the given zone and it's associated value(s)
	 */
	public String[] removeZone(String zoneName) {
		return _zoneData.remove(zoneName);
	}
	/**
	 *
	 * 	Add a file to the current index document.
	 *  Multiple contents can be associated with a single document.
	 *
	 *	@param file 	File object containing the location of the file
	 */
	public void addContentFile(File file) {
		_data.addElement(file);
	}
	/**
	 *
	 * 	Add a byte array to the current index document.
	 *  Multiple contents can be associated with a single document.
	 *
	 *	@param data	Byte array containing the data to index
	 */
	public void addContentData(byte data[]) {
		_data.addElement(data);
	}
	/**
	 * 	Add a file path to the current index document.
	 *  This method only adds a file path to the collection to allow it to
	 *	index the file. To import a file directly from within VDK, call
	 *	addContentFile method.
	 *	@param filePath	String	The physical file path.
	 */
	public void addContentPath(String filePath) {
		// A null path is stored as an empty entry rather than dropped, so the path flag and entry
		// count still reflect the call.
		if (filePath == null)
			filePath = "";
		_data.addElement(filePath);
		_containsFilePath = true; //set to true when adding content of a path
	}
	/**
	 *	Present this document as text.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Meta Field: \n");
		sb.append(_metaData.toString() + "\n");
		sb.append("Meta Zone: \n");
		sb.append(_zoneData.toString() + "\n");
		sb.append("Data: \n");
		// Locks the vector so size and elementAt stay consistent while another thread adds
		// content.
		synchronized (_data) {
			int len = _data.size();
			for (int i = 0; i < len; i++) {
				Object obj = _data.elementAt(i);
				// Null entries are skipped, but their index is still consumed.
				if (obj != null) {
					sb.append(i + ": ");
					if (obj instanceof File) {
						File file = (File) obj;
						sb.append(
							"(file) - "
								+ file.getAbsolutePath()
								+ " ("
								+ file.length()
								+ " bytes).\n");
					}
					else {
						// Path strings are appended without a trailing newline. Any entry that is
						// neither File nor String is treated as byte[].
						if (obj instanceof String)
							sb.append((String) obj);
						else {
							byte[] data = (byte[]) obj;
							sb.append(
								"(binary) - " + data.length + " bytes.\n");
						}
					}
				}
			}
		}
		return sb.toString();
	}


}
