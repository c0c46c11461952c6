/*
 * Stores one bucket definition as string entries under the keys name, rangeStart and rangeEnd in
 * the inherited Properties table.
 */
package com.seltenix.parametric.entity;

import java.io.Serializable;
import java.util.Properties;

/**
 * This class represents a bucket definition for a field set.
 */
public class BucketDefProperties extends Properties implements Serializable {
  // Constructors
  public BucketDefProperties(String name) {
    // Properties rejects null values, so a null name throws NullPointerException here, as does a
    // null argument to any setter below.
    put("name", name);
  }

  public BucketDefProperties() {
  }

  // Getter/setter
  public void setName(String name) {
    put("name", name);
  }

  public String getName() {
    return (String) get("name");
  }

  public void setRangeStart(String start) {
    put("rangeStart", start);
  }

  public String getRangeStart() {
    return (String) get("rangeStart");
  }

  public void setRangeEnd(String end) {
    put("rangeEnd", end);
  }

  public String getRangeEnd() {
    return (String) get("rangeEnd");
  }
}
