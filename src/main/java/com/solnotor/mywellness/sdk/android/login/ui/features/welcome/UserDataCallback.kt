/*
 * Takes a fetched Google profile and logs in with it through the login repository. On success it
 * detaches the profile source from the result mediator and attaches the repository's login
 * LiveData in its place. An inner observer then copies the login outcome into the same mediator.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.solnotor.mywellness.api.model.GooglePlusProfile
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.login.repository.LoginRepository.LoginOutcome

class UserDataCallback(
    private val liveData: LiveData<Resource<GooglePlusProfile?>>,
    private val viewModel: WelcomeViewModel,
    private val context: Context,
    account: GoogleSignInAccount,
    private val result: MediatorLiveData<Resource<LoginOutcome?>>
) : ResourceObserver<GooglePlusProfile>() {

    override fun onSuccess(data: GooglePlusProfile) {
        // The profile source is removed before the login source is added, so a repeated profile
        // emission cannot start a second login.
        result.removeSource(liveData)
        result.addSource(
            viewModel.getLoginRepository(context).loginWithGooglePlus(data),
            object : ResourceObserver<LoginOutcome>() {
                override fun onSuccess(data: LoginOutcome) {
                    result.setValue(Resource.success(data))
                }

                // Login errors reach the mediator with an empty message and any outcome that came
                // with them.
                override fun onError(data: LoginOutcome?, message: String) {
                    result.setValue(Resource.error("", data))
                }
            })
    }
}
