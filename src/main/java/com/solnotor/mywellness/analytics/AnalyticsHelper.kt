/*
 * Forwards app events and user identity to Firebase Analytics, Crashlytics and OneSignal through
 * one instance held in the companion object. initialize must run before any other access, because
 * requireInstance throws IllegalArgumentException until an instance exists. Events pass through
 * sendEvent, which turns their values into a Bundle for Firebase Analytics. User ids and
 * properties go directly to all three services.
 */
package com.solnotor.mywellness.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal

class AnalyticsHelper private constructor(context: Context) {
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Only String and Number values are copied into the Bundle, and values of any other type are
     * dropped. Numbers are truncated to Int, so 2.9 is sent as 2. Any exception is printed and
     * swallowed, so callers never see a failure.
     */
    private fun sendEvent(event: String, keyValues: Map<String, Any>) {
        Log.i(TAG,"sending event $event$keyValues")

        try {
            val bundle = Bundle()
            for ((key, value) in keyValues.iterator()) {
                if (value is String) {
                    bundle.putString(key, value)
                } else if (value is Number) {
                    bundle.putInt(key, value.toInt())
                }
            }

            firebaseAnalytics.logEvent(event, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logEvent(eventName: String) {
        sendEvent(eventName, HashMap(0))
    }

    fun logEventWithValues(eventName: String, keyValues: Map<String, Any>) {
        sendEvent(eventName, keyValues)
    }

    fun logEventWithCounts(eventName: String, keyValues: Map<String, Int>) {
        sendEvent(eventName, keyValues)
    }

    /**
     * A null userId throws NullPointerException here, before any service is updated.
     */
    fun setUserId(userId: String?) {
        OneSignal.setExternalUserId(userId!!)
        FirebaseCrashlytics.getInstance().setUserId(userId)
        firebaseAnalytics.setUserId(userId)
    }

    fun setUserProperty(name: String?, value: String?) {
        OneSignal.sendTag(name, value)
        val crashlytics = FirebaseCrashlytics.getInstance()
        // A null name or value throws here, after OneSignal has already received the tag.
        crashlytics.setCustomKey(name!!, value!!)
        firebaseAnalytics.setUserProperty(name, value)
    }

    companion object {
        private val TAG = AnalyticsHelper::class.java.simpleName

        @Volatile
        private var instance: AnalyticsHelper? = null

        @JvmStatic
        val requireInstance: AnalyticsHelper
            get() {
                return instance ?: throw IllegalArgumentException("Call initialize first")
            }

        /** The name most callers use for [requireInstance]. */
        @JvmStatic
        fun getInstance(): AnalyticsHelper = requireInstance

        /** Another name callers use for [requireInstance]. */
        @JvmStatic
        fun getInstanceOrNull(): AnalyticsHelper = requireInstance

        /**
         * Each call replaces any earlier instance.
         */
        fun initialize(context: Context): AnalyticsHelper {
            instance = AnalyticsHelper(context)
            return requireInstance
        }
    }
}
