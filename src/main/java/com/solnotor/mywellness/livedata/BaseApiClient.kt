/*
 * Builds API clients for the stored account and sets their common request headers. Each factory
 * passes the context, the current SessionHolder instance and the account. The account, and the
 * user id and auth token derived from it, are looked up through AccountUtils on every read.
 * getClientWithAuth sets a client's authorization from the auth token, and configureClient
 * forwards ApiConfig to applyClientHeaders.
 */
package com.solnotor.mywellness.livedata

import android.accounts.Account
import android.content.Context
import android.os.Build
import com.solnotor.mywellness.R
import com.solnotor.mywellness.aspiration.api.AspirationApi
import com.solnotor.mywellness.api.application.CalendarEventClient
import com.solnotor.mywellness.api.application.FacilityApi
import com.solnotor.mywellness.api.application.FacilitySearchClient
import com.solnotor.mywellness.api.application.StaffApi
import com.solnotor.mywellness.api.application.UserApiClient
import com.solnotor.mywellness.api.core.ApiClient
import com.solnotor.mywellness.biometrics.api.BiometricsApi
import com.solnotor.mywellness.data.repository.service.Service
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.webservice.client.PerformedActivityClient
import com.solnotor.mywellness.webservice.client.PhysicalActivityClient
import com.solnotor.mywellness.webservice.client.TrainingApiClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.Calendar
import java.util.TimeZone

@Suppress("MemberVisibilityCanBeProtected")
open class BaseApiClient(protected val context: Context, protected val config: ApiConfig): Service {

    /**
     * configureClient turns these into headers: versionCode follows appVersionName after a dot,
     * and debug alone picks the log level.
     */
    open class ApiConfig(
        val appVersionName: String,
        val versionCode: Int,
        val debug: Boolean
    )
    /**
     * Each factory builds a new client from the current SessionHolder.getInstance() and stored account,
     * read again on every call.
     */
    fun createCalendarEventClient(userId: String?, token: String?): CalendarEventClient {
        return CalendarEventClient(context, SessionHolder.getInstance(), userId, token, account)
    }


    fun createFacilitySearchClient(userId: String?): FacilitySearchClient {
        return FacilitySearchClient(context, SessionHolder.getInstance(), null, userId, account)
    }

    fun createStaffClient(staffId: String?): StaffApi {
        return StaffApi(context, SessionHolder.getInstance(), null, staffId, account)
    }


    fun createAspirationClient(): AspirationApi {
        return AspirationApi(context, SessionHolder.getInstance(), null, accessToken, account)
    }


    fun createUserClient(clientId: String?): UserApiClient {
        return UserApiClient(context, SessionHolder.getInstance(), null, clientId, account)
    }

    fun createFacilityClient(baseUrl: String?, facilityId: String?): FacilityApi {
        return FacilityApi(context, SessionHolder.getInstance(), baseUrl, facilityId, account)
    }

    fun createBiometricsClient(): BiometricsApi {
        return BiometricsApi(context, SessionHolder.getInstance(), null, accessToken, account)
    }

    fun createPhysicalActivityClient(facilityId: String?): PhysicalActivityClient {
        return PhysicalActivityClient(context, SessionHolder.getInstance(), null, facilityId, account)
    }


    fun createPerformedActivityClient(token: String?): PerformedActivityClient {
        return PerformedActivityClient(context, SessionHolder.getInstance(), token, account)
    }


    /**
     * userId defaults to null; the accessToken passed beside it is the stored account's user id,
     * and it is null when no account is stored.
     */
    fun getTrainingUserClient(userId: String? = null): TrainingApiClient {
        return TrainingApiClient(context, SessionHolder.getInstance(), userId, accessToken, account)
    }

    /**
     * An empty optional_value resource comes back as null, so callers can treat an unset value as
     * absent.
     */
    protected fun getResourceStringOrNull(): String? {
        val string = context.getString(R.string.optional_value)
        return if (string!!.isEmpty()) null else string
    }

    /**
     * When this is null, accessToken and userId return null without calling AccountUtils.
     */
    open val account: Account?
        get() {
            return AccountUtils.getStoredAccount(context)
        }

    /** The stored account's user id, despite the name: the clients here take it as their user id. */
    open val accessToken: String?
        get() {
            return account?.let {
                AccountUtils.getUserId(context, it)
            }
        }

    /** The stored account's auth token, despite the name: getClientWithAuth sends it as the bearer. */
    open val userId: String?
        get() {
            return account?.let {
                AccountUtils.getAuthToken(context, it)
            }
        }


    /**
     * With no account or token the authorization becomes an empty string. The client comes back
     * unchanged, cast to the caller's T, so the receiver must really be a T or the cast fails
     * where the result is used.
     */
    protected fun <T: ApiClient> ApiClient.getClientWithAuth(): T {
        setAuthorization(this@BaseApiClient.userId ?: "")
        @Suppress("UNCHECKED_CAST")
        return this as T
    }



    protected fun configureClient(client: ApiClient) {
         applyClientHeaders(client, config.appVersionName, config.versionCode, config.debug)
    }

    protected fun applyClientHeaders(client: ApiClient, appVersionName: String, versionCode: Int, debug: Boolean) {
        val appVersion = "$appVersionName.$versionCode"
        val deviceName = Build.BRAND + "_" + Build.MODEL
        val clientVersionName: String = context.getString(R.string.client_version_name)
        // Commas become dots because the app client version joins its four parts with commas;
        // brand acme and model X1,Pro give acme_X1.Pro.
        val clientApp: String = deviceName.replace(",", ".")
        val clientVersion: String = context.getString(R.string.mywellness_version)

        client.setAppId(context.getString(R.string.mywellness_app_id))
        client.setAppClient(context.getString(R.string.mywellness_client))
        // For appVersionName 4.2, versionCode 310 and that device, this reads 4.2.310, then the
        // two version resources, then acme_X1.Pro, all separated by commas.
        client.setAppClientVersion("$appVersion,$clientVersionName,$clientVersion,$clientApp")
        // Calendar.getInstance uses the device's default time zone, so the header carries its id,
        // for example Europe/Rome.
        val calendar = Calendar.getInstance()
        val time: TimeZone = calendar.timeZone
        val olsenId: String = time.id
        client.setHeader("x-mwapps-tz-olson", olsenId)

        // Full request and response bodies are logged only when debug is true.
        client.setLogLevel(if (debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
    }
}
