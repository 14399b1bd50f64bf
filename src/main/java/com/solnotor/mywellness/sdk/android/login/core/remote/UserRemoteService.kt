/*
 * Sends the signed-in user's profile, consent, photo and body measurements to the backend and
 * wraps each reply in an ApiResult. Each public method builds a fresh client from the stored
 * account and the shared SessionHolder, fills one request, reads the response's data and returns
 * it as a success. Any exception thrown by the call is logged and returned as an error result.
 * Profile, consent, token and picture calls go through UserApiClient, while height and weight go
 * through BiometricsApi. The class keeps no state besides the context, so the methods need no
 * particular call order.
 */
package com.solnotor.mywellness.sdk.android.login.core.remote

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.biometrics.api.BiometricsApi
import com.solnotor.mywellness.api.application.UserApiClient
import com.solnotor.mywellness.api.model.FullUserProfile
import com.solnotor.mywellness.api.request2.BrandedFacilityRequest
import com.solnotor.mywellness.api.request2.ConsentRequest
import com.solnotor.mywellness.api.request2.PictureRequest
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.livedata.SessionHolder
import com.solnotor.mywellness.measurement.service.request.HeightMeasurementRequest
import com.solnotor.mywellness.measurement.service.request.WeightMeasurementRequest
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import java.util.Calendar

open class UserRemoteService(private val context: Context) {

    /**
     * Reads the stored account again on every call, so each request uses whichever account and
     * user id are stored at that moment.
     */
    private fun createApi(): UserApiClient {
        val accountManager = AccountUtils.getStoredAccount(context)
        return UserApiClient(
                context,
                SessionHolder.getInstance(),
                null,
                AccountUtils.getUserId(context, accountManager),
                accountManager
        )
    }
    /**
     * Builds its client the same way as createApi, but for the biometrics endpoints used by
     * saveDistance and saveWeight.
     */
    private fun createAccountApi(): BiometricsApi {
        val accountManager = AccountUtils.getStoredAccount(context)
        return BiometricsApi(
            context,
            SessionHolder.getInstance(),
            null,
            AccountUtils.getUserId(context, accountManager),
            accountManager
        )
    }

    /**
     * Policy acceptance and sensitive-data processing are always sent as true; only the marketing
     * flag comes from the caller.
     */
    fun updateConsent(isMarketing: Boolean): ApiResult<String> {
        // The client is built before the try block, so a failure while creating it propagates
        // instead of becoming an error result.
        val userApi = createApi()
        val req = ConsentRequest()
        req.setPolicy(true)
        req.setAcceptSensitiveDataProcessing(true)
        req.setMarketing(isMarketing)
        return try{
            val result = userApi.acceptEndUserPolicyStatement(req).data
            ApiResult.ApiResultFactory.success(result)
        }catch (e:Exception){
            // When the exception has no message, toString on the null message logs the text
            // "null".
            Log.e("CatchApiResponse", e.message.toString(),e)
            ApiResult.ApiResultFactory.error(e)
        }
    }

    /**
     * The token is sent as the chain id of a BrandedFacilityRequest, and the returned full profile
     * is passed back to the caller.
     */
    fun submitToken(token: String?): ApiResult<FullUserProfile> {
        val userApi = createApi()
        val req = BrandedFacilityRequest()
        req.setChainId(token)
        return try{
            val result = userApi.getUserProfile(req).data
            ApiResult.ApiResultFactory.success(result)
        }catch (e:Exception){
            Log.e("CatchApiResponse", e.message.toString(),e)
            ApiResult.ApiResultFactory.error(e)
        }
    }

    /**
     * For example, a height of 180 is sent as 1.8 with the unit Meter.
     */
    fun saveDistance(height: Double): ApiResult<String> {
        val bioMetricsApi = createAccountApi()
        val req = HeightMeasurementRequest()
        // Height is given in centimeters and stored in meters
        req.setHeight(height / 100)
        // The measurement is stamped with the device's current time at the moment of the call.
        req.setMeasurementDate(Calendar.getInstance().time)
        req.setMeasurementUnit(UnitOfMeasure.Meter)
        return try{
            val result = bioMetricsApi.saveHeight(req).data
            ApiResult.ApiResultFactory.success(result)
        }catch (e:Exception){
            Log.e("CatchApiResponse", e.message.toString(),e)
            ApiResult.ApiResultFactory.error(e)
        }
    }

    fun saveUserProfile(model: UserModel): ApiResult<FullUserProfile> {
        val userApi = createApi()
        // The model is converted before the try block, so an exception during conversion reaches
        // the caller directly.
        val input = UserModel.toSaveUserProfileInput(model)
        try{
            val result = userApi.saveUserProfile(input).data
            return ApiResult.ApiResultFactory.success(result)
        }catch (e:Exception){
            Log.e("CatchApiResponse", e.message.toString(),e)
            return ApiResult.ApiResultFactory.error(e)
        }
    }

    fun saveWeight(weight: Double): ApiResult<String> {
        val bioMetricsApi = createAccountApi()
        val req = WeightMeasurementRequest()
        // The weight is sent unchanged and is labelled as kilograms.
        req.setWeight(weight)
        req.setMeasurementDate(Calendar.getInstance().time)
        req.setMeasurementUnit(UnitOfMeasure.Kg)
        return try{
            val result = bioMetricsApi.saveWeight(req).data
            ApiResult.ApiResultFactory.success(result)
        }catch (e:Exception){
            Log.e("CatchApiResponse", e.message.toString(),e)
            ApiResult.ApiResultFactory.error(e)
        }
    }

    fun uploadPicture(pictureContent: String): ApiResult<String> {
        val userApi = createApi()
        // The picture content string is passed through exactly as the caller gives it.
        val req = PictureRequest().apply {
            this.setPictureContent(pictureContent)
        }
        return try {
            val result = userApi.uploadPhoto(req).data
            ApiResult.ApiResultFactory.success(result)

        } catch(e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(),e)
            ApiResult.ApiResultFactory.error(e)
        }
    }

}
