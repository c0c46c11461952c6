package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * The K2PITaxCatSetProperties type has the method code "2014".
 * The method performs a Set on the set of properties of a PI
 * taxonomy category.
 */
public class K2PITaxCatSetPropertiesArg extends K2ParaArg
{
    public TaxCatHandle _taxCatHandle;
    public CategoryProperties _props;

    /** Sends the contents of this object to the specified output stream in Xmit format.
     * @param os An XmitOutputStream instance.
     */
    public void sendViaXmit(XmitOutputStream os) 
        throws IOException, StreamException 
    {
        os.writeObject(_taxCatHandle);
        // The category properties follow the handle in the same stream. The handle must be written
        // first because the receiver reads in this order.
        CategoryPropertiesSerializer.deserializeTo(_props, os);
    }

    public String getMethod()
    {
        return "2014";
    }
}
