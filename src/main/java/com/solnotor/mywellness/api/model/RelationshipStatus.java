/*
 * Declares no constants, so a field of this type can only hold null.
 */
package com.solnotor.mywellness.api.model;

/**
 * Relationship of the user with a facility, sent when joining it.
 */
public enum RelationshipStatus {
    ;
}
