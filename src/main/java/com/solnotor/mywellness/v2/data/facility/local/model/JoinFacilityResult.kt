/*
 * The outcome of joining a facility, and whether a workout is already open.
 */
package com.solnotor.mywellness.v2.data.facility.local.model

data class JoinFacilityResult(val joined: Boolean, val hasWorkoutOpen: Boolean)
