/*
 * Presents one attribute of an AttributeView as an EnumView by pairing each value it receives with
 * the fixed attribute name and handing the pair to the view, which stores it among its own
 * selections. Sort calls name the attribute as the enum to sort by. Selections, sort state, paging
 * and hit totals all live in the shared view, so every selector over the same view sees and
 * changes the same state. The paging, totals and sort-state getters cast the view to
 * EnumContainer.
 */
package com.seltenix.parametric.view.impl;

import com.seltenix.parametric.FieldAttribute;
import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.view.AttributeView;
import com.seltenix.parametric.view.EnumView;

public class AttributeSelector implements EnumView {

	AttributeView view;
	String attributeName;

	AttributeSelector(AttributeView view, String attributeName) {
		this.view = view;
		this.attributeName = attributeName;
	}

	public void setViewOnlyUncategorized(boolean viewOnlyUncategorized) {
		view.setViewOnlyUncategorized(viewOnlyUncategorized);
	}

	public void setParametricQuery(String query) {
		view.setParametricQuery(query);
	}

	/**
	 * Clears every selection in the view, not only this attribute's, before adding the one value.
	 */
	public void setSelection(String qVal) {
		view.removeAllSelections();
		view.addAttribute(attributeName, qVal);
	}

	public void clearSelections() {
		view.removeAllSelections();
	}
	public void addSelection(String qVal) {
		view.addAttribute(attributeName, qVal);
	}
	
	/**
	 * Range selections are not tied to the attribute name; they go straight to the view as an
	 * EnumView.
	 */
	public void addRangeSelection(String lowerLimit, String upperLimit) {
		((EnumView)view).addRangeSelection(lowerLimit, upperLimit);
	}

	public void unselectEnumVal(String qVal) {
		view.unselectAttribute(attributeName, qVal);
	}

	/**
	 * A null array leaves the view with no selections; otherwise each value is added in order
	 * after the clear.
	 */
	public void setSelections(String qVals[]) {
		view.removeAllSelections();
		if (qVals == null) return;
		for (int i=0; i<qVals.length; i++) {
			addSelection(qVals[i]);
		}
	}


	/**
	 * Returns null rather than an empty array when the view holds no enums for this attribute;
	 * each element is cast to EnumImpl.
	 */
	public FieldEnum[] getFieldEnums() {
		FieldAttribute attrs[] = view.getAttributes(attributeName);
		if (attrs == null)
			return null;
		FieldEnum enums[] = new FieldEnum[attrs.length];
		for (int i=0; i<enums.length; i++) {
			enums[i] = (EnumImpl)attrs[i];
		}
		return enums;
	}
	
	/**
	 * Returns the whole view's selections, including those made for other attributes.
	 */
	public String[] getSelections() {
		return view.getSelections();
	}

	public void removeAllSelections() {
		view.removeAllSelections();
	}

	public void sort() {
		view.sortBy(attributeName);
	}

	public void resetSort() {
		view.resetSortBy();
	}

	public void sort(boolean order) {
		view.sortBy(attributeName, order);
	}

	public short getCurrentSortState() {
		return ((EnumContainer)view).getCurrentSortState();
	}

	public String getName() {
		return attributeName;
	}

	/**
	 * Counts this attribute's enums rather than its selections, and gives 0 for an unknown
	 * attribute.
	 */
	public int size() {
		FieldAttribute attrs[] = view.getAttributes(attributeName);
		return (attrs == null ? 0 : attrs.length);
	}

	public void setPageStart(long pageStart) {
	}

	public void setPageSize(long pageSize) {
	}

	public long getPageStart() {
		return ((EnumContainer)view).getPageStart();
	}

	public long getPageSize() {
		return ((EnumContainer)view).getPageSize();
	}

	public void setSortSpec(short sortspec) {
	}

	public long getTotalHits() {
		return ((EnumContainer)view).getTotalHits();
	}

	public long getTotalPageSize() {
		return ((EnumContainer)view).getTotalPageSize();
	}

}
