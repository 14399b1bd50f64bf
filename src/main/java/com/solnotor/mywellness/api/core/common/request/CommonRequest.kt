package com.solnotor.mywellness.api.core.common.request

import com.solnotor.mywellness.sdk.android.apis.client.cms.model.AggregatorContentsUriBody
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.CategoryModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ChannelData
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ContentAggregatorModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ContentBoxModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.SignedCookie
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.SignedCookieRequest
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.TrainerModel
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Rest service interface for the channel contents: channel, categories, trainers, content boxes
 * and aggregators.
 */
interface CommonRequest {

    /**
     * Get one page of a content aggregator's items
     *
     * @param channelId Tenant identifier (required)
     * @param id aggregator identifier (required)
     */
    @POST("api/contentaggregator/{id}/contents")
    suspend fun getContentAggregator(@Header("x-mwapps-channelid") channelId: String, @Path("id") id: String, @Body body: AggregatorContentsUriBody): Response<BaseResponse<ContentAggregatorModel>>

    /**
     * Get the content boxes of a source (e.g. the VOD home page)
     *
     * @param channelId Tenant identifier (required)
     * @param source source name (required)
     */
    @GET("api/contentbox/{source}")
    suspend fun getContentBox(@Header("x-mwapps-channelid") channelId: String, @Path("source") source: String): Response<BaseResponse<List<ContentBoxModel>>>

    /**
     * Get the trainers of the channel
     *
     * @param channelId Tenant identifier (required)
     */
    @GET("api/trainer")
    suspend fun getTrainers(@Header("x-mwapps-channelid") channelId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Response<BaseResponse<List<TrainerModel>>>

    /**
     * Get signed cookies that open the given url
     *
     * @param channelId Tenant identifier (required)
     */
    @PUT("api/signedcookies")
    suspend fun putSignedCookies(@Header("x-mwapps-channelid") channelId: String, @Body body: SignedCookieRequest): Response<BaseResponse<SignedCookie>>

    /**
     * Get the categories of the channel
     *
     * @param channelId Tenant identifier (required)
     */
    @GET("api/category")
    suspend fun getCategories(@Header("x-mwapps-channelid") channelId: String): Response<BaseResponse<List<CategoryModel>>>

    /**
     * Get the channel of a facility
     *
     * @param facilityId facility identifier (required)
     */
    @GET("api/channel/facility/{facilityId}")
    suspend fun getChannelByFacilityId(@Path("facilityId") facilityId: String): Response<BaseResponse<ChannelData>>
}
