/*
 * Extends UserDetails with the list of facilities read from the JSON key facilities; the list is
 * null when that key is absent.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's details together with the facilities the user belongs to.
 */
public class FullUserProfile extends UserDetails {

    @SerializedName("facilities")
    protected List<Facility> facilities;

    public List<Facility> getFacilities() {
        return facilities;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public FullUserProfile setFacilities(List<Facility> facilities) {
        this.facilities = facilities;
        return this;
    }
}
