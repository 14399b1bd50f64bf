/*
 * Builds the JSON body that carries only a token: set it with the chainable setter, then call
 * toJson. Each call serializes with a new default Gson, so a later setToken is reflected in the
 * next output.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Token wrapper
 */
public class TrainingTokenRequest {
   /**
    * The key stays "token" whatever the field is called. A null token is left out of the JSON
    * entirely.
    */
   @SerializedName("token")
   protected String token;

   public TrainingTokenRequest setToken(String token) {
      this.token = token;

      return this;
   }

   public TrainingTokenRequest(){

   }

   /**
    * This produces either an object with only "token" or "{}" when the token was never set.
    */
   public String toJson() {
      return new Gson().toJson(this);
   }
}
