/*
 * Holds two shared string constants, ADM and Elite.
 */
package com.samsung.uk.backstage.data;

public class DataUtils {
    public static final String ADM = "ADM";
    public static final String ELITE = "Elite";
}
