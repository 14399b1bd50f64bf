/*
 * Builds the repositories from the calling context and hands out LiveData for each step of the
 * welcome flow. Most calls return their repository's LiveData directly, while login is also
 * forwarded into the shared result that WelcomeActivity observes. Picture upload and logout run as
 * tasks on a background executor and return a holder that starts in loading. saveProfile also
 * records whether privacy policy and account merge are needed.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.accounts.Account
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.login.preferences.LoginPreferences
import com.solnotor.mywellness.login.repository.LoginRepository
import com.solnotor.mywellness.login.repository.LoginRepository.AccountState
import com.solnotor.mywellness.login.repository.LoginRepository.LoginOutcome
import com.solnotor.mywellness.login.repository.UserRepository
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.core.remote.RemoteLoginApi
import com.solnotor.mywellness.sdk.android.login.core.remote.UserRemoteService

/**
 * The state of the welcome and sign-in screens: the account check, the sign-in, the profile form
 * and the logout. Sign-in outcomes are also published through [getResult], which the hosting
 * screen observes to move on.
 */
class WelcomeViewModel : ViewModel() {

    private val result = MediatorLiveData<Resource<Any?>>()
    /**
     * Created on first use and kept for the view model's life; later calls reuse it, whatever
     * context they pass.
     */
    private var loginRepository: LoginRepository? = null

    var needPrivacyPolicy = false
        private set
    var needMergeAccount = false
        private set

    fun getResult(): MediatorLiveData<Resource<Any?>> = result

    fun getLoginRepository(context: Context): LoginRepository {
        return loginRepository ?: LoginRepository(
            context.applicationContext,
            LoginPreferences(context),
            RemoteLoginApi(context.applicationContext)
        ).also { loginRepository = it }
    }

    /**
     * Unlike the login repository, a new user repository is built on every call.
     */
    private fun getUserRepository(context: Context): UserRepository =
        UserRepository(UserRemoteService(context.applicationContext))

    /** Whether an account is signed in on this device. */
    fun init(context: Context): LiveData<Resource<AccountState>> =
        getLoginRepository(context).isAccountLogged()

    fun login(context: Context, email: String, password: String): LiveData<Resource<LoginOutcome>> {
        val source = getLoginRepository(context).login(email, password, true)
        // Every update of this login is copied into result, so the activity sees it while the
        // caller observes the same source; each call adds one more source.
        result.addSource(source) { result.value = it }
        return source
    }

    fun signIn(context: Context, email: String, password: String, needLogin: Boolean) {
        // With needLogin false nothing happens and nothing is returned.
        if (needLogin) {
            login(context, email, password)
        }
    }

    /** Signs in with an account already on the device: it becomes the stored account. */
    fun signInWithAccount(context: Context, account: Account): LiveData<Resource<Boolean>> =
        getLoginRepository(context).saveAccount(account)

    fun fetchUser(context: Context): LiveData<Resource<UserModel>> {
        val account = AccountUtils.getStoredAccount(context)
        // With no stored account, the profile is requested with a null user id.
        val userId = if (account != null) AccountUtils.getUserId(context, account) else null
        return getUserRepository(context).getUserProfile(userId)
    }

    fun loadProfile(context: Context, userModel: UserModel): LiveData<Resource<HashMap<String, Boolean>>> {
        val profile = MediatorLiveData<Resource<HashMap<String, Boolean>>>()
        // The repository's save result is passed through ResultMapCallback into a new holder on
        // each call.
        profile.addSource(getUserRepository(context).saveUserProfile(userModel), ResultMapCallback(profile))
        return profile
    }

    fun saveProfile(
        context: Context,
        model: UserModel,
        needPrivacyPolicy: Boolean,
        needMergeAccount: Boolean
    ): LiveData<Resource<HashMap<String, Boolean>>> {
        // Set before the save starts and kept whatever its outcome.
        this.needPrivacyPolicy = needPrivacyPolicy
        this.needMergeAccount = needMergeAccount
        return loadProfile(context, model)
    }

    @Suppress("UNCHECKED_CAST")
    fun uploadPicture(context: Context, uri: Uri): LiveData<Resource<String>> {
        val picture = MutableLiveData<Resource<String?>>()
        // Set before the task is queued, so the returned holder already holds loading.
        picture.value = Resource.loading()
        // The task gets the application context, so it holds no reference to the calling screen's
        // context.
        AppExecutors.backgroundExecutor().execute(PictureEncodeTask(context.applicationContext, uri, picture))
        return picture as LiveData<Resource<String>>
    }

    @Suppress("UNCHECKED_CAST")
    fun logout(context: Context): LiveData<Resource<Boolean>> {
        val logoutResult = MediatorLiveData<Resource<Boolean?>>()
        logoutResult.value = Resource.loading()
        // The view model itself is handed to the task along with the holder, which also starts in
        // loading.
        AppExecutors.backgroundExecutor().execute(LogOutTask(this, context.applicationContext, logoutResult))
        return logoutResult as LiveData<Resource<Boolean>>
    }
}
