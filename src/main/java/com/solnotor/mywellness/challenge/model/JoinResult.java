/*
 * Enumerates join outcome values; each constant stores text identical to its name, so
 * JoinResult.Joined.toString() gives "Joined".
 */
package com.solnotor.mywellness.challenge.model;

public enum JoinResult {
    JoinParametersNotValid("JoinParametersNotValid"),
    AlreadyJoined("AlreadyJoined"),
    Joined("Joined"),
    MaxTeamParticipantsExceed("MaxTeamParticipantsExceed"),
    _Undefined("_Undefined");

    private final String mValue;

    private JoinResult(String mValue) {
        this.mValue = mValue;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
