/*
 * Bundles a format-string service address from resources, the messenger API and a fixed channel
 * name, and builds the connection URL from them.
 */
package com.solnotor.mywellness.v2.features.shared.messenger.realtime

import android.content.Context
import com.solnotor.mywellness.messenger.api.MessengerApi
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.ModuleInfo

data class RealTimeConfig(
    private val url: String,
    val service: MessengerApi,
    private val channel: String,
) {
    fun buildUrl(): String {
        // Fills url's format specifiers in order: the channel first, then the current access
        // token.
        return String.format(url, channel, service.accessToken)
    }

    companion object ConfigFactory {
        fun createConfig(context: Context): RealTimeConfig {
            val url = context.getString(R.string.messenger_realtime_service_address)
            val service = MessengerApi(context, ModuleInfo)
            val channel = "Coach"
            return RealTimeConfig(url, service, channel)
        }
    }
}
