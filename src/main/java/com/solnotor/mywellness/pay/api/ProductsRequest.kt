/*
 * Retrofit interface for listing products in a range and fetching one product by id, with both
 * results wrapped in BaseResponse.
 */
package com.solnotor.mywellness.pay.api

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductsRequest {
    /**
     * from, to and limit are always sent. executionMode and physicalActivityId default to null,
     * and Retrofit leaves null query parameters out of the URL.
     */
    @GET("app/products")
    suspend fun getProducts(
        @Query("from") from: Int,
        @Query("to") to: Int,
        @Query("limit") limit: Int,
        @Query("executionMode") executionMode: ExecutionMode? = null,
        @Query("physicalActivityId") physicalActivityId: String? = null
    ): Response<BaseResponse<List<Product>>>

    @GET("app/products/{productId}")
    suspend fun getProduct(@Path("productId") productId: String): Response<BaseResponse<Product>>
}
