/*
 * Rebuilds a VQL node tree from a depth-first stream in which each node's data is followed by its
 * child count and then its children in order. readNode walks this layout without recursion. It
 * keeps a stack of open nodes and a parallel stack of how many children each one still expects.
 * readNodeData decodes one node's fields in a fixed order, so moving any read shifts every later
 * field.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.organize.impl.VQLMutableTreeNode;
import com.seltenix.search.query.VQLNodeData;
import com.seltenix.search.query.VQLTreeNode;
import com.seltenix.search.query.VQLTreeNodeModifier;
import com.seltenix.search.query.VQLTreeNodeOperator;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.Vector;

public class VQLTreeNodeReader
{
  static public VQLTreeNode readNode(XmitInputStream xis) throws IOException, StreamException
  {
	// The two vectors are parallel stacks. Each int[] holds a one-element counter so it can be
	// decremented in place.
	Vector nodes = new Vector();
	Vector remaining = new Vector();
	VQLMutableTreeNode root = readNodeData(xis);
	nodes.addElement(root);
	remaining.addElement(new int[] { xis.readInt() });

	// Trace for a root with children A and B, where A has child C, so the stream is
	// root,2,A,1,C,0,B,0. A and C are pushed; C is popped into A, and then A is popped into the
	// root. B is then read, popped and attached, and the root pops last, which ends the loop.
	// Children attach in stream order, and a negative count acts like zero.
	while (!nodes.isEmpty())
	{
	  int top = nodes.size() - 1;
	  int[] left = (int[]) remaining.elementAt(top);
	  if (left[0] > 0)
	  {
		left[0]--;
		VQLMutableTreeNode child = readNodeData(xis);
		nodes.addElement(child);
		remaining.addElement(new int[] { xis.readInt() });
	  }
	  else
	  {
		VQLMutableTreeNode done = (VQLMutableTreeNode) nodes.elementAt(top);
		nodes.removeElementAt(top);
		remaining.removeElementAt(top);
		if (!nodes.isEmpty())
		  ((VQLMutableTreeNode) nodes.lastElement()).addChild(done);
	  }
	}
	return root;
  }

  static private VQLMutableTreeNode readNodeData(XmitInputStream xis) throws IOException, StreamException
  {
	VQLMutableTreeNode node = new VQLMutableTreeNode();
	VQLNodeData data = new VQLNodeData();
	data.setName(xis.readString());
	data.setIsNodeExpanded(xis.readBoolean());
	data.setTopicsetName(xis.readString());

	VQLTreeNodeOperator operator = new VQLTreeNodeOperator(xis.readString());	
	operator.setOperatorArg(xis.readInt());
	operator.setOperatorType(xis.readString());
	data.setOperator(operator);
	data.setWeight(xis.readFloat());
	
	int numModifiers = xis.readInt();
	// A negative modifier count stops decoding with an IOException before any modifier is read.
	if (numModifiers < 0)
	  throw new IOException("Invalid modifier count: " + numModifiers);
	Vector modifierList = new Vector();
	for (int i=0; i < numModifiers; i++)
	{
      VQLTreeNodeModifier modifier = new VQLTreeNodeModifier(xis.readString());
      modifier.setModifierType(xis.readString());
	  modifier.setModifierArg(xis.readString());
	  modifierList.addElement(modifier);
	}
	VQLTreeNodeModifier[] modifiers = new VQLTreeNodeModifier[modifierList.size()];
	modifierList.copyInto(modifiers);
	data.setModifiers(modifiers);
	data.setFieldName(xis.readString());
    data.setZoneName(xis.readString());
	
	data.setEvidence(xis.readString());
	data.setNodeExpression(xis.readString());
	data.setNodeExpressionRecursive(xis.readString());
	
	node.setVQLNodeData(data);
	
    return node;
  }
}
