package com.solnotor.mywellness.api.core.training.model;

/**
 * The movement category of an activity search filter.
 * The requests carry it as an optional field that nothing sets, so it is sent as absent.
 */
public enum MovementCategory {
}
