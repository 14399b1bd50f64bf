/*
 * Carries a summary of a physical activity deserialized by Gson, with two fields typed by enums of
 * this package. Getters expose four of the seven fields. performedDate, mets and
 * trackingActivityType are filled by Gson but have no accessor.
 */
package com.solnotor.mywellness.workout.model2;

public class ActivitySummary {
	@com.google.gson.annotations.SerializedName("physicalActivityId")
	protected String physicalActivityId;
	@com.google.gson.annotations.SerializedName("name")
	protected String name;
	@com.google.gson.annotations.SerializedName("trackingActivityType")
	protected TrackingActivityType trackingActivityType;
	@com.google.gson.annotations.SerializedName("activityCategory")
	protected ActivityCategory activityCategory;
	@com.google.gson.annotations.SerializedName("performedDate")
	protected java.util.Date performedDate;
	@com.google.gson.annotations.SerializedName("thumbPictureUrl")
	protected String thumbPictureUrl;
	@com.google.gson.annotations.SerializedName("mets")
	protected java.lang.Double mets;
	public ActivityCategory getActivityCategory() {
	return this.activityCategory;
	}
	public String getName() {
	return this.name;
	}
	public String getPhysicalActivityId() {
	return this.physicalActivityId;
	}
	public String getThumbPictureUrl() {
	return this.thumbPictureUrl;
	}
}
