/*
 * Exposes a long SharedPreferences entry as a PreferenceValue, reading it with getLong and falling
 * back to the given default when the key is absent.
 */
package com.solnotor.mywellness.contextutil

import android.content.SharedPreferences

class LongPreferenceLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defaultValue: Long
) : PreferenceValue<Long>(
    sharedPrefs, key, defaultValue
) {
    override fun readValue(key: String, defaultValue: Long): Long = sharedPrefs.getLong(key, defaultValue)
}
