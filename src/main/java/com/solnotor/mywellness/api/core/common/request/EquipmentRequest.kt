package com.solnotor.mywellness.api.core.common.request

import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories
import com.solnotor.mywellness.sdk.android.apis.model.cms.SearchEquipmentRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Rest service interface for EquipmentApi
 */
interface EquipmentRequest {

    /**
     * Search equipment
     *
     * @param token Authorization header value
     * @param request The content that you wish to retrieve
     */
    @POST("api/equipment/search")
    suspend fun searchEquipment(@Header("authorization") token: String, @Body request: SearchEquipmentRequest): Response<EquipmentCategories>
}
