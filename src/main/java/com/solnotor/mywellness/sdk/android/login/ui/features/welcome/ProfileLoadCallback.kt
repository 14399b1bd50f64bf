/*
 * Handles the outcome of a sign-up step on the view model's shared result mediator. On success, if
 * the user model has no phone number, it signs in straight away. Otherwise it first swaps the
 * sign-up source for a profile load, and ProfileSummaryCallback signs in afterwards. Errors go to
 * the mediator directly.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.content.Context
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.login.repository.LoginRepository.SignUpOutcome
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel

class ProfileLoadCallback(
    val viewModel: WelcomeViewModel,
    val userModel: UserModel,
    val context: Context,
    private val liveData: LiveData<Resource<SignUpOutcome?>>
) : ResourceObserver<SignUpOutcome>() {

    override fun onSuccess(data: SignUpOutcome) {
        if (userModel.phoneNumber.isNullOrEmpty()) {
            viewModel.signIn(
                context,
                userModel.email,
                userModel.password, needLogin = true
            )
        } else {
            // Removing the sign-up source first means a later sign-up emission no longer reaches
            // this callback.
            viewModel.getResult().removeSource(liveData)
            viewModel.getResult().addSource(
                viewModel.loadProfile(context, userModel),
                ProfileSummaryCallback(this)
            )
        }
    }

    override fun onError(data: SignUpOutcome?, message: String) {
        viewModel.getResult().setValue(Resource.error("", data))
    }

}
