package com.seltenix.search.query;

/**
 * A node of the VQL tree of a query: its data and its children.
 */
public interface VQLTreeNode
{
   public VQLNodeData getVQLNodeData();

   public int getChildCount();

   public VQLTreeNode getChildAt(int index);
}
