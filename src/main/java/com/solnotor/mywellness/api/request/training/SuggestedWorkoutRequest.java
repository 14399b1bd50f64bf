/*
 * Builds the JSON body that pairs a token with a facility id. Callers set either value or both
 * through the chainable setters and then call toJson. When both are set, the body holds the keys
 * facilityId and token. Because toJson serializes at call time, a setter called after toJson
 * changes only the next output.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Token wrapper that also includes a facilityId
 */
public class SuggestedWorkoutRequest {
   /**
    * Both keys are optional on output. Any field still null is dropped from the serialized object
    * rather than sent as null.
    */
   @SerializedName("facilityId")
   protected String facilityId;

   @SerializedName("token")
   protected String token;

   public SuggestedWorkoutRequest setFacilityId(String facilityId) {
      this.facilityId = facilityId;

      return this;
   }

   public SuggestedWorkoutRequest setToken(String token) {
      this.token = token;

      return this;
   }

   public SuggestedWorkoutRequest(){}

   /**
    * A fresh default Gson serializes the current field values each time this is called.
    */
   public String toJson() {
      return new Gson().toJson(this);
   }
}
