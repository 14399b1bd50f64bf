package com.solnotor.mywellness.data.workout;

/**
 * Named by the API models; the app reads and sets none of its values.
 */
public enum AccessIdentifierType {
}
