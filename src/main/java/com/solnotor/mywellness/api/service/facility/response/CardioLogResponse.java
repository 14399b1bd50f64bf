/*
 * Parses a response string into this envelope, with CardioLog as its payload type. Each call
 * builds a new Gson from a fresh builder.
 */
package com.solnotor.mywellness.api.service.facility.response;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.CardioLog;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * API response carrying a CardioLog payload.
 */
public class CardioLogResponse extends ApiResponse<CardioLog> {

  /**
   * Dates are handled by dateAdapter, registered for Date.class before create(). Building Gson
   * after that registration is what applies it.
   */
  public static CardioLogResponse fromJson(String value, JsonDeserializer<Date> dateAdapter) {
    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapter(Date.class, dateAdapter);
    // Empty input returns null and malformed JSON throws JsonSyntaxException.
    return builder.create().fromJson(value, CardioLogResponse.class);
  }
}
