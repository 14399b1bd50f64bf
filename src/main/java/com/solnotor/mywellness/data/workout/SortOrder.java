/*
 * Lists the sort directions Asc and Desc plus _Undefined, each constant's toString returning its
 * own name.
 */
package com.solnotor.mywellness.data.workout;

/**
* Sort direction.
*/
public enum SortOrder {
    Asc("Asc"),
    Desc("Desc"),
    _Undefined("_Undefined");

    private final String mValue;
    private SortOrder(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
