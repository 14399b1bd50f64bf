/*
 * Packs a list of TrackedMovement records, the DataSource that produced them and a token into one
 * JSON body. The body is built with chained setters and serialized by default Gson.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.workout.model2.TrackedMovement;
import com.solnotor.mywellness.workout.model2.DataSource;

import java.util.List;

public class TrackerMovementRequest {

    public TrackerMovementRequest() {}


    @SerializedName("token")
    protected String token;

    public TrackerMovementRequest setToken(String token) {
        this.token = token;
        return this;
    }

    @SerializedName("trackedMovement")
    protected List<TrackedMovement> trackedMovement;

    /**
     * Each element is serialized as a nested object in list order. The list reference is kept, so
     * later changes to the list show up in toJson.
     */
    public TrackerMovementRequest setTrackedMovement(List<TrackedMovement> trackedMovement) {
        this.trackedMovement = trackedMovement;
        return this;
    }

    @SerializedName("trackerType")
    protected DataSource trackerType;

    /**
     * Written under the trackerType key; null omits the key.
     */
    public TrackerMovementRequest setTrackerType(DataSource trackerType) {
        this.trackerType = trackerType;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
