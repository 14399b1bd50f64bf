/*
 * A started, unbound service that checks BleManager every five seconds on the main looper and
 * stops itself once no first connection is left; start launches it, and each new start restarts
 * the checking.
 */
package com.solnotor.mywellness.v2.features.scan

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.beacon.BleManager

/**
 * Keeps the app running while the phone is connected to a training equipment over Bluetooth, and
 * stops itself once the last connection has gone.
 */
class EquipmentConnectionService : Service() {

    private val handler = Handler(Looper.getMainLooper())

    private val connectionCheck = object : Runnable {
        override fun run() {
            if (BleManager.getInstance().firstConnection == null) {
                stopSelf()
            } else {
                handler.postDelayed(this, CHECK_INTERVAL_MS)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Removing the pending check first keeps repeated starts from running parallel check
        // loops; the immediate run may stop the service at once.
        handler.removeCallbacks(connectionCheck)
        connectionCheck.run()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(connectionCheck)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val CHECK_INTERVAL_MS = 5000L

        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, EquipmentConnectionService::class.java))
        }
    }
}
