/*
 * Carries a token and two identifiers, a library training program id and the assigning facility
 * id, into a JSON body through chained setters.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TrainingProgramRequest {

    public TrainingProgramRequest() {}


    @SerializedName("assignedByFacilityId")
    protected String assignedByFacilityId;

    public TrainingProgramRequest setAssignedByFacilityId(String assignedByFacilityId) {
        this.assignedByFacilityId = assignedByFacilityId;
        return this;
    }

    @SerializedName("libraryTrainingProgramId")
    protected String libraryTrainingProgramId;

    /**
     * The id is not validated. Null removes the libraryTrainingProgramId key from the output, and
     * any other string is sent unchanged.
     */
    public TrainingProgramRequest setLibraryTrainingProgramId(String libraryTrainingProgramId) {
        this.libraryTrainingProgramId = libraryTrainingProgramId;
        return this;
    }


    @SerializedName("token")
    protected String token;

    public TrainingProgramRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * A fresh default Gson is built on every call, so the output has no pretty printing and no
     * null keys.
     */
    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
