package com.solnotor.mywellness.v2.data.user.local.physicalproperty

import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.data.workout.WorkoutMetricType

/**
 * Display values sit beside raw ones; the two unit getters parse strings and throw
 * IllegalArgumentException when the stored code is not an enum constant name.
 */
data class DisplayPhysicalProperty(
	val name: String,
	val value: Double,
	val physicalProperty: String,
	val displayName: String,
	val displayValue: Double,
	private val unitOfMeasure: String,
	val unitOfMeasureShortString: String
){
	// Metric type parsed from the stored physical property code
	val physicalPropertyType: WorkoutMetricType
		get() = WorkoutMetricType.valueOf(physicalProperty)

	// Unit parsed from the stored unit of measure code
	val unitOfMeasureType: UnitOfMeasure
		get() = UnitOfMeasure.valueOf(unitOfMeasure)

	/**
	 * Hand-written toString keeps the same field list a data class would print, including the
	 * private unit code.
	 */
	override fun toString(): String {
		return "DisplayPhysicalProperty(name=$name, value=$value, physicalProperty=$physicalProperty, displayName=$displayName, displayValue=$displayValue, unitOfMeasure=$unitOfMeasure, unitOfMeasureShortString=$unitOfMeasureShortString)"
	}
}
