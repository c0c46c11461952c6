package com.seltenix.xmit.internationalize;

/**
 * An argument or result that carries the charset of its strings.
 */
public interface Internationalizable
{
    public String getCharSet();

    /**
     * K2ODKTpsetTpcGetInfoArg sends the charset set here on the wire.
     */
    public void setCharSet(String charSet);
}
