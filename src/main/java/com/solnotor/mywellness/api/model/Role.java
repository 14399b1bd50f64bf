/*
 * Has a single constant, so any non-null Role is Coach.
 */
package com.solnotor.mywellness.api.model;

/**
 * Role of a staff member.
 */
public enum Role {
    Coach
}
