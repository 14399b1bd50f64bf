/*
 * Parses a JSON body into an ApiResponse carrying a TrainingProgramSession, reading dates through
 * a caller-supplied deserializer, and can write itself back to JSON.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.TrainingProgramSession;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserTrainingProgramSession extends ApiResponse<TrainingProgramSession> {
    public static DateJsonParserTrainingProgramSession fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserTrainingProgramSession.class);
    }

    /**
     * Serializes with a plain Gson, so Date fields are written in Gson's default format rather
     * than through any custom adapter, and null fields are left out.
     */
    public String toJson(){
        return new Gson().toJson(this);

    }
}
