/*
 * Parses a response string into this envelope, with EquipmentTagsResponse as its payload type.
 * Every call builds its own Gson.
 */
package com.solnotor.mywellness.api.service.session;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.EquipmentTagsResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Typed API response whose payload is EquipmentTagsResponse.
 */
public class EquipmentTagsApiResponse extends ApiResponse<EquipmentTagsResponse> {

  /**
   * Builds a fresh Gson for each call with dateAdapter bound to Date.class. Every Date in the
   * payload therefore goes through that adapter, so its format must match the server's.
   */
  public static EquipmentTagsApiResponse fromJson(String value, JsonDeserializer<Date> dateAdapter) {
    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapter(Date.class, dateAdapter);
    // Empty input returns null and malformed JSON throws JsonSyntaxException. Any type-parameter
    // field resolves to EquipmentTagsResponse.
    return builder.create().fromJson(value, EquipmentTagsApiResponse.class);
  }
}
