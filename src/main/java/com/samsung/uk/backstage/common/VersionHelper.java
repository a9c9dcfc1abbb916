/*
 * Compares dotted version strings segment by segment as integers, returning -1, 0 or 1. Each pass
 * of the loop cuts the next dot-separated piece from both strings, parses it, and stops at the
 * first difference or once either string has no dot left. If every shared segment matched, the
 * string with extra segments wins only when its tail holds a character other than '0' or '.', so
 * "1.2" equals "1.2.0" but is less than "1.2.1".
 */
package com.samsung.uk.backstage.common;

public class VersionHelper
{
    /**
     * Compare 2 version valuses numerically and return appropriate int value according result
     * return -1 if leftVersion<rightVersion
     * return 0 if leftVersion=rightVersion
     * return 1 if leftVersion>rightVersion
     */
    public static int compare(String leftVersion, String rightVersion) {
        // Fast path for identical strings; a null leftVersion throws NullPointerException here.
        if(leftVersion.equals(rightVersion)){
            return 0;
        }

        int result=0;

        int leftIndex = 0;
        int rightIndex = 0;

        Integer leftValue;
        Integer rightValue;

        int leftNextIndex;
        int rightNextIndex;

        String leftSubstring;
        String rightSubstring;

        do{
            // indexOf gives -1 once no dot remains, and the substring then runs to the end of the
            // string.
            leftNextIndex = leftVersion.indexOf('.',leftIndex);
            rightNextIndex = rightVersion.indexOf('.',rightIndex);

            leftSubstring= (leftNextIndex <0) ? leftVersion.substring(leftIndex) : leftVersion.substring(leftIndex,leftNextIndex);
            rightSubstring= (rightNextIndex <0) ? rightVersion.substring(rightIndex) : rightVersion.substring(rightIndex,rightNextIndex);

            // An empty or non-numeric segment makes parseInt throw NumberFormatException, for
            // example the middle of "1..2" or the "2b" in "1.2b".
            leftValue = Integer.valueOf(Integer.parseInt(leftSubstring));
            rightValue = Integer.valueOf(Integer.parseInt(rightSubstring));

            result=leftValue.compareTo(rightValue);

            // Steps past the dot; when no dot was found the index becomes 0, but the loop
            // condition has already failed, so that value is never used.
            leftIndex = leftNextIndex +1;
            rightIndex = rightNextIndex +1;
        }while(result==0 && leftNextIndex >0 && rightNextIndex >0);

        // Example: "1.2" against "1.2.1" ends with left -1 and right 3, so the right tail ".1"
        // from index 3 is scanned, holds a '1', and the result becomes -1.
        if(result==0){
            if(leftNextIndex >rightNextIndex){
                if(containsNonZeroValue(leftVersion, leftNextIndex)){
                    result=1;
                }
            } else if(leftNextIndex <rightNextIndex){
                if(containsNonZeroValue(rightVersion, rightNextIndex)){
                    result=-1;
                }
            }
        }

        return result;
    }

    /**
     * Return true if position finds any value greater from 0
     */
    private static boolean containsNonZeroValue(String version, int position){
        boolean hasNonZeroValue=false;

        int length = version.length();

        for(int i = position; i< length; i++){
            char c = version.charAt(i);
            if(c != '0' && c !='.'){
                return true;
            }
        }

        return hasNonZeroValue;
    }
}
