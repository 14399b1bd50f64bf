/*
 * Wraps blocking remote calls for equipment tags, the equipment list, catalogue update times,
 * tracking activities, equipment lookup by code and saving a performed activity. Each method
 * builds its request and calls a client, either one from the base class or one created with the
 * shared session, the app id and the account. The response data is returned as a success. Any
 * exception is logged under the tag CatchApiResponse and returned as an error result, so callers
 * never see a throw. Apart from the app id read at construction, no state is kept between calls.
 */
package com.solnotor.mywellness.workout.equipment.remote

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.api.application.ApplicationClient
import com.solnotor.mywellness.api.model.EquipmentInfo
import com.solnotor.mywellness.api.request.VerificationCodeRequest
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.livedata.SessionHolder
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.webservice.client.EquipmentTagsClient
import com.solnotor.mywellness.workout.model2.ActivityExecution
import com.solnotor.mywellness.workout.model2.EquipmentSortField
import com.solnotor.mywellness.workout.model2.EquipmentSummary
import com.solnotor.mywellness.workout.model2.EquipmentTagsResponse
import com.solnotor.mywellness.workout.model2.SaveWorkoutResponse
import com.solnotor.mywellness.workout.model2.SyncInfo
import com.solnotor.mywellness.workout.model2.TrackingActivityHolder
import com.solnotor.mywellness.api.request.measure.GuideMeRequest
import com.solnotor.mywellness.api.service.token.JsonPayload
import com.solnotor.mywellness.api.service.token.TokenRequest
import com.solnotor.mywellness.api.request.training.ActivityUpdateRequest
import com.solnotor.mywellness.api.request.training.EquipmentSearchRequest
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.data.workout.SortOrder
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.workout.module.R
import java.util.Date

class RemoteWorkoutService(context: Context, config: BaseApiClient.ApiConfig) :
    BaseApiClient(context, config) {
    /**
     * Read once from resources. It is passed to each client that this class constructs directly.
     */
    private val appId: String =
        context.getString(R.string.mywellness_app_id)

    fun getEquipmentTags(): ApiResult<EquipmentTagsResponse> = try {
        @Suppress("SpellCheckingInspection") val client = EquipmentTagsClient(
            context, SessionHolder.getInstance(), null, appId, account
        ).submitEquipmentTags(TokenRequest())
        // The value named client is the call's response, and its data becomes the success payload.
        ApiResult.success(client.data)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", "${e.message}", e)
        ApiResult.error<EquipmentTagsResponse>(e)
    }

    fun getEquipments(): ApiResult<List<EquipmentSummary>> = try {
        // Asks for equipment sorted ascending by name, with the no-filter flag set, starting from
        // 1 with a limit of 500. Only this one request is made, so nothing past that limit is
        // fetched here.
        val equipments = getTrainingUserClient().searchEquipment(
            EquipmentSearchRequest().apply {
                setSortField(EquipmentSortField.SortByEquipmentName)
                setSortOrder(SortOrder.Asc)
                setAllNoFilter(true)
                setLimits(500)
                setFrom(1)
            }
        )
        // Null data or a null items list is passed on as a success with null content, not as an
        // error.
        ApiResult.success(equipments.data?.items)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", "${e.message}", e)
        ApiResult.error(e)
    }

    /**
     * Returns the server's last-update date for the equipment catalogue. A missing date comes back
     * as a success holding null.
     */
    fun getEquipmentsLastUpdate(): ApiResult<Date?> = try {
        @Suppress("SpellCheckingInspection") val syncInfo = EquipmentTagsClient(
            context, SessionHolder.getInstance(), null, appId, account
        ).getEquipmentLastUpdate(JsonPayload())
        ApiResult.success(syncInfo.data?.lastUpdate)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", "${e.message}", e)
        ApiResult.error(e)
    }

    fun getTrackingActivity(physicalActivityId: String): ApiResult<TrackingActivityHolder> = try {
        // Guide-me text retrieval is switched off. The repository reads only the activity's name
        // and duration from this response.
        val client = createPhysicalActivityClient(physicalActivityId).getTrackingActivityDetails(
            GuideMeRequest().apply {
                setRetrieveGuideMeText(false)
            }
        )
        ApiResult.success(client.data)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", "${e.message}", e)
        ApiResult.error<TrackingActivityHolder>(e)
    }

    /**
     * Resolves an equipment code by sending it as a verification code to the login-by-code
     * endpoint, with login left enabled. The equipment info is taken from that response.
     */
    fun getEquipmentInfo(equipmentCode: String): ApiResult<EquipmentInfo> = try {
        val client = ApplicationClient(
            context, SessionHolder.getInstance(), null, appId, account
        )
            .loginByCode(
                VerificationCodeRequest().apply {
                    setDisableLogin(false)
                    setCode(equipmentCode)
                }
            )
        ApiResult.success(client.data)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", "${e.message}", e)
        ApiResult.error<EquipmentInfo>(e)
    }

    /**
     * Records the activity as not manually done, with one summary measurement that holds value as
     * a duration in seconds. For example, value 90.0 is sent as Duration 90 Sec.
     */
    fun savePerformedActivity(
        facilityId: String,
        physicalActivityId: String,
        value: Double
    ): ApiResult<SaveWorkoutResponse> = try {
        val client = getTrainingUserClient().savePerformedPhysicalActivity(
            ActivityUpdateRequest().apply {
                setFacilityId(facilityId)
                setPhysicalActivityId(physicalActivityId)
                setManuallyDone(false)
                setSummaryData(ActivityExecution().apply {
                    setData(listOf(PropertyMeasurement().apply {
                        setName(WorkoutMetricType.Duration)
                        setUnitOfMeasure(UnitOfMeasure.Sec)
                        setValue(value)
                    }))
                })
            }
        )
        ApiResult.success(client.data)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", "${e.message}", e)
        ApiResult.error<SaveWorkoutResponse>(e)
    }
}
