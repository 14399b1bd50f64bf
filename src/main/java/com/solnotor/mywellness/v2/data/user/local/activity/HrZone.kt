/*
 * Describes one heart-rate zone of an activity: name, color, bounds and seconds spent in it; only
 * color and lowerBound are mutable.
 */
package com.solnotor.mywellness.v2.data.user.local.activity

import java.util.UUID

data class HrZone(
	val id: String = UUID.randomUUID().toString(),
	val activityId: String? = null,
	val secondsInZone: Double,
	val name: String,
	var color: String,
	val upperBound: Double,
	var lowerBound: Double
) {
	override fun toString(): String {
		return "HrZone(id=$id, activityId=$activityId, secondsInZone=$secondsInZone, name=$name, color=$color, upperBound=$upperBound, lowerBound=$lowerBound)"
	}
}
