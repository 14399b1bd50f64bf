/*
 * Keeps login state in the private "login_core_data_store" preferences: a flag saying the user
 * must accept the policy, and the created user saved as Gson JSON. Every write uses apply, so it
 * is written asynchronously.
 */
package com.solnotor.mywellness.login.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel

class LoginPreferences(context: Context) {

    private val preferences: SharedPreferences = context.applicationContext.getSharedPreferences("login_core_data_store", Context.MODE_PRIVATE)

    fun requirePolicyAcceptance() {
        preferences.edit().putBoolean("UserMustAcceptPolicy", true).apply()
    }

    fun clearPolicyAcceptance() {
        preferences.edit().remove("UserMustAcceptPolicy").apply()
    }

    fun isPolicyAcceptanceRequired(): Boolean {
        return preferences.getBoolean("UserMustAcceptPolicy", false)
    }

    fun hasStoredUser(): Boolean {
        // Checks only that the key exists, not that its JSON can be read.
        return preferences.contains("key_user_created")
    }

    fun saveUser(leadModel: UserModel) {
        val data = Gson().toJson(leadModel)
        // An empty result leaves any user stored earlier untouched.
        if (!data.isNullOrEmpty()) {
            preferences.edit().putString("key_user_created", data).apply()
        }
    }
}
