/*
 * Holds one visit as Gson reads it: the facility id, a second facility id (chainFacilityId), the
 * facility name, and the check-in and check-out times. Each field has a getter and a setter that
 * returns this, so records can be built by chaining.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

/**
 * One visit of the user to a facility.
 */
public class VisitRecord {

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("chainFacilityId")
    protected String chainFacilityId;

    @SerializedName("facilityName")
    protected String facilityName;

    @SerializedName("checkInDate")
    protected Date checkInDate;

    /**
     * Null when the JSON carries no checkOutDate, so code that computes a duration from the two
     * dates must check it first.
     */
    @SerializedName("checkOutDate")
    protected Date checkOutDate;

    /**
     * A boxed Integer, not a Date, so the Date handling used for the two dates above does not
     * parse it.
     */
    @SerializedName("partitionDate")
    protected Integer partitionDate;

    public String getFacilityId() {
        return facilityId;
    }

    public VisitRecord setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public String getChainFacilityId() {
        return chainFacilityId;
    }

    public VisitRecord setChainFacilityId(String chainFacilityId) {
        this.chainFacilityId = chainFacilityId;
        return this;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public VisitRecord setFacilityName(String facilityName) {
        this.facilityName = facilityName;
        return this;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public VisitRecord setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
        return this;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    public VisitRecord setCheckOutDate(Date checkOutDate) {
        this.checkOutDate = checkOutDate;
        return this;
    }

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public VisitRecord setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }
}
