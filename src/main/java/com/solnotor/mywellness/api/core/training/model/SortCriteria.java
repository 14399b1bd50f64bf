package com.solnotor.mywellness.api.core.training.model;

/**
 * The sort criterion of a body-part search filter.
 * The requests carry it as an optional field that nothing sets, so it is sent as absent.
 */
public enum SortCriteria {
}
