/*
 * Names the states a challenge or challenge summary can report in statusType, each constant's text
 * equal to its name.
 */
package com.solnotor.mywellness.challenge.model;

public enum ChallengeStatus {
    OnGoing("OnGoing"),
    Closed("Closed"),
    Closing("Closing"),
    Waiting("Waiting"),
    _Undefined("_Undefined");

    private final String mValue;

    private ChallengeStatus(String mValue) {
        this.mValue = mValue;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
