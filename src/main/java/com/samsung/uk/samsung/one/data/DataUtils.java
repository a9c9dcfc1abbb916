/*
 * Holds two public string constants for reuse by other classes.
 */
package com.samsung.uk.samsung.one.data;

public class DataUtils {

    public static final String ADM = "ADM";
    public static final String ELITE = "Elite";

}
