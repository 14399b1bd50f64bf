package com.solnotor.mywellness.api.core.common.request

import com.solnotor.mywellness.sdk.android.apis.client.cms.model.Filters
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VideoStreamUrl
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodBookmarkRemovedModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodBookmarkedModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodCompletedModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodsRequest
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Rest service interface for VodApi
 */
interface VodRequest {

    /**
     * Add a VOD to the bookmarked VODs of the current authenticated user
     *
     * @param channelId Tenant identifier (required)
     * @param vodId VOD identifier (required)
     */
    @PATCH("api/vod/{id}/Bookmark")
    suspend fun addBookmark(@Header("x-mwapps-channelid") channelId: String, @Path("id") vodId: String): Response<BaseResponse<VodBookmarkedModel>>

    /**
     * Get Filters of the current authenticated user
     *
     * @param channelId Tenant identifier (required)
     */
    @GET("api/vod/Filters")
    suspend fun getFilters(@Header("x-mwapps-channelid") channelId: String): Response<BaseResponse<Filters>>

    /**
     * Get bookmarked VODs of the current authenticated user
     *
     * @param channelId Tenant identifier (required)
     */
    @GET("api/vod/Bookmarked")
    suspend fun getBookmarkedVods(@Header("x-mwapps-channelid") channelId: String): Response<BaseResponse<List<VodBookmarkedModel>>>

    /**
     * Get completed VODs of the current authenticated user
     *
     * @param channelId Tenant identifier (required)
     */
    @GET("api/vod/Completed")
    suspend fun getCompletedVods(@Header("x-mwapps-channelid") channelId: String): Response<BaseResponse<List<VodCompletedModel>>>

    /**
     * Get the video stream URL for the provided VOD identifier
     *
     * @param channelId Tenant identifier (required)
     * @param id VOD identifier
     */
    @GET("api/vod/{id}/VideoStreamUrl")
    suspend fun getVideoStreamUrl(@Header("x-mwapps-channelid") channelId: String, @Path("id") id: String): Response<BaseResponse<VideoStreamUrl>>

    /**
     * Search VOD items
     *
     * @param channelId Tenant identifier (required)
     * @param body Search request (required)
     */
    @POST("api/vod/search")
    suspend fun searchVods(@Header("x-mwapps-channelid") channelId: String, @Body body: VodsRequest): Response<BaseResponse<List<VodModel>>>

    /**
     * Get a single VOD item
     *
     * @param channelId Tenant identifier (required)
     * @param id VOD identifier (required)
     */
    @GET("api/vod/{id}")
    suspend fun getVod(@Header("x-mwapps-channelid") channelId: String, @Path("id") id: String): Response<BaseResponse<VodModel>>

    /**
     * Remove a VOD from the bookmarked VODs of the current authenticated user
     *
     * @param channelId Tenant identifier (required)
     * @param vodId VOD identifier (required)
     */
    @DELETE("api/vod/{id}/Bookmark")
    suspend fun removeBookmark(@Header("x-mwapps-channelid") channelId: String, @Path("id") vodId: String): Response<BaseResponse<VodBookmarkRemovedModel>>

}
