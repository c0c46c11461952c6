package com.seltenix.xmit.k2;

/**
 * Names of the K2 server's error codes.
 */
public class K2ServerError
{
    private static final Object[][] ERRORS = {
        { new Short((short) -5014), "Bad handle" },
        { new Short((short) -5000), "Unknown service or method" },
        { new Short((short) -5001), "Malformed request" },
        { new Short((short) -2531), "Taxonomy already exists" },
        { new Short((short) -2530), "Bucketset already exists" },
        { new Short((short) -2527), "Taxonomy not found" },
        { new Short((short) -2526), "Bucketset not found" },
        { new Short((short) -2520), "Category not found" },
        { new Short((short) -19616), "Topic not in topicset" },
        { new Short((short) -19617), "Topicset has no encryption key" },
        { new Short((short) -19653), "LRC: no training documents" },
        { new Short((short) -19654), "LRC: not all topics created" },
        { new Short((short) -19700), "TM: no training documents" },
        { new Short((short) -1100), "Query parse error" },
        { new Short((short) -1101), "Workspace not found" },
        { new Short((short) -1102), "Workspace already exists" },
        { new Short((short) -1103), "Document key not found" },
        { new Short((short) -1104), "Repository not authenticated" },
        { new Short((short) -1106), "PI not found" },
        { new Short((short) -1107), "Fetch past the last hit" },
        { new Short((short) -1108), "PI not populated" },
        { new Short((short) -1110), "Unknown report method" },
        { new Short((short) -33), "Collection not available" },
        { new Short((short) 10), "Collection not available" },
    };

    public static String toString(short code)
    {
        for (int i = 0; i < ERRORS.length; i++)
            if (((Short) ERRORS[i][0]).shortValue() == code)
                return (String) ERRORS[i][1];
        return "K2 server error " + code;
    }
}
