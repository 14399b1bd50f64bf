/*
 * Maps a JSON reply onto an ApiResponse of ExerciseList with a caller-supplied Date deserializer,
 * and offers toJson for writing the object back.
 */
package com.solnotor.mywellness.api.response.read;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.ExerciseList;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class ExerciseListResponse extends ApiResponse<ExerciseList> {
    public static ExerciseListResponse fromJson(String response, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = builder.create();
        return gson.fromJson(response, ExerciseListResponse.class);
    }


    /**
     * Output uses Gson defaults rather than the deserializer, so null fields are dropped and Dates
     * take Gson's default text form.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
