/*
 * Publishes network connectivity as LiveData. When it gains observers it posts the current state
 * once, then posts true or false as the callback sees networks become available or get lost. The
 * value is null when there is no active network info. The callback is registered in onActive and
 * unregistered in onInactive, so it is held only while observers are active.
 */
package com.solnotor.mywellness.v2.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

@Suppress("unused")
class ConnectivityLiveData(private val connectivityManager: ConnectivityManager) : LiveData<Boolean?>() {

    /**
     * Uses the application context, so the manager holds no reference to an activity.
     */
    constructor(context: Context) : this(context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    private fun postConnectionState(isConnected: Boolean?) {
        // postValue lets callback threads publish; observers receive the value on the main thread.
        postValue(isConnected)
    }

    private val networkCallback: NetworkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            postConnectionState(true)
        }

        override fun onLost(network: Network) {
            postConnectionState(false)
        }
    }

    override fun onActive() {
        super.onActive()
        postConnectionState(connectivityManager.activeNetworkInfo?.isConnected)
        // On API 24 and above only the default network is tracked. Earlier versions get callbacks
        // for every matching network, so losing one network posts false even if another is still
        // connected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val builder = NetworkRequest.Builder()
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
        }
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
