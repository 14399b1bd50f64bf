package com.solnotor.mywellness.data.remote.api.core.virginapp.api

import com.solnotor.mywellness.sdk.android.apis.model.mywellness.AccessCard
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Access card lookup of the member app service (VirginAppClient).
 */
interface VirginAppRequest {
    /**
     * A null partitionId (no date) is left out of the query.
     */
    @GET("customers/{customerGuid}/accesscard")
    fun getAccessCard(
        @Path("customerGuid") customerGuid: String,
        @Query("barcode") barcode: String,
        @Query("surname") surname: String,
        @Query("partitionId") partitionId: Int?
    ): Call<AccessCard>
}
