package com.seltenix.parametric.util;

public class HTMLStringProcessor {
    /**
     * Normalizes an input String for display in html. This method replaces the
     * following characters with their corresponding html entities.
     * Entities are:
     * <p>
     * <br>
     * All double quotes (") become &amp;quot; <br>
     * All ampersands (&amp;) become &amp;amp; <br>
     * All less than (&lt;) become &amp;lt; <br>
     * All greater than (&gt;) become &amp;gt;<br>
     * All pound signs (#) become &amp;#35;<br>
     * All forward slashes (/) become &amp;#47;<br>
     * All open curly braces ({) become &amp;#123;<br>
     * All close curly braces (}) become &amp;#125;<br>
     * All semi-colons (;) only become &amp;#59;<br>
     * @param s is the input String to normalize.
     * @return the normalized String or null if the
     * normalization attempt fails.
     */
    public static String normalizeString(String s) {
        // A null input throws inside the try, is reported on stderr, and makes the method return
        // null.
        try {
            int strLength = s.length();
            StringBuffer sb = new StringBuffer();
    
            // Each source char is looked at once and emitted once, so entities already appended
            // are never escaped again. For example, "a&b" gives "a&amp;b", not "a&amp;amp;b".
            for (int k = 0; k < strLength; k++) {
                char c = s.charAt(k);
    
                switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '#':
                    sb.append("&#35;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case ';':
                    sb.append("&#59;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '/':
                    sb.append("&#47;");
                    break;
                case '{':
                    sb.append("&#123;");
                    break;
                case '}':
                    sb.append("&#125;");
                    break;
                default:
                    sb.append(c);
                }
            }
            return sb.toString();
        }
        catch (Exception ie) {
            System.err.println("Error in stringParse(): " + ie);
            return null;
        }
    }

    /**
     * Returns a buffer larger by increase that keeps only the first orig_pos chars of buf.
     */
    private static char[] growBuffer(char[] buf, int orig_pos, int increase) {
        char[] newBuf = new char[buf.length + increase];
        System.arraycopy(buf, 0, newBuf, 0, orig_pos);
        return newBuf;
    }

    public static String replaceSubstring(String inputString,
                                          String targetSubstring,
                                          String replSubstring) {
        int pos = 0;

        // If any argument is null or the target is empty, the input is returned unchanged.
        if ((targetSubstring == null) || (replSubstring == null)
            || (inputString == null) || (targetSubstring.length() == 0)) return inputString;

        // The output starts at twice the input length. space_left counts unused chars, and
        // write_pos is where the next char goes.
        char[] result = new char[inputString.length() * 2];
        int space_left = result.length;
        // next write position in result
        int write_pos = 0;

        for (;;)
        {
            // Each pass searches only the remaining tail of the input. Example: replacing "-" with
            // "+" in "a-b-c" copies "a+", then "b+", and the final "c" is appended after the loop.
            pos = inputString.indexOf(targetSubstring);
            if (pos == -1)
                break;

            // check if the replSubstring will fit into the result buf

            if ((pos + replSubstring.length()) <= space_left)
            {
                System.arraycopy(inputString.toCharArray(), 0, result, 
                    write_pos, pos);
                space_left -= pos;
                write_pos += pos;
                System.arraycopy(replSubstring.toCharArray(), 0, result, 
                    write_pos, replSubstring.length());
                space_left -= replSubstring.length();
                write_pos += replSubstring.length();
            } else {
                result = growBuffer(result, write_pos, 
                    2 * (pos + replSubstring.length()));
                System.arraycopy(inputString.toCharArray(), 0, result, 
                    write_pos, pos);
                space_left -= pos;
                write_pos += pos;
                System.arraycopy(replSubstring.toCharArray(), 0, result, 
                    write_pos, replSubstring.length());
                space_left -= replSubstring.length();
                write_pos += replSubstring.length();
            }


            // The input is cut past the matched target, so text just written from replSubstring is
            // never searched again. Replacing "a" with "aa" therefore ends instead of looping.
            inputString = inputString.substring(pos + Math.max(targetSubstring.length(), 1), inputString.length());
        }


        // Whatever follows the last match is copied as-is.
        if (inputString.length() <= space_left) {
            System.arraycopy(inputString.toCharArray(), 0, result, 
                 write_pos, inputString.length());
            write_pos += (inputString.length());
            
        } else {
            result = growBuffer(result, write_pos, 
                2 * inputString.length());
            System.arraycopy(inputString.toCharArray(), 0, result, 
                 write_pos, inputString.length());
            write_pos += (inputString.length());
        }

        // Only the first write_pos chars are real output. The rest of the buffer is spare room.
        return new String(result, 0, write_pos);

    }
}
