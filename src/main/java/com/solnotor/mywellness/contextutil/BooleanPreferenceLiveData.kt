/*
 * Supplies PreferenceValue with the boolean read of its key, falling back to defaultValue when the
 * key is absent.
 */
package com.solnotor.mywellness.contextutil

import android.content.SharedPreferences

class BooleanPreferenceLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defaultValue: Boolean
) : PreferenceValue<Boolean>(
    sharedPrefs, key, defaultValue
) {

    override fun readValue(key: String, defaultValue: Boolean): Boolean = sharedPrefs.getBoolean(key, defaultValue)

}
