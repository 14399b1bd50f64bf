/*
 * Exposes the user's profile as observable LiveData wrapped in Resource, fetched through a user
 * repository obtained from the given context.
 */
package com.solnotor.mywellness.v2.features.splash

import android.content.Context
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.shared.FeatureDataSource

class LoginStatusLoader: FeatureDataSource() {

    fun loadLoginStatus(context: Context): LiveData<Resource<UserProfileEntity>> {

        val userRepository = getUserRepository(context)
        // Hands back the repository's LiveData as is, so callers see each later update too.
        return userRepository.getUserProfile()
    }
}
