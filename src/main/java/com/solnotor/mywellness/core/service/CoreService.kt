/*
 * Sends a user's contact-sharing choice and details to the core service. The constructor registers
 * the shared client for the service address from resources. Each call then takes that instance and
 * gets an authenticated copy of it. Any exception is logged and returned as an error result
 * instead of being thrown.
 */
package com.solnotor.mywellness.core.service

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.api.contacts.ShareContactsClient
import com.solnotor.mywellness.sdk.android.apis.client.core.model.ShareContactsInfo
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.livedata.getApiResponse as toApiResult
import com.solnotor.mywellness.southpacifichealthclub.R

class CoreService(context: Context, config: BaseApiClient.ApiConfig) : BaseApiClient(context, config) {
    init {
        configureClient(ShareContactsClient.getOrCreateInstance(context.getString(R.string.core_service_address)))
    }

    private fun createClient(): ShareContactsClient {
        // Relies on the instance that init created with getOrCreateInstance.
        val base = ShareContactsClient.getInstance()!!
        return base.getClientWithAuth()
    }

    suspend fun shareContactsInfo(shareContacts: Boolean, facilityId: String?, email: String?, phoneNumber: String?, notes: String?): ApiResult<Unit> = try {
        // If userId is null, the !! throws inside the try, so the call returns an error result.
        val data = ShareContactsInfo(shareContacts, userId!!, facilityId, email, phoneNumber, notes)
        val client = createClient().createShareContactsRequest()
        val response = client.shareContacts(data)
        response.toApiResult()
    } catch (e: Exception) {
        Log.e("CatchApiResponse", "${e.message}", e)
        ApiResult.fromException<Unit>(e)
    }

}
