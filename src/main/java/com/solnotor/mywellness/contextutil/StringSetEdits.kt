package com.solnotor.mywellness.contextutil

import android.annotation.SuppressLint
import android.content.SharedPreferences
import java.util.HashSet
import kotlin.reflect.KClass

/**
 * Equivalent to EditSet, without the need to declare the hashset in the code.
 * You can use this extension() almost at the same way
 * @param key String for shared prefs
 * @param defValues Set<String> defaults values
 *
 * SharedPreferences.addString (
"key",
"new-username",
setOf()
)
 */
@SuppressLint("ApplySharedPref")
fun <T> SharedPreferences.editStringSet(
    key: String,
    defValues: Set<String>,
    action: HashSet<String>.() -> T) : T {

     var newDefValues = defValues

    @Suppress("IMPLICIT_CAST_TO_ANY")
    newDefValues = when (Set::class as KClass<*>) {
        Boolean::class -> getBoolean(key, newDefValues as Boolean) as Set<String>
        Float::class -> getFloat(key, newDefValues as Float) as Set<String>
        Int::class -> getInt(key, newDefValues as Int) as Set<String>
        Long::class -> getLong(key, newDefValues as Long) as Set<String>
        String::class -> getString(key, newDefValues as String) as Set<String>
        // treat everything else as a string set
        else -> getStringSet(key, newDefValues) as Set<String>
    }

    // Copies the set because the instance from getStringSet must not be mutated; the edit is
    // written from this copy.
    val value = HashSet(newDefValues)

    // The action runs on the copy. Its result is returned, e.g. add gives false when the string
    // was already present.
    val actionSelection =  value.action()

    val edits = edit()

    @Suppress("IMPLICIT_CAST_TO_ANY")
    when (HashSet::class as KClass<*>) {
            // store simple as simple, i.e. Boolean as Boolean
            Boolean::class -> edits.putBoolean(key, value as Boolean)
            Float::class -> edits.putFloat(key, value as Float)
            Int::class -> edits.putInt(key, value as Int)
            Long::class -> edits.putLong(key, value as Long)
            String::class -> edits.putString(key, value as String)
            // treat everything else as a string set
            else -> edits.putStringSet(key, value)
        }

    // apply() writes asynchronously, but the in-memory value and listeners update before it
    // returns.
    edits.apply()
    // Returns the action's result, not the stored set.
    return actionSelection
}

fun SharedPreferences.addString(key: String, string: String, defValues: Set<String> = setOf()) =
    editStringSet(key, defValues) { add(string) }

fun SharedPreferences.removeString(key: String, string: String, defValues: Set<String> = setOf()) =
    editStringSet(key, defValues) { remove(string) }
