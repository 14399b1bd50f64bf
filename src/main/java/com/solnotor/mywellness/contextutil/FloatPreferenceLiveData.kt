/*
 * Supplies PreferenceValue with the float read of its key, falling back to defaultValue when the
 * key is absent.
 */
package com.solnotor.mywellness.contextutil

import android.content.SharedPreferences

class FloatPreferenceLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defaultValue: Float
) : PreferenceValue<Float>(
    sharedPrefs, key, defaultValue
) {

    override fun readValue(key: String, defaultValue: Float): Float = sharedPrefs.getFloat(key, defaultValue)

}
