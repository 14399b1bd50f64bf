/*
 * Holds one heart-rate reading with its index, optionally tied to an activity id; heartRate and
 * index have no defaults.
 */
package com.solnotor.mywellness.v2.data.user.local.activity

import java.util.UUID

data class HrPoint(
	val id: String = UUID.randomUUID().toString(),
	val activityId: String? = null,
	val heartRate: Int,
	val index: Int
) {
	override fun toString(): String {
		return "HrPoint(id=$id, activityId=$activityId, heartRate=$heartRate, index=$index)"
	}
}
