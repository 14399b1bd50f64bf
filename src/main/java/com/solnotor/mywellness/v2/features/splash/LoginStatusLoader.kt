package com.solnotor.mywellness.v2.features.splash

import android.content.Context
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile2
import com.solnotor.mywellness.v2.features.shared.FeatureDataSource

class LoginStatusLoader: FeatureDataSource() {

    /**
     * Returns the repository's profile stream unchanged; a null profile inside the Resource is
     * passed through as-is.
     */
    fun loadLoginStatus(context: Context): LiveData<Resource<UserProfile2>> {

        val userRepository = getUserRepository(context)
        return userRepository.getUserProfile()
    }
}
