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
	Vector nodes = new Vector();
	Vector remaining = new Vector();
	VQLMutableTreeNode root = readNodeData(xis);
	nodes.addElement(root);
	remaining.addElement(new int[] { xis.readInt() });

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
	VQLMutableTreeNode curNode = new VQLMutableTreeNode();
	VQLNodeData data = new VQLNodeData();
	data.setName(xis.readString());
	data.setIsNodeExpanded(xis.readBoolean());
	data.setTopicsetName(xis.readString());

	VQLTreeNodeOperator ops = new VQLTreeNodeOperator(xis.readString());	
	ops.setOperatorArg(xis.readInt());
	ops.setOperatorType(xis.readString());
	data.setOperator(ops);
	data.setWeight(xis.readFloat());
	
	int numMi = xis.readInt();
	if (numMi < 0)
	  throw new IOException("Invalid modifier count: " + numMi);
	Vector vcMis = new Vector();
	for (int i=0; i < numMi; i++)
	{
      VQLTreeNodeModifier mi = new VQLTreeNodeModifier(xis.readString());
      mi.setModifierType(xis.readString());
	  mi.setModifierArg(xis.readString());
	  vcMis.addElement(mi);
	}
	VQLTreeNodeModifier[] mis = new VQLTreeNodeModifier[vcMis.size()];
	vcMis.copyInto(mis);
	data.setModifiers(mis);
	data.setFieldName(xis.readString());
    data.setZoneName(xis.readString());
	
	data.setEvidence(xis.readString());
	data.setNodeExpression(xis.readString());
	data.setNodeExpressionRecursive(xis.readString());
	
	curNode.setVQLNodeData(data);
	
    return curNode;
  }
}
