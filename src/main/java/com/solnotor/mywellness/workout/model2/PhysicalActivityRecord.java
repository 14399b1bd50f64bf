/*
 * Builds an activity record through setters that each assign one field and return this, so calls
 * can chain. stepPhysicalProperties is a nested list of PropertyMeasurement. It has no setter, and
 * neither do userComment or multimediaResourceUrl, so those three are filled only through Gson.
 */
package com.solnotor.mywellness.workout.model2;

import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import java.util.List;

public class PhysicalActivityRecord {
	

	@com.google.gson.annotations.SerializedName("physicalActivityId")
	protected String physicalActivityId;
	@com.google.gson.annotations.SerializedName("performedDate")
	protected java.util.Date performedDate;
	@com.google.gson.annotations.SerializedName("physicalProperties")
	protected List<PropertyMeasurement> physicalProperties;
	@com.google.gson.annotations.SerializedName("stepPhysicalProperties")
	protected List<List<PropertyMeasurement>> stepPhysicalProperties;
	@com.google.gson.annotations.SerializedName("extData")
	protected java.util.Map<String,String> extData;
	@com.google.gson.annotations.SerializedName("activityName")
	protected String activityName;
	@com.google.gson.annotations.SerializedName("userComment")
	protected String userComment;
	@com.google.gson.annotations.SerializedName("multimediaResourceUrl")
	protected String multimediaResourceUrl;
	public PhysicalActivityRecord setActivityName(String value) {
		this.activityName = value;
		return this;
	}
	/**
	 * Stores the map reference itself, so later changes to the caller's map show up in this
	 * record.
	 */
	public PhysicalActivityRecord setExtData(java.util.Map<String,String> value) {
		this.extData = value;
		return this;
	}
	/**
	 * java.util.Date is mutable and kept by reference. The text Gson writes for it depends on the
	 * date settings of the Gson instance used.
	 */
	public PhysicalActivityRecord setPerformedDate(java.util.Date value) {
		this.performedDate = value;
		return this;
	}
	public PhysicalActivityRecord setPhysicalActivityId(String value) {
		this.physicalActivityId = value;
		return this;
	}
	/**
	 * Keeps the caller's list object, not a copy, so later additions to that list appear here.
	 */
	public PhysicalActivityRecord setPhysicalProperties(List<PropertyMeasurement> value) {
		this.physicalProperties = value;
		return this;
	}
}
