/*
 * Describes one piece of equipment as deserialized by Gson. It nests body areas and two lists of
 * Exercise entries alongside text and link fields. Only equipmentId has a getter, and every other
 * field is set solely by Gson through reflection.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.List;

public class EquipmentDetail {
	@com.google.gson.annotations.SerializedName("equipmentId")
	protected String equipmentId;
	/**
	 * A numeric code held separately from the string equipmentId.
	 */
	@com.google.gson.annotations.SerializedName("code")
	protected java.lang.Integer code;
	@com.google.gson.annotations.SerializedName("name")
	protected String name;
	@com.google.gson.annotations.SerializedName("description")
	protected String description;
	@com.google.gson.annotations.SerializedName("pictureUrl")
	protected String pictureUrl;
	@com.google.gson.annotations.SerializedName("eqType")
	protected com.solnotor.mywellness.data.workout.ExerciseType eqType;
	@com.google.gson.annotations.SerializedName("bodyParts")
	protected List<BodyArea> bodyParts;
	@com.google.gson.annotations.SerializedName("promotionalVideo")
	protected String promotionalVideo;
	@com.google.gson.annotations.SerializedName("shopUrl")
	protected String shopUrl;
	@com.google.gson.annotations.SerializedName("settingsVideoUrl")
	protected String settingsVideoUrl;
	/**
	 * routines and guideMe share the Exercise element type and differ only by their JSON key.
	 */
	@com.google.gson.annotations.SerializedName("routines")
	protected List<Exercise> routines;
	@com.google.gson.annotations.SerializedName("guideMe")
	protected List<Exercise> guideMe;
	public String getEquipmentId() {
	return this.equipmentId;
	}
}
