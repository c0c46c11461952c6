package com.seltenix.organize.impl;

import com.seltenix.search.query.VQLNodeData;
import com.seltenix.search.query.VQLTreeNode;

import java.util.Vector;

/**
 * A VQL tree node that is built up as the tree is read from the server.
 */
public class VQLMutableTreeNode implements VQLTreeNode
{
	private VQLNodeData _data;
	private Vector      _children = new Vector();

	public void setVQLNodeData(VQLNodeData data)
	{
		_data = data;
	}

	public void addChild(VQLMutableTreeNode child)
	{
		_children.addElement(child);
	}

	public VQLNodeData getVQLNodeData()
	{
		return _data;
	}

	public int getChildCount()
	{
		return _children.size();
	}

	public VQLTreeNode getChildAt(int index)
	{
		return (VQLTreeNode) _children.elementAt(index);
	}
}
