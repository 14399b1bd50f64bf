/*
 * Exposes a String SharedPreferences entry as a PreferenceValue, read with getString.
 */
package com.solnotor.mywellness.contextutil

import android.content.SharedPreferences

class StringPreferenceLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: String
) : PreferenceValue<String>(
    sharedPrefs, key,
    defValue
) {
    /**
     * orEmpty turns a null from getString into an empty string, keeping the non-null String type.
     */
    override fun readValue(key: String, defaultValue: String): String = sharedPrefs.getString(key, defaultValue).orEmpty()
}
