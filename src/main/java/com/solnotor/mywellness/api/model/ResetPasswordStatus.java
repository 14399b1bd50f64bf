/*
 * Has a single constant, so any non-null value is ResetPasswordRequestSent.
 */
package com.solnotor.mywellness.api.model;

/**
 * Outcome of a request for a new password.
 */
public enum ResetPasswordStatus {
    ResetPasswordRequestSent
}
