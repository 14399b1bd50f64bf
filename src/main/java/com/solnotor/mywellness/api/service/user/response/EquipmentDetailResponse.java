/*
 * Parses a response string into this envelope, with EquipmentDetail as its payload type. Each call
 * builds its own Gson.
 */
package com.solnotor.mywellness.api.service.user.response;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.EquipmentDetail;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * API response carrying an EquipmentDetail payload.
 */
public class EquipmentDetailResponse extends ApiResponse<EquipmentDetail> {

  /**
   * The adapter must be registered before create(), since a built Gson cannot take more adapters.
   */
  public static EquipmentDetailResponse fromJson(String value, JsonDeserializer<Date> dateAdapter) {
    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapter(Date.class, dateAdapter);
    // Empty input returns null and malformed JSON throws JsonSyntaxException.
    return builder.create().fromJson(value, EquipmentDetailResponse.class);
  }

}
