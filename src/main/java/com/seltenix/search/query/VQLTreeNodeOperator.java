package com.seltenix.search.query;

/**
 * The operator of a node of a VQL tree.
 */
public class VQLTreeNodeOperator
{
   private String _name;
   private int _arg;
   private String _type;

   public VQLTreeNodeOperator(String name)
   {
      _name = name;
   }

   public void setOperatorArg(int arg) { _arg = arg; }

   public void setOperatorType(String type) { _type = type; }

   public String getOperatorName() { return _name; }

   public String getOperatorType() { return _type; }
}
