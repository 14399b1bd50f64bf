/*
 * Mutable pair of two strings in public fields, without a constructor.
 */
package com.solnotor.mywellness.sdk.android.common.internalInterface;

public class StringPair {
    public String first;
    public String second;
}
