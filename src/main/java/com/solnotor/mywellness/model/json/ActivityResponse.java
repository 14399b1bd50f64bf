/*
 * Turns a JSON reply into an ApiResponse whose type argument is fixed to DayRange. Fixing it in
 * this subclass lets Gson resolve that argument when it fills the inherited fields.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.DayRange;

import java.util.Date;

/**
 * Implementation of the ApiResponse with DayRange
 */

public class ActivityResponse extends ApiResponse<DayRange> {
   public static ActivityResponse fromJson(String json,
                                           JsonDeserializer<Date> adapter) {
      GsonBuilder builder = new GsonBuilder();
      // Every Date in the reply, at any depth, is read through the caller's deserializer.
      builder.registerTypeAdapter(Date.class, adapter);

      return builder.create().fromJson(json, ActivityResponse.class);
   }
}
