/*
 * Enumerates Individual and Team participation for the participantsType fields; each constant's
 * text equals its name.
 */
package com.solnotor.mywellness.challenge.model;

public enum ParticipantsType {
    Individual("Individual"),
    Team("Team"),
    _Undefined("_Undefined");

    private final String mValue;

    private ParticipantsType(String mValue) {
        this.mValue = mValue;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
