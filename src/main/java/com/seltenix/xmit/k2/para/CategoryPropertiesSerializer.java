/*
 * Converts CategoryProperties to and from a flat list of name/value string pairs on an xmit
 * stream, preceded by the number of pairs. serializeInto reads that list, and deserializeTo writes
 * it. Reading loads every pair into the predefined-properties table, then removes the userDefProps
 * and conceptWords keys from it to rebuild user properties and concept words; whatever is left
 * stays predefined. Writing emits predefined pairs first, then both indexed groups, each starting
 * with its Count pair, so the header count equals the pairs written.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.ConceptWord;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class CategoryPropertiesSerializer {

	public static final String USR_DEFN_PROPS = "userDefProps";
    public static final String CONCEPT_WORDS = "conceptWords";
	
	public static CategoryProperties serializeInto(XmitInputStream strm)
		throws IOException, StreamException 
    {
        CategoryProperties catProp = new CategoryProperties();
        // read the predefined properties
        Hashtable preDefProp = catProp.getPreDefinedProperties();
        // Pairs go straight into the table returned by getPreDefinedProperties(), and nothing is
        // set back afterwards.
        int numProp = strm.readInt();
        for (int i = 0; i < numProp; i++) {
            String ppName = strm.readString();
            String ppValue = strm.readString();
            if (ppName == null)
                // an illegal property
                continue;
            if (ppValue == null) 
                // set the empty strings
                ppValue = "";
            preDefProp.put(ppName, ppValue);
        } 
        // construct user defined properties:
        Object upCountStr = preDefProp.remove(new StringBuffer(USR_DEFN_PROPS).append(".Count").toString());
        // The Count key is removed so it does not stay a predefined property; a non-numeric count
        // reads as 0, and then the indexed keys are left in the predefined table.
        if (upCountStr != null) {
            // determine the # of user defined properties
            int upCount = 0;
            try {
                upCount = Integer.parseInt((String) upCountStr);
            } catch (Exception e) {
                upCount = 0;
            }
            Properties userProps = new Properties();
            // Both indexed keys are removed for every index even when the Name is missing; for
            // example Count=1, userDefProps[0].Name=color, userDefProps[0].Value=red gives
            // {color=red}.
            for (int j = 0; j < upCount; j++) {
                String upName = (String) preDefProp.remove(new StringBuffer(USR_DEFN_PROPS).append("[").append(j).append("].Name").toString());
                String upValue = (String) preDefProp.remove(new StringBuffer(USR_DEFN_PROPS).append("[").append(j).append("].Value").toString());
                if (upName == null)
                    // an illegal property
                    continue;
                if (upValue == null) 
                    // set the empty strings
                    upValue = "";
                userProps.put(upName, upValue);
            }
            // User properties are set only when the Count key was present in the stream.
            catProp.setUserProperties(userProps);
        } 
        // construct concept words:
        Object conceptWordsCount = preDefProp.remove(new StringBuffer(CONCEPT_WORDS).append(".Count").toString());
        if (conceptWordsCount != null) {
            // determine the # of concept words
            int numWords = 0;
            try {
                numWords = Integer.parseInt((String) conceptWordsCount);
            } catch (Exception e) {
                numWords = 0;
            }
            // A missing Word leaves the word null, and a missing or unparsable Weight throws
            // inside the try and falls back to 0; for example "0.75" gives 0.75.
            for (int j = 0; j < numWords; j++) {
                String word = (String) preDefProp.remove(new StringBuffer(CONCEPT_WORDS).append("[").append(j).append("].Word").toString());
                double weight = 0;
                try {
                    weight = Double.valueOf((String)preDefProp.remove(new StringBuffer(CONCEPT_WORDS).append("[").append(j).append("].Weight").toString())).doubleValue();
                } catch (Exception e) {
                    weight = 0;
                }
                catProp.addConceptWord(new ConceptWord(word, weight));
            }
        }
		return catProp;
	}
	
	
    /**
     * A null catProp writes only a count of 0, which serializeInto reads back as an empty
     * CategoryProperties.
     */
    public static void deserializeTo(CategoryProperties catProp, XmitOutputStream xmitOs) 
    	throws IOException, StreamException
    {
        
    	if (catProp == null){
			xmitOs.writeInt(0);
			return;
    	}
                
        Hashtable preDefProp = catProp.getPreDefinedProperties();
        Hashtable userProps = catProp.getUserProperties();
        ConceptWord[] conceptWords = catProp.getConceptWords();
		// calculate nbr of properties to be written.
    	int nbrOfEntries	= 0;
    	nbrOfEntries += ( preDefProp != null  ? preDefProp.size() : 0 );
    	// Each group adds one Count pair plus two pairs per entry. For example, 3 predefined
    	// entries, 2 user properties and no concept words give 3 + 5 + 1 = 9.
    	nbrOfEntries += ( conceptWords != null  ? (2 * conceptWords.length) + 1 : 1 );
        nbrOfEntries += ( userProps != null ? (2 * userProps.size()) + 1: 1 );
        // write the nbr of properties
    	xmitOs.writeInt(nbrOfEntries);
    	// write predefined properties
        if (preDefProp != null) {
            // Hashtable order is unspecified, but the reader looks keys up by name, so order does
            // not matter.
            for (Enumeration e = preDefProp.keys(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                String value = (String)preDefProp.get(name);
                xmitOs.writeString(name);
                xmitOs.writeString(value);
            }
        }
        // write user properties
        if (userProps != null) {
            // idx numbers user properties from 0 in enumeration order, matching the reader's
            // 0-to-Count loop.
            int idx=0;
            xmitOs.writeString(USR_DEFN_PROPS+".Count");
            xmitOs.writeString(String.valueOf(userProps.size()));
            for (Enumeration e = userProps.keys(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                String value = (String)userProps.get(name);
                
                xmitOs.writeString(USR_DEFN_PROPS+"["+idx+"].Name");
                xmitOs.writeString(name);
                xmitOs.writeString(USR_DEFN_PROPS+"["+idx+"].Value");
                xmitOs.writeString(value);
                idx++;
            }
        } else {
        	// write the count.
            xmitOs.writeString(USR_DEFN_PROPS+".Count");
        	xmitOs.writeString("0");
        }
        // write concept words
        if (conceptWords != null) {
            int len = conceptWords.length;
            xmitOs.writeString(CONCEPT_WORDS+".Count");
            xmitOs.writeString(String.valueOf(len));
            for (int i = 0; i < len; i++) {
                xmitOs.writeString(CONCEPT_WORDS+"["+i+"].Word");
                xmitOs.writeString(conceptWords[i].getWord());
                
                xmitOs.writeString(CONCEPT_WORDS+"["+i+"].Weight");
                // The weight travels as String.valueOf(double), for example 0.5 becomes "0.5", and
                // is parsed back with Double.valueOf.
                xmitOs.writeString(String.valueOf(conceptWords[i].getWeight()));
            }
        }
        else{
            xmitOs.writeString(CONCEPT_WORDS+".Count");
            xmitOs.writeString("0");
		}
    }
}
