package com.seltenix.search.query;

/**
 * A modifier of a node of a VQL tree.
 */
public class VQLTreeNodeModifier
{
   private String _name;
   private String _type;
   private String _arg;

   public VQLTreeNodeModifier(String name)
   {
      _name = name;
   }

   public void setModifierType(String type) { _type = type; }

   public void setModifierArg(String arg) { _arg = arg; }

   public String getModifierName() { return _name; }
}
