/*
 * Pairs a raw value with name and unit codes kept as strings, which are parsed into enums on every
 * read.
 */
package com.solnotor.mywellness.v2.data.user.local.physicalproperty

import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.data.workout.WorkoutMetricType

data class GenericPhysicalProperty(
	private val name: String,
	val value: Double,
	private val um: String
){
	/**
	 * Enum valueOf throws IllegalArgumentException when um matches no UnitOfMeasure constant.
	 */
	val unitOfMeasure: UnitOfMeasure
		get() = UnitOfMeasure.valueOf(um)

	val physicalProperty: WorkoutMetricType
		get() = WorkoutMetricType.valueOf(name)

	override fun toString(): String {
		return "GenericPhysicalProperty(name=$name, value=$value, um=$um)"
	}
}
