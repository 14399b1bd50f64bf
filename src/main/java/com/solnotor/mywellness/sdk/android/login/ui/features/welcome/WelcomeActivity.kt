/*
 * Shows the sign-in form and reacts to the view model's shared result: a successful sign-in
 * finishes with RESULT_OK, an error opens a dialog with its message. The sign-in fragment reports
 * its actions through the Listener callbacks, which start the password reset, clear the email
 * field or, for social sign-in, open the error dialog.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.login.R
import com.solnotor.mywellness.login.form.LoginBaseActivity
import com.solnotor.mywellness.login.repository.LoginRepository.LoginOutcome
import com.solnotor.mywellness.sdk.android.arch.core.LoadState

/**
 * The sign-in screen: hosts the sign-in form and ends with RESULT_OK once the account is stored.
 * Social sign-in needs services that are not on this device, so those buttons only show an error.
 */
class WelcomeActivity : LoginBaseActivity(), SignInFragment.Listener {

    companion object {
        fun start(activity: Activity, requestCode: Int) {
            // Started for a result, so the caller learns of the sign-in through its requestCode
            // and RESULT_OK.
            activity.startActivityForResult(Intent(activity, WelcomeActivity::class.java), requestCode)
        }
    }

    private val viewModel by lazy { ViewModelProvider(this).get(WelcomeViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        configureStatusBar()
        viewModel.getResult().observe(this) { resource ->
            val outcome = resource.data
            // A success carrying anything other than LoginSuccess, and every loading update, is
            // ignored; a missing error message shows as empty text.
            if (resource.status == LoadState.SUCCESS && outcome is LoginOutcome.LoginSuccess) {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (resource.status == LoadState.ERROR) {
                showErrorDialog(message = resource.message ?: "")
            }
        }
        // Added only on first creation, so after recreation the restored form is kept.
        if (savedInstanceState == null) {
            replaceFragment(SignInFragment.newInstance())
        }
    }

    override fun onForgotPasswordClick(email: String) {
        // Each click starts and observes a new request; success shows a confirmation through the
        // same dialog helper, with a title and message.
        viewModel.getLoginRepository(this).forgotPassword(email).observe(this) { resource ->
            if (resource.status == LoadState.ERROR) {
                showErrorDialog(message = resource.message ?: "")
            } else if (resource.status == LoadState.SUCCESS) {
                showErrorDialog(getString(R.string.sign_in_forgot_password), getString(R.string.sign_in_reset_password_sent))
            }
        }
    }

    override fun onFacebookSignIn() {
        showErrorDialog()
    }

    override fun onGoogleSignIn() {
        showErrorDialog()
    }

    override fun onEmailClearClick() {
        (currentFragment as? SignInFragment)?.setEmail("")
    }
}
