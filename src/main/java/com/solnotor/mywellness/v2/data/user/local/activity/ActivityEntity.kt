/*
 * Holds one activity of the user as a plain value: identity fields, when it was done, its kind,
 * its texts, picture links and the physical properties shown with it. As a data class it gets
 * equals, hashCode and copy over all constructor fields, while toString is written by hand.
 */
package com.solnotor.mywellness.v2.data.user.local.activity

import com.solnotor.mywellness.v2.data.user.local.physicalproperty.DisplayPhysicalProperty
import java.util.Date

/**
 * Properties are the display form; performedOn is the exact time while partitionDate is a separate
 * integer key.
 */
data class ActivityEntity(
	val id: String,
	val idCr: Int?,
	val position: Int?,
	val partitionDate: Int,
	val performedOn: Date,
	val type: ActivityType,
	val name: String,
	val description: String,
	val pictureUrl: String,
	val squaredPictureUrl: String,
	val stripedPictureUrl: String,
	val physicalProperty: List<DisplayPhysicalProperty>,
	val analyticsId: String
){
	/**
	 * Constant names are part of the data: renaming one breaks any valueOf lookup of stored names,
	 * and Undefined is the fallback entry.
	 */
	enum class ActivityType {
		GpsRunning,
		GpsCycling,
		Workout,
		Exercise,
		Lifestyle,
		HRWorkout,
		SkillAthleticsClass,
		Undefined
	}

	/**
	 * Prints "Activity(" rather than the class name, so log searches should use that prefix.
	 */
	override fun toString(): String {
		// Lists every constructor field in declaration order, the same fields equals compares, and
		// physicalProperty prints through the list's own toString.
		return "Activity(id=$id, idCr=$idCr, position=$position, partitionDate=$partitionDate, performedOn=$performedOn, type=$type, name=$name, description=$description, pictureUrl=$pictureUrl, squaredPictureUrl=$squaredPictureUrl, stripedPictureUrl=$stripedPictureUrl, physicalProperty=$physicalProperty, analyticsId=$analyticsId)"
	}
}
