/*
 * Lightweight equipment entry as Gson reads it from JSON, used as the element type of
 * EquipmentPage. Its flags are boxed Booleans, so each can be true, false or null, and unboxing
 * one directly throws on a missing key. Eleven of the thirteen fields have getters. isBeta and
 * hasEndUserWorkouts have none.
 */
package com.solnotor.mywellness.workout.model2;

public class EquipmentSummary {
	@com.google.gson.annotations.SerializedName("id")
	protected String id;
	/**
	 * Gson binds this field to the key nAttr exactly, case included.
	 */
	@com.google.gson.annotations.SerializedName("nAttr")
	protected java.lang.Integer nAttr;
	@com.google.gson.annotations.SerializedName("addWithUsingQr")
	protected java.lang.Boolean addWithUsingQr;
	@com.google.gson.annotations.SerializedName("equipmentLabel")
	protected java.lang.Integer equipmentLabel;
	/**
	 * The field is named usageType but typed UsageContext, and the JSON key follows the field
	 * name.
	 */
	@com.google.gson.annotations.SerializedName("usageType")
	protected com.solnotor.mywellness.data.workout.UsageContext usageType;
	@com.google.gson.annotations.SerializedName("equipmentTypeName")
	protected String equipmentTypeName;
	@com.google.gson.annotations.SerializedName("name")
	protected String name;
	@com.google.gson.annotations.SerializedName("pictureThumbUrl")
	protected String pictureThumbUrl;
	@com.google.gson.annotations.SerializedName("pictureUrl")
	protected String pictureUrl;
	@com.google.gson.annotations.SerializedName("isInFacility")
	protected java.lang.Boolean isInFacility;
	@com.google.gson.annotations.SerializedName("isBeta")
	protected java.lang.Boolean isBeta;
	@com.google.gson.annotations.SerializedName("hasEndUserWorkouts")
	protected java.lang.Boolean hasEndUserWorkouts;
	@com.google.gson.annotations.SerializedName("isCardio")
	protected java.lang.Boolean isCardio;
	public java.lang.Boolean getAddWithUsingQr() {
	return this.addWithUsingQr;
	}
	public java.lang.Integer getEquipmentLabel() {
	return this.equipmentLabel;
	}
	public String getEquipmentTypeName() {
	return this.equipmentTypeName;
	}
	public String getId() {
	return this.id;
	}
	public java.lang.Boolean getIsCardio() {
	// The getter keeps the is prefix of the field, so the method is getIsCardio and not isCardio,
	// and bean-style tools see the property as isCardio.
	return this.isCardio;
	}
	public java.lang.Boolean getIsInFacility() {
	return this.isInFacility;
	}
	public java.lang.Integer getNAttr() {
	return this.nAttr;
	}
	public String getName() {
	return this.name;
	}
	public String getPictureThumbUrl() {
	return this.pictureThumbUrl;
	}
	public String getPictureUrl() {
	return this.pictureUrl;
	}
	public com.solnotor.mywellness.data.workout.UsageContext getUsageType() {
	return this.usageType;
	}
}
