/*
 * Holds one public int array containing a single fixed key.
 */
package com.solnotor.mywellness.resultsdata;

public final class ResultsConstants {

    public static final int[] keys = new int[]{
            2080440328
    };

}
