/*
 * Logs the user out in two chained stages and then opens the splash screen. The LogoutInterface
 * from InterfaceRegistry runs first. Whether it succeeds or fails, awaitSessionClear then runs
 * WelcomeViewModel.logout. Either result of that call leads to goToSplash. The registry's logout
 * interface is released in onDestroy.
 */
package com.solnotor.mywellness.v2.features.auth.logout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeViewModel
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.features.auth.logout.data.LogoutInterface
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry

class LogoutActivity : BaseActivity() {

    private var logout: LogoutInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout)
        logout = InterfaceRegistry.getLogoutInterface(this)
        // Both callbacks continue to the second stage, so a failed first stage still reaches the
        // session clear and the splash.
        logout!!.performLogout(this).observe(this, object : ResourceObserver<Boolean>() {
            override fun onError(data: Boolean?, message: String) {
                awaitSessionClear()
            }

            override fun onSuccess(data: Boolean) {
                awaitSessionClear()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the registry's instance together with the local reference once the activity is
        // gone.
        InterfaceRegistry.clearLogoutInterface()
        logout = null
    }

    private fun awaitSessionClear() {
        // This view model is scoped to this activity.
        val viewModel = ViewModelProvider(this)[WelcomeViewModel::class.java]
        viewModel.logout(this).observe(this, object : ResourceObserver<Boolean>() {
            override fun onSuccess(data: Boolean) {
                goToSplash()
            }

            // An error navigates just like success, so the flow does not stop on the screen.
            override fun onError(data: Boolean?, message: String) {
                goToSplash()
            }
        })
    }

    private fun goToSplash() {
        // FacilityState is cleared before the splash screen is started.
        FacilityState.clearState()
        startActivity(SplashActivity.createIntent(this))
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, LogoutActivity::class.java)
        }
    }
}
