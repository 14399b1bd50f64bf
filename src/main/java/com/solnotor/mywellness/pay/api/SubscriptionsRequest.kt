/*
 * Retrofit interface to list, fetch and cancel subscriptions, with each suspend call returning the
 * raw Response around a BaseResponse.
 */
package com.solnotor.mywellness.pay.api

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Subscription
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SubscriptionsRequest {
    /**
     * Passing null for active omits the query parameter, while true or false is sent as
     * active=true or active=false.
     */
    @GET("app/subscriptions")
    suspend fun getSubscriptions(@Query("active") active: Boolean?): Response<BaseResponse<List<Subscription>>>

    @GET("app/subscriptions/{subscriptionId}")
    suspend fun getSubscription(@Path("subscriptionId") productId: String): Response<BaseResponse<Subscription>>

    /**
     * Cancels through an HTTP DELETE on the subscription path, and the response type carries a
     * Subscription.
     */
    @DELETE("app/subscriptions/{subscriptionId}")
    suspend fun cancelSubscription(@Path("subscriptionId") subscriptionId: String): Response<BaseResponse<Subscription>>
}
