package com.solnotor.mywellness.contextutil

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * A simple abstraction that just reacts to changes in SharedPreferences
 */
abstract class PreferenceValue<out T>
/**
 * Creates a new shared preference holder.
 *
 * @param sharedPrefs [SharedPreferences] instance.
 * @param key preference key.
 * @param defaultValue default value to return when key is not in preferences.
 */ constructor(
      val sharedPrefs: SharedPreferences,
      val key: String,
      val defaultValue: @UnsafeVariance T
) : LiveData<@UnsafeVariance T>() {

    /**
     * Your stored value just changed in [sharedPrefs]!
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        //Check if key is the same of this holder.
        if (this.key == key) {
            //Read and dispatch new value calling abstract getter.
            value = readValue(key, defaultValue)
        }
    }

    /**
     * A view is observing me!
     */
    override fun onActive() {
        // Reads the current value before registering, so a new observer gets a value even if the
        // key never changes. The listener is a field because SharedPreferences keeps only weak
        // references to listeners.
        super.onActive()
        //Dispatch current value.
        value = readValue(key, defaultValue)
        //Register listener for changes.
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * No observers here!
     */
    override fun onInactive() {
        //Remove listener for further changes.
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
        // Unregistered as soon as no observers remain; changes made while inactive are picked up
        // by the read in onActive.
        super.onInactive()
    }

    /**
     * Actual getter that is called to read the value (from disk most of the time).
     *
     * @param key [SharedPreferences] key used to read reference value.
     * @param defaultValue default value in case [key] is not in preferences.
     * @return value read in preferences.
     */
    abstract fun readValue(key: String, defaultValue: @UnsafeVariance T): T
}
