/*
 * Converts a locally recorded GPS activity, its track points and optional heart-rate points into
 * an ActivitySaveRequest, sends it through the training user client and returns the server's
 * string data wrapped in an ApiResult. saveGpsActivity maps the points into TrackPoint objects and
 * down-samples heart rate into a SampleSeries. It then builds six physical measurements and makes
 * the call, checking the response for errors or empty data. The two private helpers choose the
 * localized label and the physical activity id from the activity type. Any exception along the way
 * becomes a failure result instead of propagating.
 */
package app.gps.save

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.data.workout.TrackPoint
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.api.request.training.ActivitySaveRequest
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.metrics.UnitConverter
import com.solnotor.mywellness.workout.model2.SampleSeries
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.sdk.gps.tracker.data.local.model.ActivityType
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivity
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityHeartRatePoint
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Extends BaseApiClient, which supplies the context used for string lookups and the
 * getTrainingUserClient call that sends the request.
 */
class GpsActivitySaver(context: Context, apiConfig: BaseApiClient.ApiConfig) : BaseApiClient(context, apiConfig) {

    /**
     * The save call's errors and data are read directly from its return value, so this method
     * blocks the calling thread until saveActivity returns.
     */
    fun saveGpsActivity(
        gpsActivity: GpsActivity,
        gpsPoints: List<GpsActivityPoint>,
        hrPoints: List<GpsActivityHeartRatePoint>?,
    ): ApiResult<String> {

        // An activity with no moves or no GPS points is rejected before any mapping or network
        // work, returning an error response keyed by "errorNotMoves".
        if (gpsActivity.moves <= 0 || gpsPoints.isNullOrEmpty()) {
            return ApiErrorResponse("errorNotMoves")
        }
        return try {
            logD(this, "storeGpsActivity $gpsActivity, gpsPoints size ${gpsPoints.size}, hrPoints size ${hrPoints?.size}")


            val path = ArrayList<TrackPoint>()

            var pointsLog = ""
            for (trackPoint in gpsPoints) {
                pointsLog = "$pointsLog$trackPoint\n"

                val point = TrackPoint()
                point.distance = trackPoint.distance.toDouble()
                // Point durations are in milliseconds, and the server gets whole seconds.
                // toSeconds truncates, so 1999 ms becomes 1.
                point.time = TimeUnit.MILLISECONDS.toSeconds(trackPoint.duration).toInt()
                point.latitude = trackPoint.latitude
                point.longitude = trackPoint.longitude
                point.altitude = trackPoint.altitude

                path.add(point)
            }
            logD(this, "point mapped:\n$pointsLog")

            var hrLogs = ""
            // A null hrPoints list leaves hrSamples null in the request. An empty list yields a
            // SampleSeries with no samples.
            val hrSamples = hrPoints?.let {
                val samples = SampleSeries()
                samples.samples = ArrayList<Int>()
                samples.samplingRate = 1

                var start = 0L
                // The first point sets start. A later point is kept only when its timestamp
                // reaches start plus samplingRate, and start then moves by samplingRate, not to
                // that point's timestamp. With timestamps 100, 100, 101, 103, 104, only the second
                // point is dropped, and start ends at 103. A point with a null heartRate still
                // advances start but adds no sample.
                for (p in hrPoints) {
                    if (start == 0L) {
                        start = p.timestamp
                        hrLogs = "${hrLogs}timestamp: $start heartRate: $p.heartRate\n"
                        p.heartRate?.let { samples.samples.add(it) }

                    } else {
                        //filter the points based on the sampling rate
                        if (p.timestamp >= start + samples.samplingRate) {
                            start += samples.samplingRate
                            hrLogs = "${hrLogs}timestamp: $start heartRate: $p.heartRate\n"
                            p.heartRate?.let { samples.samples.add(it) }
                        }
                    }
                }
                samples
            }
            logD(this, "hr mapped:\n$hrLogs")
            // Pace is derived from the already converted speed, so the Pace and AvgSpeed
            // measurements below come from the same value.
            val avgSpeed = UnitConverter.toKmPerHour(gpsActivity.avgSpeed.toDouble())
            logD(this, "avgSpeed: $avgSpeed")
            val avgPace = UnitConverter.toMinutesPerUnit(avgSpeed)
            logD(this, "avgPace: $avgPace")

            // The order of these additions sets the order of the physical properties in the
            // request.
            val measurements = ArrayList<PropertyMeasurement>()
            measurements.add(PropertyMeasurement().apply {
                name = WorkoutMetricType.Duration
                value = TimeUnit.MILLISECONDS.toSeconds(gpsActivity.duration).toDouble()
                unitOfMeasure = UnitOfMeasure.Sec
            })
            measurements.add(PropertyMeasurement().apply {
                name = WorkoutMetricType.HDistance
                value = gpsActivity.distance.toDouble()
                unitOfMeasure = UnitOfMeasure.Meter
            })
            measurements.add(PropertyMeasurement().apply {
                name = WorkoutMetricType.Calories
                value = gpsActivity.calories.toDouble()
                unitOfMeasure = UnitOfMeasure.Kcal
            })
            measurements.add(PropertyMeasurement().apply {
                name = WorkoutMetricType.Move
                value = gpsActivity.moves.toDouble()
                unitOfMeasure = UnitOfMeasure.Move
            })
            measurements.add(PropertyMeasurement().apply {
                name = WorkoutMetricType.Pace
                value = avgPace
                unitOfMeasure = UnitOfMeasure.MinKm
            })
            measurements.add(PropertyMeasurement().apply {
                name = WorkoutMetricType.AvgSpeed
                value = avgSpeed
                unitOfMeasure = UnitOfMeasure.Km_h
            })

            val call = getTrainingUserClient().saveActivity(
                ActivitySaveRequest().apply {
                    setActivityName(activityLabel(gpsActivity.config.type))
                    setPerformedDate(gpsActivity.createDate)
                    setPhysicalProperties(measurements)
                    // The ext data carries the local activity id under mwc_thirdpartiesid,
                    // alongside a fixed third-party key.
                    setExtData(mapOf("mwc_thirdpartieskey" to "tga", "mwc_thirdpartiesid" to gpsActivity.id))
                    setPath(path)
                    setHrSamples(hrSamples)
                    setPhysicalActivityId(activityUuid(gpsActivity.config.type))
                },
            )
            // Errors take precedence, so a response that has both errors and data is still
            // returned as a failure.
            if (!call.errors.isNullOrEmpty()) {
                for (err in call.errors) {
                    logD(this, "error saving the outdoor activity, $err")
                }
                return ApiResult.failure(Exception("error saving the outdoor activity, ${call.errors}"))
            } else if (call.data.isNullOrEmpty()) {
                logD(this, "server was unable to save the outdoor activity")
                return ApiResult.failure(Exception("server was unable to save the outdoor activity"))
            } else {
                logD(this, "success saving the outdoor activity, ${call.data}")
            }
            // Success wraps call.data only when there are no errors and data is present. The
            // errors and empty-data branches log and return a failure.
            return ApiResult.success(call.data)
        } catch (e: Exception) {
            // Exceptions from point mapping, unit conversion, string lookup or the call itself end
            // up here and are returned as a failure, not rethrown.
            Log.e("CatchApiResponse", "${e.message}", e)
            return ApiResult.failure(e)
        }
    }

    /**
     * Both helpers are exhaustive when expressions over ActivityType. Adding a new type therefore
     * fails compilation until each helper has a branch for it.
     */
    private fun activityLabel(type: ActivityType): String = when (type) {
        ActivityType.WALKING -> context.getString(R.string.gps_activities_walking)
        ActivityType.RUNNING -> context.getString(R.string.gps_activities_running)
        ActivityType.CYCLING -> context.getString(R.string.gps_activities_cycling)
    }

    // physical activity id sent to the server for each sport
    private fun activityUuid(type: ActivityType): String = when (type) {
        ActivityType.WALKING -> "348CB7E3-F284-4FA7-8D8B-F9BA69A4D5E2"
        ActivityType.RUNNING -> "8C9FA469-3471-453E-AD1D-9FF0F4436610"
        ActivityType.CYCLING -> "863628B0-5454-4E57-95EF-BA635556D4A2"
    }
}
