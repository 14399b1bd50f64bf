/*
 * Gathers the identifiers, position and ActivityExecution payload for one physical activity in a
 * workout session and serializes them into a single JSON body. Each setter assigns one field and
 * returns this, so a request can be built in one chained expression before toJson. The setters can
 * be called in any order and at any time before serialization.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.workout.model2.ActivityExecution;

public class PhysicalActivityRequest {

    public PhysicalActivityRequest() {}


    @SerializedName("facilityId")
    protected String facilityId;

    public PhysicalActivityRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    @SerializedName("physicalActivityData")
    protected ActivityExecution physicalActivityData;

    /**
     * The nested ActivityExecution is serialized recursively by the same default Gson, so its own
     * fields, including any Date fields it has, use default settings too.
     */
    public PhysicalActivityRequest setPhysicalActivityData(ActivityExecution physicalActivityData) {
        this.physicalActivityData = physicalActivityData;
        return this;
    }

    @SerializedName("physicalActivityId")
    protected String physicalActivityId;

    public PhysicalActivityRequest setPhysicalActivityId(String physicalActivityId) {
        this.physicalActivityId = physicalActivityId;
        return this;
    }

    @SerializedName("position")
    protected Integer position;

    /**
     * Position is a boxed Integer: null leaves position out of the JSON, while 0 is sent as 0.
     */
    public PhysicalActivityRequest setPosition(Integer position) {
        this.position = position;
        return this;
    }

    @SerializedName("token")
    protected String token;

    public PhysicalActivityRequest setToken(String token) {
        this.token = token;
        return this;
    }

    @SerializedName("workoutSessionId")
    protected String workoutSessionId;

    public PhysicalActivityRequest setWorkoutSessionId(String workoutSessionId) {
        this.workoutSessionId = workoutSessionId;
        return this;
    }

    /**
     * Creates a fresh Gson on every call. Fields with no value set, such as instanceId when
     * setInstanceId was never called, are omitted.
     */
    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }


    @SerializedName("instanceId")
    protected String instanceId;

    public PhysicalActivityRequest setInstanceId(String instanceId) {
        this.instanceId = instanceId;
        return this;
    }

    @SerializedName("partitionDate")
    protected Integer partitionDate;

    public PhysicalActivityRequest setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }
}
