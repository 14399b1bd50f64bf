/*
 * Builds a spoken workout summary from one GPS activity point by joining localized strings for
 * duration, distance, pace and calories. The given unit system decides how distance and pace are
 * worded. Pace minutes and seconds are added only when quality is above 1, and any calorie
 * sentence is placed first. Any exception is logged and makes the whole result an empty string. A
 * separate check reads from default preferences whether outdoor speech is switched on.
 */
package com.solnotor.mywellness.outdoor.features

import android.content.Context
import android.util.Log

import androidx.preference.PreferenceManager

import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.metrics.UnitConverter
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint

object OutdoorSpeech {

    fun buildSpeech(
        context: Context,
        activityPoint: GpsActivityPoint,
        measurementSystemTypes: UnitSystem,
        quality: Int
    ): String {
        try {
            var speech = ""
            //TIME

            val timeInMillis = activityPoint.duration
            val hours = FormatUtils.getHoursPart(timeInMillis)
            val minutes = FormatUtils.getMinutesPart(timeInMillis)
            // Seconds are the remainder of whole seconds; for example, 125,000 gives 125 % 60 = 5.
            val seconds = ((timeInMillis / 1000) % 60).toInt()

            speech += context.getString(R.string.physical_property_duration)

            // Hours are left out at zero. One hour uses the singular phrase, and more hours read
            // as the count followed by the plural word. The minutes and seconds below are always
            // spoken, even at zero.
            if (hours > 0)
                speech += (" " + if (hours == 1) context.getString(R.string.gps_speech_summary_hour) else
                    hours.toString() + " " + context.getString(R.string.gps_speech_time_hours))

            speech += (" " + if (minutes == 1) context.getString(R.string.gps_speech_summary_minute) else
                context.getString(R.string.gps_speech_summary_minutes, minutes.toString()))


            speech += (" " + if (seconds == 1) context.getString(R.string.gps_speech_summary_second) else
                context.getString(R.string.gps_speech_summary_seconds, seconds))


            //DISTANCE
            val distanceInMeters = activityPoint.distance
            val distanceInMiles = UnitConverter.toMiles(distanceInMeters.toDouble())
            val distanceInKilometers = FormatUtils.millisToSeconds(distanceInMeters)

            speech += (".\n" + context.getString(R.string.physical_property_hdistance) + " ")

            // Unit systems are compared by their string form. Only Metric takes the kilometer
            // branch, and every other value reads miles.
            speech += if (measurementSystemTypes.toString() == UnitSystem.Metric.toString()) {
                // A value of 1 picks the singular kilometer phrase, while 0 falls back to reading
                // the raw meter count.
                when (distanceInKilometers) {
                    1 -> context.getString(R.string.gps_speech_summary_km)
                    0 -> context.getString(
                        R.string.gps_speech_summary_ms,
                        distanceInMeters.toString()
                    )
                    else -> context.getString(
                        R.string.gps_speech_summary_kms,
                        distanceInKilometers.toString()
                    )
                }
            } else {
                // Only distances from 1 up to below 2 miles use the singular phrase. Anything
                // else, including less than one mile, is read with two decimals.
                if (distanceInMiles >= 1 && distanceInMiles < 2) {
                    context.getString(R.string.gps_speech_summary_mi)
                } else {
                    context.getString(
                        R.string.gps_speech_summary_mis,
                        "" + MeasureFormatter.formatNumber(distanceInMiles, 2)
                    )
                }
            }


            //PASE
            speech += (".\n" + context.getString(R.string.common_pace))

            // calculate the pace in milliseconds per kilometer
            var paceInMs = timeInMillis * 1000 / distanceInMeters
            // for US standard the pace is converted
            if (measurementSystemTypes.toString() == UnitSystem.UsStandard.toString()) {
                paceInMs = UnitConverter.toKilometers(paceInMs)
            }
            // Worked example: a duration of 1,800,000 ms over 5000 m gives 1,800,000 * 1000 / 5000
            // = 360,000, which splits into 6 minutes and 0 seconds.
            val paceHours = FormatUtils.getHoursPart(paceInMs)
            val paceMinutes = FormatUtils.getMinutesPart(paceInMs)
            val paceSeconds = FormatUtils.getSecondsPart(paceInMs)

            if (paceHours > 0)
                speech += (" " + context.getString(R.string.gps_speech_summary_hour))

            // With quality 1 or lower, the pace heading is spoken without minute and second
            // values.
            if (quality > 1) {
                speech += (" " + if (paceMinutes == 1) context.getString(R.string.gps_speech_summary_minute) else
                    context.getString(R.string.gps_speech_summary_minutes, "" + paceMinutes))

                speech += (" " + if (paceSeconds == 1) context.getString(R.string.gps_speech_summary_second) else
                    context.getString(R.string.gps_speech_summary_seconds, paceSeconds))
            }

            //CALORIES
            var caloriesSpeech = ""
            // Calories of 550 and above count as excellent, from 100 up to below 550 as great, and
            // anything lower but positive as good. Zero or negative calories add no sentence.
            if (activityPoint.calories > 0) {
                caloriesSpeech += when {
                    activityPoint.calories >= 1800 -> context.getString(R.string.gps_speech_summary_excellent)
                    activityPoint.calories >= 550 -> context.getString(R.string.gps_speech_summary_excellent)
                    activityPoint.calories >= 100 -> context.getString(R.string.gps_speech_summary_great)
                    activityPoint.calories > 0 -> context.getString(R.string.gps_speech_summary_good)
                    else -> ""
                }
                caloriesSpeech += (" " + context.getString(
                    R.string.gps_speech_summary_calories,
                    activityPoint.calories.toString()
                ))
                caloriesSpeech += "."
            }

            // the calories summary is spoken first
            return if (caloriesSpeech.isNotBlank()) caloriesSpeech + "\n" + speech else speech
        } catch (e: Exception) {
            Log.e("GPS", "speakOut", e)
        }
        return ""
    }

    /**
     * The outdoor key defaults to true, so speech stays on until that key is stored as false.
     */
    fun isSpeechEnabled(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("outdoor", true)
    }
}
