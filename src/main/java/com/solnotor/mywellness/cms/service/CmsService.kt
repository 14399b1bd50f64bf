/*
 * Wraps two remote equipment lookups as ApiResult values. One searches the CMS endpoint for
 * equipment categories, and the other asks a training facility for its online equipment. The
 * constructor points the shared CommonClient at the CMS address and sets a channel header on it,
 * so the client getter only works after init has run. Both methods catch any exception, log it and
 * return it as an error result instead of rethrowing it.
 */
package com.solnotor.mywellness.cms.service

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.api.core.common.CommonClient
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.livedata.ResponseMapper
import com.solnotor.mywellness.livedata.SessionHolder
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.webservice.client.TrainingFacilityClient
import com.solnotor.mywellness.workout.model2.EquipmentList
import com.solnotor.mywellness.api.service.search.ExerciseRequest
import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories
import com.solnotor.mywellness.sdk.android.apis.model.cms.SearchEquipmentRequest
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.v2.data.R

class CmsService(context: Context, config: BaseApiClient.ApiConfig) : BaseApiClient(context, config) {

    /**
     * Reads the shared instance on every access and throws if none exists; init creates it through
     * getOrCreate.
     */
    private val client: CommonClient
        get() = CommonClient.instance!!

    init {
        configureClient(CommonClient.getOrCreate(context.getString(R.string.cms_service_address)))
        CommonClient.instance?.setHeader("X-MWAPPS-CHANNELID", "YOUR_CHANNEL_ID")
    }

    /**
     * Suspends while it reads the stored account and its auth token, then sends them as a Bearer
     * header with a search limited to the equipmentavailability field.
     */
    suspend fun getEquipmentCategories(): ApiResult<EquipmentCategories> {
        try {
            val account = AccountUtils.getStoredAccount(context)
            val token = AccountUtils.getAuthToken(context, account)
            val request = SearchEquipmentRequest()
            request.fields = listOf("equipmentavailability")
            // Asks for 50 entries. This method never requests another page.
            request.pagination = 50
            val response = client.equipmentRequest.searchEquipment("Bearer $token", request)
            return ResponseMapper.fromResponse(response, context)
        } catch (exception: Exception) {
            // The empty-string concatenation turns a null exception message into the text "null"
            // rather than failing.
            Log.e("CatchApiResponse", "" + exception.message, exception)
            return ApiResult.ApiResultFactory.error(exception)
        }
    }

    /**
     * Blocking call with no suspend. It builds a new TrainingFacilityClient on each call from the
     * session holder, the given URL and id, and the stored account.
     */
    fun fetchOnlineEquipments(facilityId: String, facilityUrl: String): ApiResult<EquipmentList> {
        try {
            val facilityClient = TrainingFacilityClient(context, SessionHolder.getInstance(), facilityUrl, facilityId, AccountUtils.getStoredAccount(context))
            val exerciseRequest = ExerciseRequest()
            // Asks for exercise status to be included with the equipment.
            exerciseRequest.setAddExerciseStatus(true)
            val response = facilityClient.getOnlineEquipments(exerciseRequest)
            return ResponseMapper.fromOutput(response)
        } catch (exception: Exception) {
            Log.e("CatchApiResponse", "" + exception.message, exception)
            return ApiResult.ApiResultFactory.error(exception)
        }
    }
}
