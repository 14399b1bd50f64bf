/*
 * Holds the data of one performed activity and turns it into a JSON request body through Gson. A
 * caller creates an instance, chains the setters it needs (each returns the same object) and ends
 * with toJson. Eight of the eighteen fields have setters. The others stay null unless code in this
 * package or a subclass assigns them, and the default Gson used here leaves null fields out of the
 * output.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.workout.model2.SampleSeries;
import com.solnotor.mywellness.workout.model2.HeartRateZone;
import com.solnotor.mywellness.data.workout.TrackPoint;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Request body describing a performed activity
 */
public class ActivitySaveRequest {
   @SerializedName("activityName")
   protected String activityName;

   /**
    * Kept as plain text, unlike performedDate, which is a Date.
    */
   @SerializedName("date")
   protected String date;

   @SerializedName("extData")
   protected Map<String, String> extData;

   @SerializedName("hrSamples")
   protected SampleSeries hrSamples;

   @SerializedName("hrZones")
   protected List<HeartRateZone> hrZones;

   @SerializedName("laps")
   protected List<Object> laps;

   @SerializedName("multimediaResourceUrl")
   protected String multimediaResourceUrl;

   @SerializedName("path")
   protected List<TrackPoint> path;

   /**
    * Written by the plain Gson in toJson, so no custom Date adapter applies to it and Gson's
    * default Date format is used.
    */
   @SerializedName("performedDate")
   protected Date performedDate;

   @SerializedName("performedPhysicalActivityId")
   protected String performedPhysicalActivityId;

   @SerializedName("physicalActivityId")
   protected String physicalActivityId;

   @SerializedName("physicalProperties")
   protected List<PropertyMeasurement> physicalProperties;

   @SerializedName("polyline")
   protected String polyline;

   @SerializedName("powerZones")
   protected List<Object> powerZones;

   @SerializedName("timeZoneId")
   protected String timeZoneId;

   @SerializedName("token")
   protected String token;

   @SerializedName("userComment")
   protected String userComment;

   /**
    * Gson writes this list as a JSON array of numbers, one element per byte.
    */
   @SerializedName("zippedHr")
   protected List<Byte> zippedHr;

   public ActivitySaveRequest setActivityName(String activityName) {
      this.activityName = activityName;

      return this;
   }

   public ActivitySaveRequest setExtData(Map<String, String> extData) {
      this.extData = extData;

      return this;
   }

   public ActivitySaveRequest setHrSamples(SampleSeries hrSamples) {
      this.hrSamples = hrSamples;

      return this;
   }

   /**
    * Keeps a reference to the caller's list rather than a copy, so later changes to that list
    * appear in the next toJson output.
    */
   public ActivitySaveRequest setPath(List<TrackPoint> path) {
      this.path = path;

      return this;
   }

   public ActivitySaveRequest setPerformedDate(Date performedDate) {
      this.performedDate = performedDate;

      return this;
   }

   public ActivitySaveRequest setPhysicalActivityId(String physicalActivityId) {
      this.physicalActivityId = physicalActivityId;

      return this;
   }

   public ActivitySaveRequest setPhysicalProperties(List<PropertyMeasurement> physicalProperties) {
      this.physicalProperties = physicalProperties;

      return this;
   }

   public ActivitySaveRequest setToken(String token) {
      this.token = token;

      return this;
   }

   public ActivitySaveRequest() {}

   /**
    * Builds a new Gson on each call and serializes the fields as they are at that moment, using
    * the SerializedName values as JSON keys.
    */
   public String toJson() {
      return new Gson().toJson(this);
   }
}
