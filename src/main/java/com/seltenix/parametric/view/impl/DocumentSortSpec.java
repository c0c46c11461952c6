package com.seltenix.parametric.view.impl;

//Maintains information and state for the Sort Spec fields, and provides
//helper methods for determining sort direction, etc.  "BS" is a catch
//all for either a BucketSet name (when sorting by bucket spec) or a
//document property name (when sorting by a document property.  "enum"
//is the specific bucket within the bucketSet that is being sorted by


public class DocumentSortSpec {

	private String _bsName = null;
	private String _enum = null;
	private boolean _desc = false;
	private boolean _catScoreSort = false;
	private boolean _changed;

	public DocumentSortSpec() {
		//do nothing
	}


	public void sortBy(String bsName, String enumName) {
		_bsName = bsName;
		_enum = enumName;
	}


	/**
	 * The direction starts ascending, so the first toggle after a reset gives descending.
	 */
	public void toggleDir() {
		_desc =  (_desc ? false:true);		
	}


	public void setDir(boolean desc) {
		_desc = desc;		
	}

	public boolean sortDesc() {
		return _desc;
	}


	public String getBSName() {
		return _bsName;
	}

	public String getEnum() {
		return _enum;
	}

	public void setCatScoreSort(boolean catScoreSort) {
		_catScoreSort = catScoreSort;
	}

	
	public boolean sortByCatScore() {
		return _catScoreSort;
	}

	/**
	 * True only while a non-empty name is set. After resetSort it is false.
	 */
	public boolean changed() {
		if ( (_bsName != null) && (_bsName.length() != 0) ) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Returns null when no name is set. For example, enum "Red", name "Color", descending, with
	 * catscore on gives "Red:Color dsc catscore".
	 */
	public String toString() {

		if (_bsName != null) {	
		
			String result = null;
			//first, determine if sort spec is bucket spec based or document proprty (bucket spec is null) based
			if (_enum != null) {
				//bucket spec sort
				result = _enum +":"+ _bsName +" "+ (_desc?"dsc":"asc");
			} else {
				//doc prop sort
				result = _bsName +" "+ (_desc?"dsc":"asc");
			}
			
			if (_catScoreSort)
				result += " catscore";
			
			return result;	
		} else {
			return null;
		}

	}

	/**
	 * Also clears the category score flag, which sortBy and setDir leave as they are.
	 */
	public void resetSort() {
		_bsName = null;
		_enum = null;
		_desc = false;
	 	_catScoreSort = false;	
	}

}
