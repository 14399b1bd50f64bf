/*
 * Continues the sign-up chain after the profile load by signing in with the email and password
 * held by the originating ProfileLoadCallback.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver

class ProfileSummaryCallback(private val loadCallback: ProfileLoadCallback) :
    ResourceObserver<HashMap<String, Boolean>>() {

    override fun onSuccess(data: HashMap<String, Boolean>) {
        loadCallback.viewModel.signIn(
            loadCallback.context,
            loadCallback.userModel.email, loadCallback.userModel.password, needLogin = true
        )
    }

    /**
     * A failed profile load does not stop the flow, because sign-in still runs with the same
     * credentials.
     */
    override fun onError(data: HashMap<String, Boolean>?, message: String) {
        loadCallback.viewModel.signIn(
            loadCallback.context,
            loadCallback.userModel.email, loadCallback.userModel.password, needLogin = true
        )
    }

}
