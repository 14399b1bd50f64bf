/*
 * Implements the splash contract in two ways. The sign-in flows open WelcomeActivity with a
 * request code per flow. checkLoginStatus turns the session status from BaseUserRepository into a
 * LoginStatus: it builds its own repository on the application context, relays loading and maps
 * errors to PolicyRequired. On success it reads the stored selected facility on the IO dispatcher
 * before choosing the status. The result is a MediatorLiveData, so nothing runs until it is
 * observed.
 */
package com.solnotor.mywellness.v2.features.splash.data

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.api.model.LoginStatus as SessionStatus
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity
import com.solnotor.mywellness.user.repository.BaseUserRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.splash.data.SplashInterface.LoginStatus
import com.solnotor.mywellness.v2.utils.ModuleInfo
import kotlinx.coroutines.Dispatchers

/**
 * The splash module InterfaceRegistry creates (string mywellness_factory_splash_interface): the
 * sign-in flows run in WelcomeActivity, and the login status comes from the cloud session.
 */
class DefaultSplash : SplashInterface {

    /**
     * Empty: this module has nothing to prepare.
     */
    override fun onCreate(context: Context) {}

    override fun startAuthenticationFlow(activity: AppCompatActivity) {
        // The plain sign-in and the multi-user merge use the same request code; only the policy
        // flow uses another.
        WelcomeActivity.start(activity, 666)
    }

    override fun startAuthenticationAcceptPolicyFlow(activity: AppCompatActivity) {
        WelcomeActivity.start(activity, 110)
    }

    override fun startAuthenticationMergeMultipleUser(activity: AppCompatActivity) {
        WelcomeActivity.start(activity, 666)
    }

    /**
     * A session the server does not know asks for a new sign-in; a session that may merge several
     * users starts the merge; a signed-in user without a stored selected facility still has to
     * pick one.
     */
    override fun checkLoginStatus(context: Context, flag: Int): LiveData<Resource<LoginStatus>> {
        // The application context keeps the repository and storages from holding on to the
        // caller's activity.
        val ctx = context.applicationContext
        val repository = BaseUserRepository(ctx, UserStorage(ctx), MyWellnessService(ctx, ModuleInfo))
        val result = MediatorLiveData<Resource<LoginStatus>>()
        result.addSource(repository.getLoginStatus()) { session ->
            when (session.status) {
                LoadState.LOADING -> result.value = Resource.loading()
                // A failed session lookup is not reported as an error. Observers get a success
                // carrying PolicyRequired, the same as for a session that is not logged in.
                LoadState.ERROR -> result.value = Resource.success(LoginStatus.PolicyRequired)
                // The facility read runs on Dispatchers.IO inside the liveData builder, which
                // starts only once this source is added and result has an active observer.
                LoadState.SUCCESS -> result.addSource(liveData(Dispatchers.IO) {
                    val data = session.data
                    val selected = FacilityStorage(ctx).getSelectedFacility()
                    emit(Resource.success(
                        when {
                            // Checks run in order. For example, a Logged session with
                            // canBeMultipleUser true yields Loading even when no facility is
                            // stored, while a null canBeMultipleUser counts as false.
                            data == null || data.status != SessionStatus.Logged -> LoginStatus.PolicyRequired
                            data.canBeMultipleUser == true -> LoginStatus.Loading
                            // Both a missing stored selection and a selection without a facility
                            // give Unauthenticated.
                            selected?.facility == null -> LoginStatus.Unauthenticated
                            // the stored club goes into FacilityState (empty in a new process) before home reads it
                            else -> LoginStatus.Authenticated.also { FacilityState.setSelectedFacility(selected.facility!!, selected.chainFacility) }
                        }
                    ))
                }) { result.value = it }
            }
        }
        // Observers see loading and then success values; this method never sets an error resource.
        return result
    }
}
