/*
 * Wraps the backend login, registration and account calls used by the login flow, turning each
 * blocking request into an ApiResult. Account-free calls (email check, password reset, social and
 * password login, registration) build a fresh ApplicationClient. Calls for a signed-in user build
 * a UserApiClient bound to an Account and user id. The access-card lookup goes through
 * VirginAppClient and Retrofit's synchronous execute(). Every method except fetchAccessCard
 * catches Exception around the remote call, logs it under the CatchApiResponse tag and returns
 * ApiResult.error, so callers inspect the result instead of catching.
 */
package com.solnotor.mywellness.sdk.android.login.core.remote

import android.accounts.Account
import android.content.Context
import android.util.Log
import com.solnotor.mywellness.sdk.android.apis.model.mywellness.AccessCard
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.api.application.ApplicationClient
import com.solnotor.mywellness.api.application.UserApiClient
import com.solnotor.mywellness.api.model.FacebookProfile
import com.solnotor.mywellness.api.model.GooglePlusProfile
import com.solnotor.mywellness.api.RequestDispatcher
import com.solnotor.mywellness.api.request.CaptchaEmailRequest
import com.solnotor.mywellness.api.request.LoginRequest
import com.solnotor.mywellness.api.request.OneTimeLoginRequest
import com.solnotor.mywellness.api.request.SocialRegistrationRequest
import com.solnotor.mywellness.response.parsers.ForgotPasswordResponseParser
import com.solnotor.mywellness.response.parsers.LoginResponseParser
import com.solnotor.mywellness.response.parsers.RegistrationResponseParser
import com.solnotor.mywellness.response.parsers.EmailCheckResponseParser
import com.solnotor.mywellness.response.parsers.SocialLoginResponseParser
import com.solnotor.mywellness.api.request2.DomainFacebookRequest
import com.solnotor.mywellness.api.request2.DomainGooglePlusRequest
import com.solnotor.mywellness.api.request2.MergeUserRequest
import com.solnotor.mywellness.api.request2.PictureRequest
import com.solnotor.mywellness.api.request2.TokenOnlyRequest
import com.solnotor.mywellness.json.responses.BooleanFlagResponse
import com.solnotor.mywellness.json.responses.BooleanResponse
import com.solnotor.mywellness.json.responses.BooleanStatusResponse
import com.solnotor.mywellness.json.responses.WorkoutListResponse
import com.solnotor.mywellness.livedata.getApiResponse
import com.solnotor.mywellness.livedata.SessionHolder
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.shared.android.login.R
import com.solnotor.mywellness.virginapp.VirginAppClient
import com.solnotor.mywellness.shared.android.util.date.getPartitionDate
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import java.util.Date
import java.util.TimeZone

class RemoteLoginApi(private val context: Context, private val loggingEnabled: Boolean = false) {
    /**
     * Both strings are read once at construction. The domain goes on the social, password, reset
     * and registration requests. The customer key is sent only with the access-card lookup.
     */
    private val thirdPartyLoginDomain = context.getString(R.string.third_party_login_domain)
    private val customerKey = context.getString(R.string.wellness_api_customerkey)


    /**
     * Creates a new client on each call, sharing the SessionHolder instance; every caller in this
     * class passes null for serviceUrl.
     */
    private fun newServiceApi(serviceUrl: String?): RequestDispatcher {
        return ApplicationClient(
            context,
            SessionHolder.getInstance(),
            serviceUrl,
            context.getString(R.string.mywellness_app_id),
            null
        )
    }

    /**
     * Builds a new client on each call for the given Account and user id, again sharing the
     * SessionHolder instance.
     */
    private fun newAccountApi(account: Account, userId: String): UserApiClient {
        return UserApiClient(context, SessionHolder.getInstance(), null, userId, account)
    }

