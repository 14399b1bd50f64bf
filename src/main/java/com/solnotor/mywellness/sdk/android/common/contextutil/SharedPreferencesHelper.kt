package com.solnotor.mywellness.sdk.android.common.contextutil

import android.content.SharedPreferences
import com.solnotor.mywellness.contextutil.editStringSet
import java.util.HashSet

/**
 * Edits of a stored string set, for callers that pass the set to a plain lambda.
 */
object SharedPreferencesHelper {

    /**
     * Runs the action on a copy of the stored set (or of defValues), stores the copy and returns
     * the action's result.
     */
    @JvmStatic
    fun <T> updateStringSet(
        preferences: SharedPreferences,
        key: String,
        defValues: Set<String>,
        action: (HashSet<String>) -> T
    ): T = preferences.editStringSet(key, defValues) { action(this) }
}
