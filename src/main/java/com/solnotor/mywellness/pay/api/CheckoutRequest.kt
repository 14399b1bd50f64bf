/*
 * Retrofit interface whose suspend checkout posts a CheckoutBody to app/checkout and returns the
 * raw Response holding a BaseResponse of Checkout.
 */
package com.solnotor.mywellness.pay.api

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutBody
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CheckoutRequest {
    @POST("app/checkout")
    suspend fun checkout(@Body body: CheckoutBody): Response<BaseResponse<Checkout>>
}
