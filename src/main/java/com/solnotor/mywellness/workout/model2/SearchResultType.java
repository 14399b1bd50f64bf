/*
 * Enum of search outcomes, covering found, found relaxed, not found and an _Undefined constant;
 * toString returns each constant's stored string.
 */
package com.solnotor.mywellness.workout.model2;

public enum SearchResultType {
    Found("Found"),
    FoundRelaxed("FoundRelaxed"),
    NotFound("NotFound"),
    _Undefined("_Undefined");

    private final String mValue;

    SearchResultType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
