/*
 * Decodes JSON into an ApiResponse holding a UserTrainingProgramHolder, with Date values inside
 * the holder and the wrapper parsed by the given deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.UserTrainingProgramHolder;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserUserTrainingProgramHolder extends ApiResponse<UserTrainingProgramHolder> {
    public static DateJsonParserUserTrainingProgramHolder fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Fields missing from the JSON keep their Java default values, such as null or 0, since
        // Gson leaves them untouched.
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserUserTrainingProgramHolder.class);
    }
}
