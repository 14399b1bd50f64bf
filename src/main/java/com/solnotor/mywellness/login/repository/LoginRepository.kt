/*
 * Exposes the app's login, sign-up, password-reset, account-merge and barcode-access operations as
 * LiveData streams backed by a remote login API and local account storage. Each stream runs its
 * block on the IO dispatcher, emits a loading Resource first, then at most one success or error
 * Resource whose payload is one of the nested sealed outcome classes. Remote results count as
 * usable only when the call is an ApiSuccess whose body has non-null data and a null or empty
 * errors list. Successful credential logins, social logins and sign-ups persist the session
 * through storeAccount, whose returned Account is then passed to follow-up API calls.
 */
package com.solnotor.mywellness.login.repository

import android.accounts.Account
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.api.model.EmailCheckResult
import com.solnotor.mywellness.api.model.FacebookProfile
import com.solnotor.mywellness.api.model.GooglePlusProfile
import com.solnotor.mywellness.api.model.MemberInfo
import com.solnotor.mywellness.api.model.RegistrationResult
import com.solnotor.mywellness.api.model.ResetPasswordStatus
import com.solnotor.mywellness.json.responses.BooleanStatusResponse
import com.solnotor.mywellness.json.responses.WorkoutListResponse
import com.solnotor.mywellness.response.parsers.ForgotPasswordResponseParser
import com.solnotor.mywellness.response.parsers.LoginResponseParser
import com.solnotor.mywellness.response.parsers.RegistrationResponseParser
import com.solnotor.mywellness.response.parsers.SocialLoginResponseParser
import com.solnotor.mywellness.response.parsers.EmailCheckResponseParser
import com.solnotor.mywellness.sdk.android.apis.model.mywellness.AccessCard
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.data.workout.LoginResult
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.core.remote.RemoteLoginApi
import com.solnotor.mywellness.login.preferences.LoginPreferences
import kotlinx.coroutines.Dispatchers
import com.solnotor.mywellness.southpacifichealthclub.R
import java.util.Date

/**
 * The context is used for the feature flag and for every AccountUtils call, storage holds
 * preferences, and loginService performs all network requests.
 */
