/*
 * Compares two dot-separated numeric version strings part by part and returns -1, 0 or 1, ignoring
 * trailing parts that are all zeros, so 1.0 equals 1.
 */
package com.samsung.uk.samsung.one.common;

/**
 * Helper for compare version name
 *
 */

public class VersionHelper {

    public static int compare(String version1, String version2) {
        if (version1.equals(version2)) return 0;
        int result, i = 0, j = 0;
        while (true) {
            int k1 = version1.indexOf('.', i);
            int k2 = version2.indexOf('.', j);
            // Each part goes through Integer.valueOf, so an empty or non-numeric part throws
            // NumberFormatException; for 1.10 vs 1.9 it compares 1 with 1, then 10 with 9, giving
            // 1.
            result = Integer.valueOf(
                    k1 < 0 ? version1.substring(i) : version1.substring(i, k1))
                    .compareTo(Integer.valueOf(
                            k2 < 0 ? version2.substring(j) : version2.substring(j, k2)));
            // indexOf returns -1 when no dot is left, which turns i or j into 0 and marks that
            // version as finished.
            i = k1 + 1;
            j = k2 + 1;
            // stop on a difference or once either version has no more parts
            if (result != 0 || i <= 0 || j <= 0) break;
        }
        if (result == 0) {
            // Equal so far but one version has more parts: for 1.2 vs 1, i is 2 and j is 0, and
            // the remaining "2" makes the longer one greater.
            if (i > j) {
                return containsNonZeroValue(version1, i) ? 1 : 0;
            }
            if (i < j) {
                return containsNonZeroValue(version2, j) ? -1 : 0;
            }
        }
        return result;
    }

    /**
     * Any character other than '0' or '.' from index onward counts as a non-zero part.
     */
    private static boolean containsNonZeroValue(String version, int index) {
        for (int i = index; i < version.length(); i++) {
            char c = version.charAt(i);
            if (c != '0' && c != '.') {
                return true;
            }
        }
        return false;
    }
}
