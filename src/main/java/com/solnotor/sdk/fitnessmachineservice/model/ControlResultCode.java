/*
 * UNDEFINED is declared first, so it has ordinal 0 and SUCCESS has ordinal 1.
 */
package com.solnotor.sdk.fitnessmachineservice.model;

/**
 * Result code of a Fitness Machine Control Point response.
 */
public enum ControlResultCode {
    UNDEFINED, SUCCESS, OP_CODE_NOT_SUPPORTED, INVALID_PARAMETER, OPERATION_FAILED
}
