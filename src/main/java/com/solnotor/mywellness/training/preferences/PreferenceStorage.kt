/*
 * Keeps one instance per process over a private SharedPreferences file opened with the application
 * context, so holding it does not keep an activity alive. Writes use apply, which changes memory
 * at once and saves to disk in the background.
 */
package com.solnotor.mywellness.training.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The user's workout settings kept on the device: the rest time between sets, in seconds.
 */
class PreferenceStorage private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("workout_preferences", Context.MODE_PRIVATE)

    fun setRestTimeSeconds(seconds: Int) {
        preferences.edit().putInt(KEY_REST_SECONDS, seconds).apply()
    }

    /**
     * Returns 0 when no rest time was ever set or after clear.
     */
    fun getRestSeconds(): Int = preferences.getInt(KEY_REST_SECONDS, 0)

    /** The stored rest time as shown beside an exercise ("90 s"), or null when none is set. */
    fun getHint(): String? = getRestSeconds().takeIf { it > 0 }?.let { "$it s" }

    /** Forgets every stored setting (at logout). */
    fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val KEY_REST_SECONDS = "rest_seconds"

        @Volatile
        private var instance: PreferenceStorage? = null

        @JvmStatic
        fun getInstance(context: Context): PreferenceStorage =
            instance ?: synchronized(this) {
                instance ?: PreferenceStorage(context).also { instance = it }
            }
    }
}
