package app.device;

/**
 * Static helpers only. The IgnoreCase methods compare single chars after Character.toLowerCase, so
 * a pair that differs only by case in a multi-char form can fail to match.
 */
public abstract class StringUtils
{
    /**
     *  Returns index of substring in string, searching from startIndex.
     *  The comparison is done at the char level, ignoring case.
     *  NOTE: Will return startIndex (at least 0) if neither string is null, the subtring is blank and
     *  startIndex lies within the string.
     *  NOTE 1: char comparison can be problematic for languages with extended charsets or the very large block of
     *  pure ideographic characters.
     */
    public static int indexOfIgnoreCase(String string, String subtring, int startIndex) 
    {
        // - Initial Sanity check
        if(string == null || subtring == null) {
            return -1;
        }

        int stringLength    = string.length();
        int subtringLength  = subtring.length();

        // A start at or past the end matches nothing. The one exception is ("", "", 0), which
        // returns 0; ("abc", "", 3) returns -1.
        if(startIndex >= stringLength)
            return stringLength == 0 && startIndex == 0 && subtringLength == 0 ? 0 : -1;
        // A negative start is treated as 0, so an empty substring then returns 0.
        if(startIndex < 0)
            startIndex = 0;
        if(subtringLength == 0)
            return startIndex;
        
        int icounter = startIndex;
        // This is the last index where a match can begin, e.g. length 10 and substring 3 give 7. A
        // substring longer than the string makes this negative, and the scan below returns -1 at
        // once.
        int iend = stringLength - subtringLength;
        
        while (true) {

            int jcounter, jloop;

            char ichar = Character.toLowerCase(subtring.charAt(0));
            // Scans for a candidate position whose char matches the substring's first char.
            for(; icounter <= iend; icounter++) {


                if (Character.toLowerCase(string.charAt(icounter)) == ichar) {
                    break;
                } 
            }
            
            if(icounter > iend)
                return -1;

            jcounter = icounter + 1;
            // Chars 1..len-1 are compared at icounter+1 onward. For example, icounter 4 and length
            // 3 check positions 5 and 6, and jloop is 7.
            jloop = jcounter + subtringLength - 1;

            int i=1;
            while (jcounter < jloop)  {
                
                if (Character.toLowerCase(string.charAt(jcounter)) !=
                    Character.toLowerCase(subtring.charAt(i))) {
                    
                    // On a mismatch, step past this candidate and rescan from the next position.
                    // The outer loop only ends through a return.
                    icounter++;
                    break;
                }
                
                jcounter++;
                i++;
            }

            // A one-char substring skips the inner loop, so jcounter already equals jloop.
            if (jcounter == jloop) {
                return icounter;
            }
        }
    }

    /**
     *  Returns index of substring in string.
     *  NOTE: Will return 0 if neither string is null and the subtring is blank.
     *  NOTE 1: char comparison can be problematic for languages with extended charsets or the very large block of
     *  pure ideographic characters.
     */
    public static int indexOfIgnoreCase(String string, String subtring) 
    {
        return indexOfIgnoreCase (string, subtring, 0);
    }

    /**
     *  Returns last index of substring in string searching backwards from startOffset.
     *  The comparison is done at the char level, ignoring case.
     *  returns the zero-based index of the last occurance of subString in string, else returns -1.
     *
     *  NOTE: Will return startOffset, limited to string.length() - subString.length(), if neither string is null
     *  and the subString is blank.
     *  NOTE 1: char comparison can be problematic for languages with extended charsets or the very large block of
     *  pure ideographic characters.
     */
    public static int lastIndexOfIgnoreCase(String string, String subString, int startOffset)
    {
        if (string == null || subString == null) {
            return -1;
        }

        // A negative offset returns -1 even for an empty substring.
        if (startOffset < 0) {
            return -1;
        }

        int strLen = string.length();
        int subStrLen = subString.length();
        
        // This is the last index where a match can start. It is negative when the substring is
        // longer than the string, and the scan below then ends with -1.
        int strLastpos = strLen - subStrLen;

        if (startOffset > strLastpos) startOffset = strLastpos;

        if(subStrLen == 0)
            return startOffset;
        
        /**
         *  search backwards for the last char of the substring
         */
        int icounter = subStrLen - 1;
        int iend = subStrLen - 1;
        // icounter is where the substring's last char lands if a match starts at startOffset, e.g.
        // offset 6 and length 3 give 8.
        icounter += startOffset;
              
        while (true) {

            int jcounter, jloop;
            char ichar = Character.toLowerCase(subString.charAt(iend));
            // Stops at iend, because a last char found below it would put the match start before
            // 0.
            for( ; icounter >= iend; icounter--) {

                if (Character.toLowerCase(string.charAt(icounter)) == ichar) {
                    break;
                } 
            }

            if (icounter < iend)
                return -1;

            /**
             *  check rest of the substring
             */
            int i = subStrLen - 1;         
            jcounter = icounter - 1;
            // Remaining chars are compared right to left. For example, icounter 8 and length 3
            // check 7 and 6, jloop is 5, and the match starts at 6.
            jloop = jcounter -  (subStrLen - 1);
            
            int ii = i-1;
            while (jcounter > jloop) {
                
                if (Character.toLowerCase(string.charAt(jcounter)) !=
                    Character.toLowerCase(subString.charAt(ii))) {
                    
                    // On a mismatch, move one position left and rescan for the last char.
                    icounter--;
                    break;
                }
                
                jcounter--;
                ii--;
            }

            if (jcounter == jloop) {
                return jloop + 1;
            }
        }
    }//--  end lastIndexOfIgnoreCase(String string, String subString, int startOffset)

