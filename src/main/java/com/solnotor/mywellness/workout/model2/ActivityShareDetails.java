/*
 * Holds the share details of a performed activity as a Gson-mapped object, with each field filled
 * from the JSON key named in its SerializedName annotation. There are no setters, so values arrive
 * only through reflection during deserialization. A key absent from the JSON leaves its field
 * null, including the boxed Boolean and Integer fields. Only five of the eighteen fields have
 * getters.
 */
package com.solnotor.mywellness.workout.model2;

public class ActivityShareDetails {
	@com.google.gson.annotations.SerializedName("performedPhysicalActivityId")
	protected String performedPhysicalActivityId;
	@com.google.gson.annotations.SerializedName("saveResult")
	protected java.lang.Boolean saveResult;
	@com.google.gson.annotations.SerializedName("facilityLogo")
	protected String facilityLogo;
	@com.google.gson.annotations.SerializedName("facebookLogoUrl")
	protected String facebookLogoUrl;
	@com.google.gson.annotations.SerializedName("facilityFbDescription")
	protected String facilityFbDescription;
	@com.google.gson.annotations.SerializedName("facilityWebSite")
	protected String facilityWebSite;
	@com.google.gson.annotations.SerializedName("facilityName")
	protected String facilityName;
	@com.google.gson.annotations.SerializedName("userComment")
	protected String userComment;
	@com.google.gson.annotations.SerializedName("multimediaUrl")
	protected String multimediaUrl;
	@com.google.gson.annotations.SerializedName("activityName")
	protected String activityName;
	@com.google.gson.annotations.SerializedName("move")
	protected java.lang.Integer move;
	@com.google.gson.annotations.SerializedName("calories")
	protected java.lang.Integer calories;
	@com.google.gson.annotations.SerializedName("postMessage")
	protected String postMessage;
	@com.google.gson.annotations.SerializedName("logBookMessage")
	protected String logBookMessage;
	@com.google.gson.annotations.SerializedName("imageExt")
	protected String imageExt;
	@com.google.gson.annotations.SerializedName("imageMaxWidth")
	protected java.lang.Integer imageMaxWidth;
	@com.google.gson.annotations.SerializedName("imageMaxHeight")
	protected java.lang.Integer imageMaxHeight;
	@com.google.gson.annotations.SerializedName("imageStorageUrl")
	protected String imageStorageUrl;
	public String getActivityName() {
	return this.activityName;
	}
	public java.lang.Integer getCalories() {
	return this.calories;
	}
	public java.lang.Integer getMove() {
	return this.move;
	}
	public String getPerformedPhysicalActivityId() {
	return this.performedPhysicalActivityId;
	}
	public java.lang.Boolean getSaveResult() {
	// Returns null rather than false when the key was absent, so test with Boolean.TRUE.equals
	// before branching.
	return this.saveResult;
	}
}
