package com.seltenix.util;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Stack;

/**
 * The VXMLGenerator class help you generate XML in a structured, consistent
 * manner.  Use this class instead of manually concatenating XML tags together.
 * <P>
 * All that is needed to output the XML document is that the openTag and
 * tag closing functions are called in the order that they should appear in
 * the document.</P>
 * <P>
 * The XML generator class automatically takes care of maintaining stack of
 * currently open tags.</P>
 * <P>
 * Another benefit of using this class, is that XML can be generated and output
 * easier by omitting closing tag names because it automatically takes
 * care of that.
 * </P>
 **/
public class VXMLGenerator{

    /**
     * Names of the open tags, innermost on top. Its size sets the indent depth.
     */
    private Stack     m_tags;
    private PrintWriter m_writer;
    private String    m_tab;
    // true if new character data was added to the current tag.
    // false otherwise.
    private boolean   m_hasCharData;
    // true if the start tag of the current tag is already closed by a sub tag
    // or there is no open start tag; false otherwise.
    private boolean   m_hasSubTags;
    // default string writter
	private StringWriter m_internalStringWritter;

    /**
     * Constructs a VXMLGenerator using a string writter as the output
     */
    public VXMLGenerator(){
        m_internalStringWritter = new StringWriter();
        m_writer = new PrintWriter(m_internalStringWritter);
        init();
    }

    /**
     * Constructs a VXMLGenerator using a file as the output
     */
    public VXMLGenerator(String fileName) throws IOException {
        // Writes UTF-8, matching the encoding named in the header that init() prints.
        m_writer = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileName)),"UTF8"));
        init();
    }

	private void init(){
        m_tags = new Stack();
        m_writer.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        m_hasCharData = false;
        // Starting with m_hasSubTags true means no start tag is pending, so the first openTag
        // writes no ">".
        m_hasSubTags  = true;
        setTabSize(4);
	}

    /**
     * Sets the tab control to insert tabs-spaces while traversing down the XML
     * tree. Note that by default the tab control is set to four
     * spaces.
     */

    public void setTabSize(int tabSize){
        StringBuffer tab = new StringBuffer();
        for (int i=0; i < tabSize; i++){
            tab.append(" ");
        }
        m_tab = tab.toString();
    }


    private void addTabs(){

        int s = m_tags.size();
        for (int i=0; i < s; i++){
            m_writer.print(m_tab);
        }

    }

	/**
	 * Escapes all five XML special characters, so the result works in both text and attribute
	 * values. Null becomes "".
	 */
	private static String normalize(String pszString)
	{
		StringBuffer res = new StringBuffer();
		int len =  pszString != null ? pszString.length() : 0;
    	for(int i = 0; i < len; i++)
    	{
    		char ch = pszString.charAt(i);
    		switch(ch)
    		{
    		case '<':
    			res.append("&lt;");
    			break;

    		case '>':
    			res.append("&gt;");
    			break;

    		case '"':
    			res.append("&quot;");
    			break;

    		case '\'':
    			res.append("&apos;");
    			break;

    		case '&':
    			res.append("&amp;");
    			break;

    		default:
    			res.append(ch);
    			break;
    		}
    	}
    	return res.toString();
	}

    /**
     * The openTag() method must be called to start an XML document.
     */
    public void openTag(String tagName){

        // A start tag left open by the parent, with no text and no child yet, is finished here
        // before the child is written.
        if (( !m_hasCharData ) && ( !m_hasSubTags )){
            m_writer.println(">");
        }

        // The indent uses the depth before the push, so a top-level tag gets none.
        addTabs();
        m_tags.push(tagName);
        m_writer.print("<");
        m_writer.print(tagName);
		m_hasCharData = false;
        m_hasSubTags  = false;
    }


	/**
     * Set an attribute on the current tag.
	 */
	public void setAttribute(String name, String value){

        if ((name == null ) || (value == null)){
            throw new NullPointerException("Attribute name and value cannot be null");
        }
		// Attributes land inside the start tag only when called straight after openTag, before any
		// character data or child tag.
		m_writer.print(" ");
        m_writer.print(name);
        m_writer.print("=");
        m_writer.print("\"");
        m_writer.print(normalize(value));
        m_writer.print("\"");
	}


	/**
     * Set an attribute on the current tag.
	 */
	public void setAttribute(String name, int value){
        setAttribute(name,Integer.toString(value));
	}


 	/**
     * <p>Set the value of the current (open) tag.</p>
     *
     * <p>Note that successive calls to setCharacterData() will APPEND the data to
     * the old value that was set.</p>
	 */
	public void setCharactersData(String data){

        // don't allow the caller to put null data.
        if (( data == null ) || ( data.length() == 0 )){
            // Null or empty data leaves the tag empty, so simpleTag with "" writes <tag/>.
            return;
        }
        if (!m_hasCharData && !m_hasSubTags){
            m_writer.print(">");
        }
		m_writer.print(normalize(data));
        m_hasCharData = true;
	}


    /**
     * Appends </MyTag> or /> to the end of the XML document, where MyTag is the
     * name of the last tag that was currently open.
     */
    public void closeTag(){

        // Throws EmptyStackException if no tag is open.
        String tagName = (String) m_tags.pop();
        // A tag with neither text nor children is written self-closing.
        if (( !m_hasCharData ) && (!m_hasSubTags)){
            m_writer.println("/>");
        }
        else{
            // The closing tag is indented only after children; after text it stays on the same
            // line. Example: openTag("a"), simpleTag("b","x"), closeTag() gives <a>, then "
            // <b>x</b>", then </a>.
            if (m_hasSubTags){
                addTabs();
            }
            m_writer.print("</");
            m_writer.print(tagName);
            m_writer.println(">");
        }
        // since the old tag is now closed, mark the status indicators
        // back to what they should be.
        m_hasSubTags  = true;
        m_hasCharData = false;

    }

    public void simpleTag(String tagName, String valueChar){
        openTag(tagName);
        setCharactersData(valueChar);
        closeTag();
    }

	public void simpleTagWithPos( int currentCount,
									  String tag,
									  String valueString )
	{
		openTag(tag);
		setAttribute( "pos", currentCount );
		setCharactersData( valueString );
		closeTag();
	}

	public void arrayTag( String tag, String arrayValues[] )
	{
		if ( arrayValues != null ) {
		    // Items are wrapped in a plural tag made by appending "s". Null writes nothing, and an
		    // empty array writes a self-closing tag with no count.
		    openTag(tag+"s");
		    if (arrayValues.length > 0)
		    {
		        // Each item then gets a pos attribute counting from 0.
		        setAttribute( "count", arrayValues.length );
		        for( int i = 0; i< arrayValues.length; i++ )
		            simpleTagWithPos( i, tag, arrayValues[ i ] );
		    }
		    closeTag();
	    }
	}

 	/**
     * Returns the entire XML document.
	 */
	public String getXML(){
        // Flushing first makes all printed text visible. A generator built on a file returns null.
        m_writer.flush();
        if (m_internalStringWritter != null){
	        return m_internalStringWritter.getBuffer().toString();
	    }
        return null;
	}

    public void close(){
        // For file output this writes out buffered data; nothing more can be added afterwards.
        m_writer.close();
    }
}
