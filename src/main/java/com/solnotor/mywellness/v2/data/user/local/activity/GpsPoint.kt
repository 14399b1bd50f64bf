/*
 * Holds one timestamped GPS sample with position, altitude and distance, optionally tied to an
 * activity id.
 */
package com.solnotor.mywellness.v2.data.user.local.activity

import java.util.UUID

data class GpsPoint(
	val id: String = UUID.randomUUID().toString(),
	val activityId: String? = null,
	val timestamp: Long = 0,
	val latitude: Double = 0.0,
	val longitude: Double = 0.0,
	val altitude: Double = 0.0,
	val distance: Double = 0.0
) {
	override fun toString(): String {
		return "GpsPoint(id=$id, activityId=$activityId, timestamp=$timestamp, latitude=$latitude, longitude=$longitude, altitude=$altitude, distance=$distance)"
	}
}
