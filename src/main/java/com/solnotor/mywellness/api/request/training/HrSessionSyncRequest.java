/*
 * Carries heart-rate samples and session identifiers to be sent as a JSON body. A caller builds it
 * with the chained setters and then calls toJson. The properties field has no setter here, so it
 * stays null and is left out of the output unless package or subclass code sets it.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.workout.model2.TimestampedHeartRateSample;
import com.solnotor.mywellness.data.workout.PropertyValue;

import java.util.List;

/**
 * Request body carrying heart-rate samples and session properties
 */
public class HrSessionSyncRequest {
   /**
    * A boxed Boolean: null drops the key from the JSON, while false writes it explicitly.
    */
   @SerializedName("createHRSession")
   protected Boolean createHRSession;

   @SerializedName("hrSamples")
   protected List<TimestampedHeartRateSample> hrSamples;

   @SerializedName("idCr")
   protected Integer idCr;

   /**
    * An Integer, not a Date, so Gson writes it as a bare number.
    */
   @SerializedName("partitionDate")
   protected Integer partitionDate;

   @SerializedName("properties")
   protected List<PropertyValue> properties;

   @SerializedName("token")
   protected String token;

   public HrSessionSyncRequest setCreateHRSession(Boolean createHRSession) {
      this.createHRSession = createHRSession;

      return this;
   }

   public HrSessionSyncRequest(){}

   public HrSessionSyncRequest setHrSamples(List<TimestampedHeartRateSample> hrSamples) {
      this.hrSamples = hrSamples;

      return this;
   }

   public HrSessionSyncRequest setIdCr(Integer idCr) {
      this.idCr = idCr;

      return this;
   }

   public HrSessionSyncRequest setPartitionDate(Integer partitionDate) {
      this.partitionDate = partitionDate;

      return this;
   }

   public HrSessionSyncRequest setToken(String token) {
      this.token = token;

      return this;
   }

   /**
    * Creates a fresh Gson per call; the JSON keys come from the SerializedName annotations.
    */
   public String toJson() {
      return new Gson().toJson(this);
   }
}
