/*
 * Enumerates the winnerType values of Challenge and ChallengeSummary; each constant's text equals
 * its name, so long names such as TheFirstWhoReachesTheGoal come back unchanged from toString().
 */
package com.solnotor.mywellness.challenge.model;

public enum WinnerType {
    TheFirstWhoReachesTheGoal("TheFirstWhoReachesTheGoal"),
    AllThoseWhoReachTheGoal("AllThoseWhoReachTheGoal"),
    WhoReachesTheHighestNumber("WhoReachesTheHighestNumber"),
    _Undefined("_Undefined");

    private final String mValue;

    private WinnerType(String mValue) {
        this.mValue = mValue;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
