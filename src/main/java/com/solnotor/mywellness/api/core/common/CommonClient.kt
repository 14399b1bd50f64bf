/*
 * Serves the common, equipment, event and VOD request interfaces from one ApiClient, so headers
 * set on it apply to all of them.
 */
package com.solnotor.mywellness.api.core.common

import com.solnotor.mywellness.api.core.ApiClient
import com.solnotor.mywellness.api.core.common.request.CommonRequest
import com.solnotor.mywellness.api.core.common.request.EquipmentRequest
import com.solnotor.mywellness.api.core.common.request.EventRequest
import com.solnotor.mywellness.api.core.common.request.VodRequest

/**
 * Every getter calls retrofit.create on each read, returning a fresh proxy that still shares this
 * client's OkHttp stack and headers.
 */
class CommonClient private constructor(baseUrl: String) : ApiClient(baseUrl) {

    /**
     * [CommonRequest] implementation.
     */
    val commonRequest: CommonRequest
        get() = retrofit.create(CommonRequest::class.java)


    /**
     * [EquipmentRequest] implementation.
     */
    val equipmentRequest: EquipmentRequest
        get() = retrofit.create(EquipmentRequest::class.java)

    /**
     * [EventRequest] implementation.
     */
    val eventRequest: EventRequest
        get() = retrofit.create(EventRequest::class.java)

    /**
     * [VodRequest] implementation.
     */
    val vodRequest: VodRequest
        get() = retrofit.create(VodRequest::class.java)

    companion object Factory {
        @Volatile
        var instance: CommonClient? = null

        // Returns the stored instance if present, whatever url is passed; otherwise builds a
        // client for url and stores it.
        fun getOrCreate(url: String): CommonClient = instance ?: synchronized(this) {
            CommonClient(url).also { instance = it }
        }
    }
}
