/*
 * Summarises one outdoor activity: its id, name, date performed, a list of display-ready physical
 * properties and whether it was cycling.
 */
package com.solnotor.mywellness.v2.data.user.local.activity

import com.solnotor.mywellness.v2.data.user.local.physicalproperty.DisplayPhysicalProperty
import java.util.Date

data class OutdoorActivity(
	val id: String,
	val name: String,
	val performedDate: Date,
	val physicalProperty: List<DisplayPhysicalProperty>,
	val cyclingActivity: Boolean
) {
	override fun toString(): String {
		return "OutdoorActivity(id=$id, name=$name, performedDate=$performedDate, physicalProperty=$physicalProperty, cyclingActivity=$cyclingActivity)"
	}
}
