/*
 * Exposes a string-set SharedPreferences entry as a PreferenceValue, read with getStringSet
 * against the holder's default set.
 */
package com.solnotor.mywellness.contextutil

import android.content.SharedPreferences

class StringSetPreferenceLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: Set<String>
) : PreferenceValue<Set<String>>(
    sharedPrefs, key,
    defValue
) {
    override fun readValue(key: String, defaultValue: Set<String>): Set<String> = sharedPrefs.getStringSet(key, defaultValue).orEmpty()

}
