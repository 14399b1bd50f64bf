package com.solnotor.mywellness.api.core.user.request

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.assessment.PrescribedSurvey
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Rest service interface for UserApi
 */
interface UserRequest {

    /**
     * Check if the user has a prescribed survey
     */
    @GET("/User/{facilityId}/HasPrescribedSurvey")
    fun hasPrescribedSurvey(@Path("facilityId") facilityId: String): Call<BaseResponse<PrescribedSurvey>>
}
