/*
 * Exposes an integer SharedPreferences entry as a PreferenceValue, reading it with getInt and the
 * holder's default value.
 */
package com.solnotor.mywellness.contextutil

import android.content.SharedPreferences

class IntPreferenceLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defaultValue: Int
) : PreferenceValue<Int>(
    sharedPrefs, key, defaultValue
) {

    override fun readValue(key: String, defaultValue: Int): Int = sharedPrefs.getInt(key, defaultValue)

}
