/*
 * Two email check outcomes plus _Undefined; toString yields the constant's own name, so valueOf
 * can map that text back to the constant.
 */
package com.solnotor.mywellness.api.model;

public enum EmailCheckResult {
    EmailAlreadyUsed("EmailAlreadyUsed"),
    EmailNotUsed("EmailNotUsed"),
    _Undefined("_Undefined");

    private final String mValue;

    EmailCheckResult(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
