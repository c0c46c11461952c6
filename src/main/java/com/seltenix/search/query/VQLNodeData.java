/*
 * Plain holder of a VQL tree node's properties, filled through setters and read back through
 * getters. No method checks or derives a value. Evidence, the node expression and its recursive
 * form can be set but are not returned by any getter here.
 */
package com.seltenix.search.query;

/**
 * The data of a node of a VQL tree.
 */
public class VQLNodeData
{
   private String _name;
   /**
    * False until setIsNodeExpanded(true) is called.
    */
   private boolean _expanded;
   private String _topicsetName;
   private VQLTreeNodeOperator _operator;
   /**
    * 0 until setWeight is called.
    */
   private float _weight;
   /**
    * The array passed to setModifiers is stored and returned as the same reference, so a change
    * made through either side shows in the other.
    */
   private VQLTreeNodeModifier[] _modifiers;
   private String _fieldName;
   private String _zoneName;
   private String _evidence;
   private String _expression;
   /**
    * Kept apart from the node's own expression, which setNodeExpression sets.
    */
   private String _expressionRecursive;

   public void setName(String name)
   {
      _name = name;
   }

   public void setIsNodeExpanded(boolean expanded)
   {
      _expanded = expanded;
   }

   public void setTopicsetName(String topicsetName)
   {
      _topicsetName = topicsetName;
   }

   public void setOperator(VQLTreeNodeOperator operator)
   {
      _operator = operator;
   }

   public void setWeight(float weight)
   {
      _weight = weight;
   }

   public void setModifiers(VQLTreeNodeModifier[] modifiers)
   {
      _modifiers = modifiers;
   }

   public void setFieldName(String fieldName)
   {
      _fieldName = fieldName;
   }

   public void setZoneName(String zoneName)
   {
      _zoneName = zoneName;
   }

   public void setEvidence(String evidence)
   {
      _evidence = evidence;
   }

   public void setNodeExpression(String expression)
   {
      _expression = expression;
   }

   public void setNodeExpressionRecursive(String expression)
   {
      _expressionRecursive = expression;
   }

   public String getName()
   {
      return _name;
   }

   public boolean isNodeExpanded()
   {
      return _expanded;
   }

   public String getTopicsetName()
   {
      return _topicsetName;
   }

   public VQLTreeNodeOperator getOperator()
   {
      return _operator;
   }

   public float getWeight()
   {
      return _weight;
   }

   public VQLTreeNodeModifier[] getModifiers()
   {
      return _modifiers;
   }

   public String getFieldName()
   {
      return _fieldName;
   }

   public String getZoneName()
   {
      return _zoneName;
   }
}