    /**
     *  Tests if the region string[beginOffset, beginOffset + subString.length()] equals subString.
     *  The comparison is done at the char level, ignoring case.
     *  returns true if the two string regions are equal
     *
     *  NOTE: Will return true if neither string is null, the subString is blank and beginOffset lies
     *  within [0, string.length()].
     *  NOTE 1: char comparison can be problematic for languages with extended charsets or the very large block of
     *  pure ideographic characters.
     */
    public static boolean regionMatchesIgnoreCase(String string, String subString, int beginOffset)
    {
        if (string == null || subString == null) {
            return false;
        }

        int strLen = string.length();
        int subStrLen = subString.length();

        // The region must fit inside the string. An empty subString matches at any offset from 0
        // to strLen inclusive.
        if (beginOffset < 0 || (beginOffset + subStrLen) > strLen) {
            return false;
        }

        int i = 0;
        while (--subStrLen >= 0) {

            if(Character.toLowerCase(string.charAt(beginOffset++)) !=
               Character.toLowerCase(subString.charAt(i++))) {

                return false;
            }
        }
        
        return true;
    }//--  end regionMatchIgnoreCase(String string, String subString, int beginOffset)

    /**
     *  Tests if string starts with subString, ignoring case.
     */
    public static boolean startsWithIgnoreCase(String string, String subString)
    {
        return regionMatchesIgnoreCase(string, subString, 0);
    }

    /**
     * @return a substring of aStr_ begining at beginOffset_ and ending before
     * the offset len_; a null or empty aStr_ is returned as is.
     * @param aStr_
     * @param beginOffset_
     * @param len_
     *
     */
    public static String substring(String aStr_, int beginOffset_, int len_) throws StringIndexOutOfBoundsException {

        String res = null;

        // An empty or null input is returned before any offset checks, so bad offsets on it never
        // throw.
        if (aStr_ == null || aStr_.equals("")) {
            return aStr_;
        }

        // catch errors, but put check for ends after them.
        int strLen = aStr_.length();
        // len_ is the exclusive end offset, not a length, e.g. ("abcdef", 2, 5) gives "cde".
        if (beginOffset_ < 0) {
            throw new StringIndexOutOfBoundsException(beginOffset_);
        }
        else if (len_ > strLen) {
            throw new StringIndexOutOfBoundsException(len_);
        }
        else if (beginOffset_ > len_) {
            throw new StringIndexOutOfBoundsException(len_ - beginOffset_);
        } else if ( (beginOffset_ == 0) && (len_ == strLen) ) {
            // A request for the whole range returns the same instance rather than a copy.
            res = aStr_;
        } else {
            res = new String(aStr_.toCharArray(), beginOffset_, len_ - beginOffset_);
        }
        return res;
    }

    /**
     *  returns the substring between beginString and endString else blank String;
     *  a null or empty string is returned as is.
     */
    public static String substringBetween(final String string, String beginString, String endString)
    {

        if (string == null || string.equals("")) {
            return string;
        }

        // When both markers are null or empty the result is "", not the whole string.
        if ( (beginString == null || beginString.equals("")) &&
             (endString == null || endString.equals("")) ) {
            return "";
        }

        int strLen = string.length();
        // firstIdx is -1 when beginString is null or absent. An empty beginString matches at 0.
        int firstIdx = (beginString == null) ? -1 : string.indexOf(beginString);
        int beginStringLen = (beginString == null) ? 0 : beginString.length();
        // The end marker is looked up after the begin marker. With no end marker, the end is the
        // string length.
        int lastIdx  = !(endString == null || endString.equals("")) ? createIdx(firstIdx, beginStringLen, endString, string) : strLen;

        if (firstIdx >= 0) {
            // If the end marker is not found, everything after the begin marker is returned. For
            // example, ("a[b]c", "[", "]") gives "b", and ("a[bc", "[", "]") gives "bc".
            if (lastIdx >= 0) {
                return new String(string.toCharArray(), firstIdx + beginStringLen, lastIdx - (firstIdx + beginStringLen));    
            } else {
                return new String(string.toCharArray(), firstIdx + beginStringLen, strLen - (firstIdx + beginStringLen));
            }
        } else if (lastIdx >= 0) {
            return new String(string.toCharArray(), 0, lastIdx);
        }

        return "";
    }//-- end substringBetween(String String, String beginString, String endString)


    ////////////////////////////
    ////// Private Methods

    private static int createIdx(int beginIdx, int beginStringLen, String endString, String string)
    {
        // Without a begin marker the whole string is searched. Otherwise the search starts after
        // the begin marker, so an earlier end marker is not taken.
        if (beginIdx == -1) {
            return string.indexOf(endString);
        } else {
            return string.indexOf(endString, beginIdx + beginStringLen);
        }
    }

}