class LoginRepository(
        private val context: Context,
        private val storage: LoginPreferences,
        private val loginService: RemoteLoginApi) {

    /**
     * Read once at construction; it only decides whether signUp saves the UserModel into the login
     * preferences.
     */
    private val isFeatureEnabled = context.resources.getBoolean(R.bool.login_feature)

    /**
     * Blocking helper called from inside loginBySocial's IO coroutine. It returns true only when
     * the call succeeds and data reports EmailAlreadyUsed; a failed call or null data gives false.
     */
    private fun checkEmailAlreadyUsed(email: String): Boolean {
        var emailAlreadyUsed = false
        val result = loginService.requestEmailCheck(email)
        if (result is ApiSuccess) {
            val value = result.body.data
            emailAlreadyUsed = value != null && value.result == EmailCheckResult.EmailAlreadyUsed
        }

        return emailAlreadyUsed
    }

    fun clearPolicyAcceptance() {
        storage.clearPolicyAcceptance()
    }

    fun requirePolicyAcceptance() {
        storage.requirePolicyAcceptance()
    }

    fun hasStoredUser(): Boolean {
        return storage.hasStoredUser()
    }

    /**
     * Creates the user remotely and, on a Created result, stores the account, links a social
     * login, uploads the picture, and optionally saves the model, in that order. The results of
     * the linking and upload calls are not checked, so sign-up is reported as successful even if
     * they fail.
     */
    fun signUp(model: UserModel): LiveData<Resource<SignUpOutcome>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        val result = loginService.createUser(model)
        if (result is ApiSuccess) {
            val sessionResponse = result.body
            val user = sessionResponse.data
            // Both conditions are needed for the success path; a body with data but also errors
            // falls to the error branch below.
            if (user != null && sessionResponse.errors.isNullOrEmpty()) {
                // A non-Created registration result with no errors is reported as a sign-up
                // error.
                if (user.result == RegistrationResult.Created) {
                    val userId = user.userId
                    // The account must exist before the linking and upload calls, because each of
                    // them takes it as an argument.
                    val account = storeAccount(model.email, user.userId, sessionResponse.token)

                    // Facebook takes precedence: the Google link is only attempted when the
                    // Facebook id or token is null or empty.
                    if (!model.facebookId.isNullOrEmpty() && !model.facebookAccessToken.isNullOrEmpty()) {
                        loginService.loginWithFacebook(account, userId, model.facebookId!!, model.facebookAccessToken!!)
                    } else if (!model.googleId.isNullOrEmpty() && !model.googleAccessToken.isNullOrEmpty()) {
                        loginService.loginWithGoogle(account, userId, model.googleId!!, model.googleAccessToken!!)
                    }

                    val pictureContent = model.pictureContent
                    if (pictureContent != null) {
                        loginService.uploadPicture(pictureContent, account, userId)
                    }

                    // Set before saveUser, so the saved model carries the server-assigned id.
                    model.userId = userId

                    if (isFeatureEnabled) {
                        storage.saveUser(model)
                    }

                    emit(Resource.success(SignUpOutcome.SignUpSuccess()))
                } else {
                    emit(Resource.error("", SignUpOutcome.SignUpError("")))
                }
            } else if (!sessionResponse.errors.isNullOrEmpty()) {
                // Only the first server error is reported; a null entry or null message becomes an
                // empty string.
                val theError = sessionResponse.errors!![0]
                val errorMessage = theError?.errorMessage ?: ""
                emit(Resource.error(errorMessage, SignUpOutcome.SignUpError(errorMessage)))
            } else {
                emit(Resource.error("", SignUpOutcome.SignUpError("")))
            }
        } else {
            // A failed call is the only sign-up case where the outcome message is null rather than
            // a string.
            emit(Resource.error("", SignUpOutcome.SignUpError(null)))
        }
    }

    /**
     * The success value is whatever removeAccount returns; when no stored account exists, an error
     * with false is emitted instead.
     */
    fun logout(): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val account = AccountUtils.getStoredAccount(context)
        if (account != null) {
            emit(Resource.success(AccountUtils.removeAccount(context, account)))
        } else {
            emit(Resource.error("Unable to find the account to remove", false))
        }
    }

    /**
     * Outcome order: minor confirmation, non-success result, success (account stored), then
     * error-list cases and transport failure. rememberMe is only echoed back in LoginSuccess.
     */
    fun login(username: String, password: String, rememberMe: Boolean): LiveData<Resource<LoginOutcome>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val result = loginService.loginWithPassword(username, password)

        if (result is ApiSuccess) {
            val loginResponse = result.body
            val user = loginResponse.data

            if (user != null && loginResponse.errors.isNullOrEmpty()) {
                // Checked first, so a minor account never stores credentials; the parent email is
                // passed as the outcome's userId argument.
                if (LoginResult.AccountIsMinorNotConfirmed == user.result) {
                    emit(Resource.success(LoginOutcome.MinorConfirmationRequired(LoginType.WITH_CREDENTIAL, user.parentEmail)))
                } else if (user.result != LoginResult.Success && user.result != LoginResult.SuccessButMustAcceptPolicy) {
                    // The message comes from the user data, and the outcome carries no ApiError.
                    emit(Resource.error(user.errorMessage, LoginOutcome.LoginError(LoginType.WITH_CREDENTIAL, null)))
                } else {
                    val userContext = user.userContext
                    // The account is named after the username typed by the user, not a value from
                    // the response.
                    storeAccount(username, userContext.userId, loginResponse.token)

                    val mustAcceptPolicy = user.result == LoginResult.SuccessButMustAcceptPolicy
                    // isFirstLogin is taken from canBeMultipleUser, with null treated as false.
                    val isFirstLogin = userContext.canBeMultipleUser ?: false
                    emit(Resource.success(LoginOutcome.LoginSuccess(LoginType.WITH_CREDENTIAL, isFirstLogin, mustAcceptPolicy, rememberMe)))
                }
            } else if (!loginResponse.errors.isNullOrEmpty()) {
                val theError = loginResponse.errors!![0]
                val errorMessage = theError.errorMessage ?: ""
                // Only the error field value AccountNotFound maps to the AccountNotFound outcome;
                // any other field gives LoginError.
                if ("AccountNotFound" == theError.field) {
                    emit(Resource.error(errorMessage, LoginOutcome.AccountNotFound(LoginType.WITH_CREDENTIAL, theError)))
                } else {
                    emit(Resource.error(errorMessage, LoginOutcome.LoginError(LoginType.WITH_CREDENTIAL, theError)))
                }
            } else {
                emit(Resource.error("", LoginOutcome.LoginError(LoginType.WITH_CREDENTIAL, null)))
            }
        } else {
            emit(Resource.error("", LoginOutcome.LoginError(LoginType.WITH_CREDENTIAL, null)))
        }
    }

    /**
     * rememberMe defaults to false, and the Google profile is passed as null.
     */
    fun loginWithFacebook(facebookUserData: FacebookProfile, rememberMe: Boolean = false): LiveData<Resource<LoginOutcome>> {
        return loginBySocial(LoginType.FACEBOOK, facebookUserData, null, rememberMe)
    }

    /**
     * rememberMe defaults to false, and the Facebook profile is passed as null.
     */
    fun loginWithGooglePlus(googlePlusUserData: GooglePlusProfile, rememberMe: Boolean = false): LiveData<Resource<LoginOutcome>> {
        return loginBySocial(LoginType.GOOGLE_PLUS, null, googlePlusUserData, rememberMe)
    }

    /**
     * Requires at least one profile to be non-null; the email comes from Facebook when both are
     * given.
     */
    private fun loginBySocial(loginType: LoginType, facebookUserData: FacebookProfile?, googlePlusUserData: GooglePlusProfile?, rememberMe: Boolean): LiveData<Resource<LoginOutcome>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val email = if (facebookUserData != null) facebookUserData.email else googlePlusUserData!!.email
        // updateProfile acts as the login call here; its body is read exactly like the password
        // login response.
        val result = loginService.updateProfile(facebookUserData, googlePlusUserData)
        if (result is ApiSuccess) {
            val loginResponse = result.body
            val user = loginResponse.data
            if (user != null && loginResponse.errors.isNullOrEmpty()) {
                if (LoginResult.AccountIsMinorNotConfirmed == user.result) {
                    emit(Resource.success(LoginOutcome.MinorConfirmationRequired(loginType, user.parentEmail)))
                } else if (user.result != LoginResult.Success && user.result != LoginResult.SuccessButMustAcceptPolicy) {
                    emit(Resource.error(user.errorMessage, LoginOutcome.LoginError(loginType, null)))
                } else {
                    val userContext = user.userContext
                    storeAccount(email, userContext.userId, loginResponse.token)

                    val mustAcceptPolicy = user.result == LoginResult.SuccessButMustAcceptPolicy
                    // Unlike the credential path, canBeMultipleUser is required to be non-null
                    // here; the !! throws on null.
                    val isFirstLogin = userContext.canBeMultipleUser!!
                    emit(Resource.success(LoginOutcome.LoginSuccess(loginType, isFirstLogin, mustAcceptPolicy, rememberMe)))
                }
            } else {
                val errorInfo = loginResponse.errors?.get(0)
                // UnknownUser means no account matches this social profile, so the outcome becomes
                // NewSocialUser instead of an error. Example: a Facebook user whose email is
                // already registered gets the FAILED_SOCIAL_EMAIL_ALREADY_USED message.
                if (errorInfo?.field.equals("UnknownUser")) {
                    val emailAlreadyUsed = checkEmailAlreadyUsed(email)
                    // The prefilled UserModel lets the caller continue to registration with the
                    // social profile data.
                    val userInfo = if (facebookUserData != null) UserModel.fromFacebookUserData(facebookUserData) else googlePlusUserData?.let { UserModel.fromGooglePlusUserData(it) }

                    val errorMessage = if (emailAlreadyUsed) "FAILED_SOCIAL_EMAIL_ALREADY_USED" else "UnknownUser"
                    emit(Resource.error("", LoginOutcome.NewSocialUser(loginType, errorMessage, userInfo)))
                } else {
                    // A null errors list yields an empty message and no error; this path is
                    // reached when data is null and errors is null or empty.
                    emit(Resource.error(loginResponse.errors?.firstOrNull()?.errorMessage ?: "", LoginOutcome.LoginError(loginType, loginResponse.errors?.firstOrNull())))
                }
            }
        } else {
            emit(Resource.error("", LoginOutcome.LoginError(loginType, null)))
        }
    }

    /**
     * Reports LoggedInAccount only when a stored account has both a non-empty auth token and a
     * non-empty user id. Otherwise, a null or empty account list maps to MultipleAccounts, and a
     * non-empty list maps to SingleAccount holding its first entry.
     */
    fun isAccountLogged(): LiveData<Resource<AccountState>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val account = AccountUtils.getStoredAccount(context)
        if (account != null
                && !AccountUtils.getAuthToken(context, account).isNullOrEmpty()
                && !AccountUtils.getUserId(context, account).isNullOrEmpty()) {
            emit(Resource.success(AccountState.LoggedInAccount(account.name)))
        } else {
            val accounts = AccountUtils.getAccounts(context)
            if (accounts.isNullOrEmpty()) {
                emit(Resource.success(AccountState.MultipleAccounts()))
            } else {
                emit(Resource.success(AccountState.SingleAccount(accounts[0])))
            }
        }
    }

    /**
     * Every failure path sets hasError to false; the ForgotPasswordError message is null for
     * transport failures and unexpected statuses, and a string otherwise.
     */
    fun forgotPassword(email: String): LiveData<Resource<ForgotPasswordOutcome>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val result = loginService.requestEmailVerification(email)

        if (result is ApiSuccess) {
            val sessionResponse = result.body

            if (sessionResponse.data != null && sessionResponse.errors.isNullOrEmpty()) {
                // Only ResetPasswordRequestSent counts as success; any other status is an error
                // with a null message.
                if (sessionResponse.data!!.result == ResetPasswordStatus.ResetPasswordRequestSent) {
                    emit(Resource.success(ForgotPasswordOutcome.ResetPasswordSent()))
                } else {
                    emit(Resource.error("", ForgotPasswordOutcome.ForgotPasswordError(false, null)))
                }
            } else {
                var errorMessage = ""
                val errors = sessionResponse.errors
                if (!errors.isNullOrEmpty()) {
                    // The first error's message is used, falling back to an empty string.
                    errorMessage = errors[0]?.errorMessage ?: ""
                }
                emit(Resource.error(errorMessage, ForgotPasswordOutcome.ForgotPasswordError(false, errorMessage)))
            }
        } else {
            emit(Resource.error("", ForgotPasswordOutcome.ForgotPasswordError(false, null)))
        }
    }

    /**
     * Only records the account name as the stored account; no token or user id is written, and
     * success(true) is always emitted.
     */
    fun saveAccount(account: Account): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        AccountUtils.storeAccountName(context, account)
        emit(Resource.success(true))
    }

    /**
     * A null data or any result other than EmailAlreadyUsed gives success(false). A failed call
     * emits an error carrying true.
     */
    fun checkEmailAlreadyUsedRemote(email: String): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val result = loginService.requestEmailCheck(email)
        if (result is ApiSuccess) {
            val response = result.body
            // test to verify email already used
            emit(Resource.success(response.data?.result == EmailCheckResult.EmailAlreadyUsed))
        } else {
            emit(Resource.error("", true))
        }
    }

    /**
     * Emits the member list on success. For error cases the data is null, with the first server
     * error's message when one exists.
     */
    fun getUserAccountsToMerge(account: Account, userId: String): LiveData<Resource<List<MemberInfo>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val result = loginService.fetchAccount(account, userId)
        if (result is ApiSuccess) {
            val userListResponse = result.body
            if (userListResponse.data != null && userListResponse.errors.isNullOrEmpty()) {
                emit(Resource.success(userListResponse.data))
            } else if (!userListResponse.errors.isNullOrEmpty()) {
                var errorMessage = ""
                val theError = userListResponse.errors!![0]
                errorMessage = theError?.errorMessage ?: ""
                emit(Resource.error(errorMessage, null))
            } else {
                emit(Resource.error("", null))
            }
        } else {
            emit(Resource.error("", null))
        }
    }

    /**
     * The size check runs before loading is emitted. Calls run one after another in list order.
     * Example: accounts [a, b] with flags [true, false], where a returns data true and b returns
     * data false, emits success(false).
     */
    fun mergeUserAccounts(account: Account, userId: String, accounts: List<String>, isAccountToMerge: List<Boolean>): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        if (accounts.size != isAccountToMerge.size) {
            throw Exception("accounts and isAccountToMerge need have same size")
        }
        emit(Resource.loading())
        var result = true
        var failed = false
        // A false from any merge call makes the final success value false. With an empty
        // accounts list, no call is made and success(true) is emitted.
        accounts.forEachIndexed { position, accountId ->
            val response = loginService.mergeAccounts(account, userId, accountId, isAccountToMerge[position])
            if (response is ApiSuccess) {
                val success = response.body
                // Non-null data with no errors is ANDed into the running result; anything else
                // forces false. Once result is false, it stays false.
                result = if (success.data != null && success.errors.isNullOrEmpty()) {
                    result && success.data
                } else {
                    false
                }
            } else {
                // A failed call still lets the other accounts be merged, and the request then
                // ends with a single error instead of a success.
                failed = true
            }
        }
        emit(if (failed) Resource.error("", false) else Resource.success(result))
    }

    /**
     * Creates the account, then sets the token, records it as the stored account, and sets the
     * user id. isAccountLogged later checks this token and user id.
     */
    fun storeAccount(username: String, userId: String, token: String): Account {
        val account = AccountUtils.createAccount(context, username)
        AccountUtils.setAuthToken(context, account, token)
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, userId)
        return account
    }

    /**
     * Tags each LoginOutcome with the flow that produced it.
     */
    enum class LoginType {
        WITH_CREDENTIAL, FACEBOOK, GOOGLE_PLUS
    }

    /**
     * Produced only by isAccountLogged; see its branches for which state each case maps to.
     */
    sealed class AccountState {
        class SingleAccount(val account: Account) : AccountState()
        class LoggedInAccount(username: String) : AccountState()
        class MultipleAccounts() : AccountState()
    }

    /**
     * Every subclass forwards the LoginType of its originating flow to the base constructor.
     */
    sealed class LoginOutcome(loginType: LoginType) {
        class NewSocialUser(loginType: LoginType, val message: String?, val model: UserModel?) : LoginOutcome(loginType)
        class LoginError(loginType: LoginType, val error: ApiError?) : LoginOutcome(loginType)
        class AccountNotFound(loginType: LoginType, val error: ApiError) : LoginOutcome(loginType)
        class LoginSuccess(loginType: LoginType, val isFirstLogin: Boolean, val mustAcceptPolicy: Boolean, val rememberMe: Boolean) : LoginOutcome(loginType)
        class MinorConfirmationRequired(loginType: LoginType, val userId: String?) : LoginOutcome(loginType)
    }

    /**
     * In this repository, ForgotPasswordError is always built with hasError set to false.
     */
    sealed class ForgotPasswordOutcome {
        class ForgotPasswordError(hasError: Boolean, message: String?) : ForgotPasswordOutcome()
        class ResetPasswordSent : ForgotPasswordOutcome()
    }

    sealed class SignUpOutcome {
        class SignUpError(val message: String?) : SignUpOutcome()
        class SignUpSuccess : SignUpOutcome()
    }

    /**
     * Produced only by accessByBarcode, one case per HTTP status branch plus the granted case.
     */
    sealed class AccessByBarcodeOutcome {
        class AccessGranted(val hasPin: Boolean, val user: UserModel) : AccessByBarcodeOutcome()
        class AccessUnknownError() : AccessByBarcodeOutcome()
        class AccessConflict() : AccessByBarcodeOutcome()
        class AccessCardNotFound() : AccessByBarcodeOutcome()
    }

    /**
     * fetchAccessCard returns a pair of the call result and a status code; the code is read only
     * when the call did not succeed. Example: a 404 maps to AccessCardNotFound, a 409 maps to
     * AccessConflict, and any other code, such as 500, maps to AccessUnknownError.
     */
    fun accessByBarcode(barcode: String, surname: String, date: Date?): LiveData<Resource<AccessByBarcodeOutcome>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val result = loginService.fetchAccessCard(barcode, surname, date)
        if (result.first is ApiSuccess) {
            val accessCard = (result.first as ApiSuccess<AccessCard>).body
            // A null or empty pin means the card has no PIN.
            val hasPin = !accessCard.pin.isNullOrEmpty()
            // Requires userInfo in a successful response; the model is built from it together with
            // the card's token.
            val userModel = UserModel.fromUserInfo(accessCard.userInfo!!, accessCard.token)
            emit(Resource.success(AccessByBarcodeOutcome.AccessGranted(hasPin, userModel)))
        } else {
            when (result.second) {
                409 -> emit(Resource.error("", AccessByBarcodeOutcome.AccessConflict()))
                404 -> emit(Resource.error("", AccessByBarcodeOutcome.AccessCardNotFound()))
                else -> emit(Resource.error("", AccessByBarcodeOutcome.AccessUnknownError()))
            }
        }
    }
}
