/*
 * Carries a prescribed ActivityEntry together with its position, ids, flags and token, and
 * serializes them into one JSON body through chained setters. createTgsBuffer has no setter, so it
 * appears only if package or subclass code assigns it.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.workout.model2.ActivityEntry;

public class PrescribedActivityRequest {

    public PrescribedActivityRequest() {}


    @SerializedName("createTgsBuffer")
    protected Boolean createTgsBuffer;

    @SerializedName("idCr")
    protected Integer idCr;

    public PrescribedActivityRequest setIdCr(Integer idCr) {
        this.idCr = idCr;
        return this;
    }

    @SerializedName("isAdded")
    protected Boolean isAdded;

    /**
     * The setter drops the "is" prefix, but the field and its JSON key keep it, so the body
     * contains isAdded.
     */
    public PrescribedActivityRequest setAdded(Boolean isAdded) {
        this.isAdded = isAdded;
        return this;
    }


    @SerializedName("newPrescribedPhysicalActivity")
    protected ActivityEntry newPrescribedPhysicalActivity;

    /**
     * Default Gson serializes the entry in full as a nested object under
     * newPrescribedPhysicalActivity.
     */
    public PrescribedActivityRequest setNewPrescribedPhysicalActivity(ActivityEntry newPrescribedPhysicalActivity) {
        this.newPrescribedPhysicalActivity = newPrescribedPhysicalActivity;
        return this;
    }

    @SerializedName("position")
    protected Integer position;

    public PrescribedActivityRequest setPosition(Integer position) {
        this.position = position;
        return this;
    }

    @SerializedName("token")
    protected String token;

    public PrescribedActivityRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }


    @SerializedName("partitionDate")
    protected Integer partitionDate;

    public PrescribedActivityRequest setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    @SerializedName("isDone")
    protected Boolean isDone;

    /**
     * Follows the same pattern as setAdded and writes the isDone key. Null leaves the key out
     * entirely instead of sending false.
     */
    public PrescribedActivityRequest setDone(Boolean isDone) {
        this.isDone = isDone;
        return this;
    }
}