    private fun createMyWellnessApi(): VirginAppClient {
        val client = VirginAppClient.getInstance(context.getString(R.string.mywellness_api_address))
        // Sets the log level on each call: full request and response bodies when loggingEnabled is
        // true, no logging otherwise.
        client.setLogLevel(if (loggingEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        return client
    }

    /**
     * Attaches the Facebook id and access token to the user chosen by account and userId, under
     * the third-party login domain.
     */
    fun loginWithFacebook(
        account: Account,
        userId: String,
        facebookId: String,
        facebookAccessToken: String
    ): ApiResult<BooleanResponse> {
        val userApi = newAccountApi(account, userId)
        val facebookProfile = FacebookProfile()
        facebookProfile.setAccessToken(facebookAccessToken)
        facebookProfile.setUserId(facebookId)
        val request = DomainFacebookRequest()
        request.setFacebookUserDataVO(facebookProfile)
        request.setDomain(thirdPartyLoginDomain)
        val response = try {
            ApiResult.success(userApi.assignFacebookProfile(request))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", "${e.message}", e)
            ApiResult.error(e)
        }
        return response
    }

    /**
     * Follows the same steps as loginWithFacebook, but sends a Google profile and returns a
     * BooleanFlagResponse.
     */
    fun loginWithGoogle(
        account: Account,
        userId: String,
        googleId: String,
        googleAccessToken: String
    ): ApiResult<BooleanFlagResponse> {
        val userApi = newAccountApi(account, userId)
        val googleProfile = GooglePlusProfile()
        googleProfile.setAccessToken(googleAccessToken)
        googleProfile.setId(googleId)
        val request = DomainGooglePlusRequest()
        request.setGooglePlusUserDataVO(googleProfile)
        request.setDomain(thirdPartyLoginDomain)
        val response = try {
            ApiResult.success(userApi.assignGooglePlusProfile(request))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", "${e.message}", e)
            ApiResult.error(e)
        }
        return response
    }

    /**
     * Sends the email with the captcha code and text from string resources; unlike the other
     * service requests, no domain is set here.
     */
    fun requestEmailCheck(email: String): ApiResult<EmailCheckResponseParser> {
        val serviceApi = newServiceApi(null)
        val request = CaptchaEmailRequest()
        request.setEmail(email)
        request.setCaptchaCode(context.getString(R.string.captcha_code))
        request.setCaptchaText(context.getString(R.string.captcha_text))

        val response = try {
            ApiResult.success(serviceApi.checkEmail(request))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", "${e.message}", e)
            ApiResult.error(e)
        }
        return response
    }

    /**
     * Sends a OneTimeLoginRequest through forgotPassword, with the email used as the username,
     * plus the captcha values and the domain.
     */
    fun requestEmailVerification(email: String): ApiResult<ForgotPasswordResponseParser> {
        val serviceApi = newServiceApi(null)
        val request = OneTimeLoginRequest()
        request.setCaptchaCode(context.getString(R.string.captcha_code))
        request.setCaptchaText(context.getString(R.string.captcha_text))

        request.setDomain(thirdPartyLoginDomain)
        request.setUsername(email)
        val response = try {
            ApiResult.success(serviceApi.forgotPassword(request))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", "${e.message}", e)
            ApiResult.error(e)
        }
        return response
    }

    /**
     * Returns the mapped result together with the raw HTTP status code, so callers can branch on
     * the code as well as on the result. Nothing is caught here, so a network failure thrown by
     * execute() reaches the caller as an exception.
     */
    fun fetchAccessCard(barcode: String, surname: String, date: Date?): Pair<ApiResult<AccessCard>, Int> {
        val virginApp = createMyWellnessApi()
        // A null date sends a null partitionId; otherwise the date goes through getPartitionDate
        // first.
        val partitionDate = date?.let { getPartitionDate(it) }
        val response: Response<AccessCard> = virginApp.getVirginAppRequest()
            .getAccessCard(
                customerGuid = customerKey,
                barcode = barcode,
                surname = surname,
                partitionId = partitionDate
            ).execute()
        return Pair(response.getApiResponse(context), response.code())
    }

    /**
     * Calls getUsersThatCanBeMySelf with a TokenOnlyRequest that has no fields set here; the reply
     * is typed as WorkoutListResponse.
     */
    fun fetchAccount(account: Account, userId: String): ApiResult<WorkoutListResponse> {
        val userApi = newAccountApi(account, userId)
        val tokenOnly = TokenOnlyRequest()
        val response = try {
            ApiResult.success(userApi.getUsersThatCanBeMySelf(tokenOnly))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", "${e.message}", e)
            ApiResult.error(e)
        }
        return response
    }

    /**
     * Either profile may be null; both are passed to the social registration request as they are.
     */
    fun updateProfile(facebookProfile: FacebookProfile?, googlePlusProfile: GooglePlusProfile?): ApiResult<SocialLoginResponseParser> {
        // Client and request building sit inside the try, so failures in resource lookups or
        // setters also come back as ApiResult.error.
        return try {
            val serviceApi = newServiceApi(null)
            val request = SocialRegistrationRequest()
            request.setFacebookUserData(facebookProfile)
            request.setGooglePlusUserData(googlePlusProfile)
            request.setDomain(thirdPartyLoginDomain)
            request.setCaptchaCode(context.getString(R.string.captcha_code))
            request.setCaptchaText(context.getString(R.string.captcha_text))
            ApiResult.success(serviceApi.loginBySocialNetwork(request))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", "${e.message}", e)
            ApiResult.error(e)
        }
    }

    fun loginWithPassword(username: String, password: String): ApiResult<LoginResponseParser> {
        return try {
            val serviceApi = newServiceApi(null)
            val request = LoginRequest()
            request.setUsername(username)
            request.setPassword(password)
            request.setDomain(thirdPartyLoginDomain)
            // Always asks the server for a persistent session.
            request.setKeepMeLoggedIn(true)
            ApiResult.success(serviceApi.login(request))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", "${e.message}", e)
            ApiResult.error(e)
        }
    }

    /**
     * accountUserIdToMerge goes into the request's user id and mergeMe is passed on unchanged,
     * while account and userId choose the client that makes the call.
     */
    fun mergeAccounts(
        account: Account,
        userId: String,
        accountUserIdToMerge: String,
        mergeMe: Boolean
    ): ApiResult<BooleanStatusResponse> {
        val userApi = newAccountApi(account, userId)
        val request = MergeUserRequest()
        request.setUserId(accountUserIdToMerge)
        request.setMergeMe(mergeMe)
        val response = try {
            ApiResult.success(userApi.mergeUserByUser(request))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", "${e.message}", e)
            ApiResult.error(e)
        }
        return response
    }

    fun createUser(model: UserModel): ApiResult<RegistrationResponseParser> {
        // Unlike updateProfile, the client, the request and the resource reads happen before the
        // try, so a failure in them throws to the caller.
        val serviceApi = newServiceApi(null)
        val request = UserModel.toCreateEndUserInput(model)
        request.setCaptchaCode(context.getString(R.string.captcha_code))
        request.setCaptchaText(context.getString(R.string.captcha_text))
        request.setDomain(thirdPartyLoginDomain)
        // Sends the device's current default zone id, for example "Europe/Rome", as the user's
        // Olson time zone.
        request.setOlsonTimeZone(TimeZone.getDefault().id)
        val response = try {
            ApiResult.success(serviceApi.createEndUser(request))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", "${e.message}", e)
            ApiResult.error(e)
        }
        return response
    }

    fun uploadPicture(pictureContent: String, account: Account, userId: String): ApiResult<String> {
        val userApi = newAccountApi(account, userId)
        val request = PictureRequest()
        request.setPictureContent(pictureContent)
        val response = try {
            val output = userApi.uploadPhoto(request)
            // Only the data field of the upload response is returned on success.
            ApiResult.success(output.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", "${e.message}", e)
            ApiResult.error(e)
        }
        return response
    }
}
