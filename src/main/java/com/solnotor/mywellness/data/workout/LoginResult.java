/*
 * Three plain constants with no fields; toString gives each constant's name.
 */
package com.solnotor.mywellness.data.workout;

/**
 * Outcome of a sign-in.
 */
public enum LoginResult {
    Success,
    SuccessButMustAcceptPolicy,
    AccountIsMinorNotConfirmed
}
