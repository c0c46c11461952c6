/*
 * Extends the document searcher contract with parametric views looked up by name, clearing of
 * selections, refreshing of views and a document-key restriction on searches.
 */
package com.seltenix.parametric;

import com.seltenix.parametric.view.AttributeView;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.parametric.view.KTreeView;
import com.seltenix.search.DocumentSearcher;
import com.seltenix.search.SearchException;

import java.io.IOException;
import java.util.Enumeration;

public interface ParaDocumentSearcher extends DocumentSearcher {

    public AttributeView getAttributeView(String name);

    public EnumView getEnumView(String name);

    public KTreeView getKTreeView(String name);

    public void removeAllSelections();

    public void refreshViews()
        throws IOException, SearchException;

    /**
     * Paired with removeDocKeys, which clears the keys set here.
     */
    public void setDocKeys(String[] docKeys);

    public void removeDocKeys();

    public Enumeration getAllViews();
}
