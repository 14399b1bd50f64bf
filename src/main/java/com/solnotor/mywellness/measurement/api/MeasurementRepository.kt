/*
 * Wraps each call to the biometrics service client in call, which turns the response into an
 * ApiResult and any thrown exception into an error result. The read methods send a request object
 * carrying at most one id. The write methods build biometric entries, each with a descriptor id, a
 * unit and a value, and send them in a save or update request. Every method builds a fresh client
 * through createBiometricsClient and returns its result directly.
 */
package com.solnotor.mywellness.measurement.api

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.biometrics.BiometricMeasurementRequest
import com.solnotor.mywellness.biometrics.BiometricTrend
import com.solnotor.mywellness.biometrics.MeasurementCatalog
import com.solnotor.mywellness.biometrics.MeasurementTrends
import com.solnotor.mywellness.biometrics.UserMeasurement
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.livedata.getApiResponse
import com.solnotor.mywellness.measurement.service.request.BiometricTrendsRequest
import com.solnotor.mywellness.measurement.service.request.FacilityTypeRequest
import com.solnotor.mywellness.measurement.service.request.LastMeasurementsRequest
import com.solnotor.mywellness.measurement.service.request.MeasurementAcquiredRequest
import com.solnotor.mywellness.measurement.service.request.MeasurementSaveRequest
import com.solnotor.mywellness.measurement.service.request.MeasurementUpdateRequest
import com.solnotor.mywellness.measurement.service.request.UserMeasurementRequest
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricMeasure
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse
import java.util.Date

/**
 * Api client for the user's biometric measurements (catalog, last values, trends, save, edit and delete),
 * through the Biometrics service client.
 */
class MeasurementRepository(context: Context, config: BaseApiClient.ApiConfig) : BaseApiClient(context, config) {

    /**
     * A null response becomes a success with null data rather than an error, so callers must check
     * the data. Any exception becomes an error result after it is logged under the tag
     * CatchApiResponse.
     */
    private fun <T> call(request: () -> ApiResponse<T>?): ApiResult<T> {
        return try {
            request()?.getApiResponse() ?: ApiResult.success(null)
        } catch (e: Exception) {
            // The exception message can be null, in which case toString logs the text "null".
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /** The catalog of measurements, with their biometrics and categories. */
    fun getBiometricDescriptions(): ApiResult<MeasurementCatalog> =
        call { createBiometricsClient().getMeasurementsDescriptors(FacilityTypeRequest()) }

    /** The last measured value of each biometric, with its trend. */
    fun getLastMeasurements(): ApiResult<MeasurementTrends> =
        call { createBiometricsClient().getLastMeasurements(LastMeasurementsRequest()) }

    /**
     * The trend request carries only the descriptor id; no date range is set here.
     */
    fun getBiometricTrend(biometricDescriptorId: String): ApiResult<BiometricTrend> =
        call { createBiometricsClient().getBiometricTrends(BiometricTrendsRequest().setBiometricDescriptorId(biometricDescriptorId)) }

    fun getMeasure(userMeasurementId: String): ApiResult<UserMeasurement> =
        call { createBiometricsClient().getMeasurementDetails(MeasurementAcquiredRequest().setUserMeasurementId(userMeasurementId)) }

    /**
     * The measure's id is sent as the user measurement id, so deletion needs only that field.
     */
    fun deleteMeasure(measure: BiometricMeasure): ApiResult<Boolean> =
        call { createBiometricsClient().deleteMeasurement(UserMeasurementRequest().setUserMeasurementId(measure.id)) }

    /** Saves a new value of one biometric into the given measurement. */
    fun addBiometricMeasurement(
        measureDate: Date,
        value: Double,
        unit: UnitOfMeasure,
        biometricDescriptorId: String,
        measurement: UserMeasurement
    ): ApiResult<UserMeasurement> = call {
        // Only this one biometric is sent. The measurement id and the measure descriptor come from
        // the existing measurement, and the date comes from measureDate.
        val biometric = BiometricMeasurementRequest()
            .setBiometricDescriptorId(biometricDescriptorId)
            .setMeasurementUnit(unit)
            .setValue(value)
        createBiometricsClient().updateMeasurement(
            MeasurementUpdateRequest()
                .setUserMeasurementId(measurement.userMeasurementId)
                .setMeasureDescriptorId(measurement.measureDescriptorId)
                .setMeasurementDate(measureDate)
                .setBiometrics(listOf(biometric))
        )
    }

    /** Saves a new measurement with one value for each biometric; answers the server's reply. */
    fun addMeasurement(
        measureDate: Date,
        values: Map<BiometricDescriptor, Double>,
        measureDescriptorId: String
    ): ApiResult<String> = call {
        // Each map entry gives one biometric, taking its id and unit from the descriptor and its
        // value from the map. For example, a map of one descriptor to 70.5 sends a single entry,
        // and an empty map sends an empty list.
        val biometrics = values.map { (descriptor, value) ->
            BiometricMeasurementRequest()
                .setBiometricDescriptorId(descriptor.id)
                .setMeasurementUnit(descriptor.unit)
                .setValue(value)
        }
        // The String result is whatever the save reply carries, as unwrapped by getApiResponse.
        createBiometricsClient().saveMeasurement(
            MeasurementSaveRequest()
                .setMeasureDescriptorId(measureDescriptorId)
                .setMeasurementDate(measureDate)
                .setBiometrics(biometrics)
        )
    }
}
