/*
 * Factory extensions on SharedPreferences, one per stored type, that each build the matching
 * PreferenceValue subclass. Callers get an observable holder bound to one key and its default
 * without naming the concrete classes.
 */
package com.solnotor.mywellness.contextutil

import android.content.SharedPreferences

fun SharedPreferences.booleanLiveData(key: String, defValue: Boolean): PreferenceValue<Boolean> = BooleanPreferenceLiveData(this, key, defValue)

fun SharedPreferences.floatLiveData(key: String, defValue: Float): PreferenceValue<Float> = FloatPreferenceLiveData(this, key, defValue)

fun SharedPreferences.intLiveData(key: String, defValue: Int): PreferenceValue<Int> = IntPreferenceLiveData(this, key, defValue)

fun SharedPreferences.longLiveData(key: String, defValue: Long): PreferenceValue<Long> = LongPreferenceLiveData(this, key, defValue)

fun SharedPreferences.stringLiveData(key: String, defValue: String): PreferenceValue<String> = StringPreferenceLiveData(this, key, defValue)

/**
 * The returned holder reads with getStringSet and replaces a null result with an empty set.
 */
fun SharedPreferences.stringSetLiveData(key: String, defValue: Set<String>): PreferenceValue<Set<String>> = StringSetPreferenceLiveData(this, key, defValue)
