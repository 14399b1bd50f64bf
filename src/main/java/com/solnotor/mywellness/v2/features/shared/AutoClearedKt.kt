/*
 * Creates a property delegate that drops its value when the owning activity or fragment is
 * destroyed.
 */
package com.solnotor.mywellness.v2.features.shared

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun <T> AppCompatActivity.autoCleared()
    = AutoClearedValueActivity<T>(this)

fun <T> Fragment.autoCleared()
    = AutoClearedValueFragment<T>(this)
