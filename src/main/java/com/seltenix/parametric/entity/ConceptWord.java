/*
 * Holds a word and a weight fixed by the constructor. Equality needs both to match while the hash
 * uses only the word, so equal objects share a hash.
 */
package com.seltenix.parametric.entity;

import java.io.Serializable;

/**
 * Category concept words. A concept word has a word and a weight.
 */
public class ConceptWord implements Serializable {
  private String _word;
  private double _weight;

  public ConceptWord(String word, double weight) {
    _word = word;
    _weight = weight;
  }

  public String getWord() {
    return _word;
  }

  public double getWeight() {
    return _weight;
  }

  public String toString() {
    return _word + ":" + _weight;
  }

  public boolean equals(Object obj) {
    // A null word on the compared object throws inside the test and is caught here, returning
    // false.
    try {
      if (obj instanceof ConceptWord) {
        ConceptWord cw = (ConceptWord) obj;

        if (cw._weight == _weight && cw._word.equals(_word)) {
          return true;
        } else {
          return false;
        }
      } else {
        return false;
      }
    } catch (Exception e) {
      return false;
    }
  }

  public int hashCode() {
    return _word == null ? 0 : _word.hashCode();
  }
}
