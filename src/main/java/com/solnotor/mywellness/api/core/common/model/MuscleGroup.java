package com.solnotor.mywellness.api.core.common.model;

/**
 * The muscle group of an exercise search filter.
 * The requests carry it as an optional field that nothing sets, so it is sent as absent.
 */
public enum MuscleGroup {
}
