/*
 * Retrofit interface with one suspending POST that sends ShareContactsInfo as the request body.
 */
package com.solnotor.mywellness.network.api.client.core.contacts.request

import com.solnotor.mywellness.sdk.android.apis.client.core.model.ShareContactsInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The core service's share-contacts endpoint, relative to the core service address.
 */
interface ShareContactsRequest {

    /**
     * With a Response return type, a non-2xx status returns normally and has to be checked on the
     * response; transport failures throw.
     */
    @POST("shareContactsInfo")
    suspend fun shareContacts(@Body data: ShareContactsInfo): Response<Unit>
}
