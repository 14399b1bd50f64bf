/*
 * Holds one tracked workout as a single immutable value, which ActivitiesDao reads through
 * getTrackingActivity and writes through insertTrackingActivity. Summary figures, the GPS path,
 * heart-rate samples and zones, laps and display properties travel together, so callers get the
 * whole activity in one object.
 */
package com.solnotor.mywellness.v2.data.user.local.activity

import com.solnotor.mywellness.data.workout.TrackPoint
import com.solnotor.mywellness.workout.model2.ActivityCategory
import com.solnotor.mywellness.workout.model2.SampleSeries
import com.solnotor.mywellness.workout.model2.SportType
import com.solnotor.mywellness.workout.model2.TrackingActivityType
import com.solnotor.mywellness.v2.data.user.local.physicalproperty.DisplayPhysicalProperty
import java.util.Date

/**
 * Only idCr and the collection fields are non-null, so an activity with no path, zones or laps
 * carries empty lists rather than null; every other field is nullable.
 */
data class TrackingActivity(
    val idCr: String,
    val position: Int?,
    val equipmentName: String?,
    val move: Int?,
    val calories: Int?,
    val performedPhysicalActivityId: String?,
    val isWorkoutResult: Boolean?,
    val lastUpdate: Date?,
    val extData: Map<String, String>,
    val readOnly: Boolean?,
    val userComment: String?,
    val postMessage: String?,
    val multimediaUrl: String?,
    val physicalProperties: List<DisplayPhysicalProperty>,
    val path: List<TrackPoint>,
    val polyLine: String?,
    val hrSamples: SampleSeries?,
    val hrZones: List<HrZone>,
    val powerZones: List<Any>,
    val laps: List<Int>,
    val physicalActivityId: String?,
    val trackingActivityType: TrackingActivityType?,
    val activityCategory: ActivityCategory?,
    val distanceType: SportType?,
    val name: String?,
    val pictureUrl: String?,
    val thumbPictureUrl: String?,
    val performedDate: Date?,
    val duration: Int?,
    val distance: Int?,
    val mwKeyPrecision: Double?,
    val isFromWellnessSystem: Boolean?,
)
