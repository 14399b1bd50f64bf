/*
 * Parses a response string into this envelope, with SyncInfo as its payload type, in a single
 * static call.
 */
package com.solnotor.mywellness.api.service.session;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.SyncInfo;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Same parsing pattern as SessionResponse, but the payload is SyncInfo.
 */
public class SyncInfoResponse extends ApiResponse<SyncInfo> {

  /**
   * A new builder is made on every call. Each parse uses only the adapter passed in, with no
   * shared state between calls.
   */
  public static SyncInfoResponse fromJson(String value, JsonDeserializer<Date> dateAdapter) {
    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapter(Date.class, dateAdapter);
    // Empty input returns null and malformed JSON throws JsonSyntaxException. Any type-parameter
    // field resolves to SyncInfo.
    return builder.create().fromJson(value, SyncInfoResponse.class);
  }
}
