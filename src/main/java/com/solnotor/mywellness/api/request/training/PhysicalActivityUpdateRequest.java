/*
 * Describes an update to a physical activity, carrying ids, a fill flag and several typed options,
 * and serializes it to JSON. Only facilityId, fillPerformed, physicalActivityId and token have
 * setters. The fields addInGroup, executionMode, expertise, extData and targetType stay null, and
 * so absent from the toJson output, unless package or subclass code assigns them.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExperienceLevel;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;

import java.util.Map;

public class PhysicalActivityUpdateRequest {

    public PhysicalActivityUpdateRequest() {}


    @SerializedName("addInGroup")
    protected Boolean addInGroup;

    /**
     * This is a Double, so an assigned value serializes as a JSON number such as 1.0 rather than
     * as an integer literal.
     */
    @SerializedName("executionMode")
    protected Double executionMode;

    @SerializedName("expertise")
    protected ExperienceLevel expertise;

    @SerializedName("extData")
    protected Map<String, String> extData;

    @SerializedName("facilityId")
    protected String facilityId;

    public PhysicalActivityUpdateRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    @SerializedName("fillPerformed")
    protected Boolean fillPerformed;

    /**
     * Null drops fillPerformed from the body; only an explicit true or false is sent.
     */
    public PhysicalActivityUpdateRequest setFillPerformed(Boolean fillPerformed) {
        this.fillPerformed = fillPerformed;
        return this;
    }

    @SerializedName("physicalActivityId")
    protected String physicalActivityId;

    public PhysicalActivityUpdateRequest setPhysicalActivityId(String physicalActivityId) {
        this.physicalActivityId = physicalActivityId;
        return this;
    }

    @SerializedName("targetType")
    protected WorkoutMetricType targetType;

    @SerializedName("token")
    protected String token;

    public PhysicalActivityUpdateRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
