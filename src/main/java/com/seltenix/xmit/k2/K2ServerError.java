/*
 * Turns a K2 server error code into readable text by a linear search of a fixed code-to-message
 * table.
 */
package com.seltenix.xmit.k2;

/**
 * Names of the K2 server's error codes.
 */
public class K2ServerError
{
    private static final Object[][] ERRORS = {
        { new Short((short) -1100), "Query parse error" },
        { new Short((short) -1103), "Document key not found" },
    };

    public static String toString(short code)
    {
        for (int i = 0; i < ERRORS.length; i++)
            if (((Short) ERRORS[i][0]).shortValue() == code)
                return (String) ERRORS[i][1];
        // Codes missing from the table get a generic text, so -1101 gives "K2 server error -1101".
        return "K2 server error " + code;
    }
}
