/*
 * Fixed set of job states, each carrying text identical to its constant name, which toString
 * returns; for example, InProgress gives "InProgress".
 */
package com.solnotor.mywellness.api.model;

public enum JobStatus {
    Pending("Pending"),
    InProgress("InProgress"),
    Error("Error"),
    Completed("Completed"),
    CompletedWithWarnings("CompletedWithWarnings"),
    _Undefined("_Undefined");

    private final String mValue;

    JobStatus(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
