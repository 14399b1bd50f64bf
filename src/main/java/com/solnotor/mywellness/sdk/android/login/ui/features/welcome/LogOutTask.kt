package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.content.Context
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.Resource

internal class LogOutTask(
    val viewModel: WelcomeViewModel,
    val context: Context,
    val result: MediatorLiveData<Resource<Boolean?>>
) : Runnable {

    override fun run() {
        // Facebook and Google sign-outs are independent; each is attempted only when that provider
        // has a session.
        if (AccessToken.getCurrentAccessToken() != null) { //check if user is logged in with Facebook too
            Log.d("WelcomeViewModel", "facebook logOut")
            LoginManager.getInstance().logOut()
        }
        if (GoogleSignIn.getLastSignedInAccount(context) != null) {
            Log.d("WelcomeViewModel", "Google signOut")
            GoogleSignIn.getClient(
                context, GoogleSignInOptions.Builder
                    (GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
            )
                .signOut().addOnSuccessListener(SignOutSuccessListener)
        }

        // The repository logout is queued regardless of provider sign-outs, so the result reflects
        // only that step. It is queued on the main thread, where the mediator may take a source;
        // the repository call itself runs on its IO dispatcher.
        AppExecutors.mainThread().execute(AccountManagerLogOutTask(this))
    }

}
