/*
 * Result set for parametric searches that adds two batch fetches, each taking a starting position
 * and a count. One chooses the PI fields with a fetchAll flag and the other by named data sets.
 */
package com.seltenix.parametric;

import com.seltenix.search.SearchException;
import com.seltenix.search.VResultSet;
import com.seltenix.search.document.AbstractDocument;

import java.io.IOException;

public interface VParaResultSet extends VResultSet {

    public abstract AbstractDocument[] fetch(long firstDocToGet, long numDocsToGet, boolean fetchAll) throws IOException, SearchException ;

    public abstract AbstractDocument[] fetch(long firstDocToGet, long numDocsToGet, String [] dataSets) throws IOException , SearchException;

}
