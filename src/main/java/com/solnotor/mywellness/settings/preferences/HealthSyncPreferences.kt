/*
 * Stores the chosen health-sync target as a string under one key in the app's default shared
 * preferences.
 */
package com.solnotor.mywellness.settings.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class HealthSyncPreferences(private val context: Context) {
    companion object {
        private const val KEY_SYNC_PREFERENCE_KEY = "list_preference"
        private const val GOOGLE_FIT_VALUE = "Google Fit"
        private const val S_HEALTH_VALUE = "S Healtht"
        private const val NONE_VALUE = "none"
    }

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * When nothing has been saved yet, this returns "none".
     */
    fun getSyncTarget(): String? {
        return prefs.getString(KEY_SYNC_PREFERENCE_KEY, NONE_VALUE)
    }

    fun saveGoogleFit() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate read sees the new value.
        prefs.edit().putString(KEY_SYNC_PREFERENCE_KEY, GOOGLE_FIT_VALUE).apply()
    }

    fun saveNone() {
        prefs.edit().putString(KEY_SYNC_PREFERENCE_KEY, NONE_VALUE).apply()
    }

    fun saveSHealth() {
        prefs.edit().putString(KEY_SYNC_PREFERENCE_KEY, S_HEALTH_VALUE).apply()
    }
}
