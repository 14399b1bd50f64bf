/*
 * A thin wrapper that passes sync-target reads and writes straight through to
 * HealthSyncPreferences, which keeps the chosen target as one string.
 */
package com.solnotor.mywellness.settings

import com.solnotor.mywellness.settings.preferences.HealthSyncPreferences

class FitnessSyncSettings(private val storage: HealthSyncPreferences) {
    fun getSyncTarget(): String? {
        return storage.getSyncTarget()
    }

    fun enableGoogleFit() {
        storage.saveGoogleFit()
    }

    fun clearSyncTarget() {
        storage.saveNone()
    }

    fun enableSHealth() {
        storage.saveSHealth()
    }
}
