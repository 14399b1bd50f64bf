/*
 * Retrofit interface for permission checks. Both suspend calls return Response<Unit> with no body
 * model, so callers judge the answer by the HTTP status.
 */
package com.solnotor.mywellness.pay.api

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PermissionsRequest {
    @GET("app/permissions/show-pay")
    suspend fun getShowPayPermissions(): Response<Unit>

    @GET("app/permissions/{executionMode}/{physicalActivityId}")
    suspend fun getPermissions(
        @Path("executionMode") executionMode: ExecutionMode,
        @Path("physicalActivityId") physicalActivityId: String
    ): Response<Unit>
}
