/*
 * Builds the JSON body for starting a workout from a workout id, a start Date and a token.
 * facilityId has no setter and is omitted while null.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class WorkoutStartRequest {

    public WorkoutStartRequest() {}


    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("startedOn")
    protected Date startedOn;

    /**
     * The Date is stored by reference and formatted by Gson's default Date handling when toJson
     * runs.
     */
    public WorkoutStartRequest setStartedOn(Date startedOn) {
        this.startedOn = startedOn;
        return this;
    }

    @SerializedName("token")
    protected String token;

    public WorkoutStartRequest setToken(String token) {
        this.token = token;
        return this;
    }


    @SerializedName("workoutId")
    protected String workoutId;

    public WorkoutStartRequest setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
