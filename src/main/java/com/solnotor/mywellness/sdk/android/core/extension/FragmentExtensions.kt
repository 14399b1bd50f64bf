package com.solnotor.mywellness.sdk.android.core.extension

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The fragment an activity holds in the given container, or null when there is none.
 */
fun getFragmentById(activity: FragmentActivity, @IdRes id: Int): Fragment? =
    activity.supportFragmentManager.findFragmentById(id)

/**
 * The fragment an activity added under the given tag, or null when there is none.
 */
fun getFragmentByTag(activity: FragmentActivity, tag: String): Fragment? =
    activity.supportFragmentManager.findFragmentByTag(tag)
