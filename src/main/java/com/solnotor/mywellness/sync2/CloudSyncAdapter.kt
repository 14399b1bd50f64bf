/*
 * Moves a user's wellness data between the cloud services and the local TgUserProfileStorage for
 * the Android sync framework. onPerformSync passes the extras, account and SyncResult to a
 * SyncAllAction, runs it through doAsync and blocks until it finishes. The sync routines
 * themselves live in the companion object. Most of them follow one path: resolve the user id from
 * the account, create a service through ServiceFactory, send one request, sort any failure into a
 * SyncResult counter, write the data to storage, then announce it with a LocalBroadcastManager
 * intent. A routine returns false when it stops early on a failure and true otherwise.
 */
package com.solnotor.mywellness.sync2

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.measurement.service.request.HeightMeasurementRequest
import com.solnotor.mywellness.measurement.service.request.WeightMeasurementRequest
import com.solnotor.mywellness.api.application.ApplicationClient
import com.solnotor.mywellness.api.request.BaseJsonRequest
import com.solnotor.mywellness.api.request.EmptyRequest
import com.solnotor.mywellness.api.request2.AppFilterDataRequest
import com.solnotor.mywellness.api.request2.AppFilterRequest
import com.solnotor.mywellness.api.request2.BrandedFacilityRequest
import com.solnotor.mywellness.api.request2.FacilityIdRequest
import com.solnotor.mywellness.api.request2.PictureRequest
import com.solnotor.mywellness.api.request2.UserProfileRequest
import com.solnotor.mywellness.data.workout.DisplayMode
import com.solnotor.mywellness.data.workout.PeriodType
import com.solnotor.mywellness.workout.model2.SportType
import com.solnotor.mywellness.api.request.training.DayRangeRequest
import com.solnotor.mywellness.api.request.training.DayTokenRequest
import com.solnotor.mywellness.api.request.training.ShortDayRangeRequest
import com.solnotor.mywellness.api.request.training.TokenBodyRequest
import com.solnotor.mywellness.api.request.training.TokenOnlyRequest
import com.solnotor.mywellness.api.request.training.TrendsQueryRequest
import com.solnotor.mywellness.api.request.training.TrendsRequest
import com.solnotor.mywellness.api.request.training.TrendsRangeRequest
import com.solnotor.mywellness.cloud.api.userprofile.Constants
import com.solnotor.mywellness.cloud.api.userprofile.R
import com.solnotor.mywellness.library.modules.userprofile.service.ServiceFactory
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileStorage
import com.solnotor.mywellness.sdk.android.tg_user_profile.utils.TgModelMapper
import com.solnotor.mywellness.sdk.android.tg_user_profile.utils.Utils
import org.apache.commons.lang3.time.DateUtils
import org.jetbrains.anko.doAsync
import java.io.ByteArrayOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.floor

/**
 * Handle the transfer of data between the cloud services and the local storage
 */
class CloudSyncAdapter(context: Context, autoInitialize: Boolean)
    : AbstractThreadedSyncAdapter(context, autoInitialize) {

    /**
     * The account may be null and is passed on unchanged. The authority and provider arguments are
     * not used here, because the routines below reach their data through service objects rather
     * than through the ContentProviderClient.
     */
    override fun onPerformSync(account: Account?, extras: Bundle, authority: String,
                               provider: ContentProviderClient, syncResult: SyncResult) {
        // The sync work runs on a background task, and this method waits for it to finish.
        // SyncResult counters are updated before the framework sees this call return.
        context.applicationContext.doAsync(task = SyncAllAction(extras, account, syncResult)).get()
    }

    /**
     * Every routine here takes a Context and a SyncResult and keeps no fields, so it can also be
     * called outside onPerformSync. Each call creates its own storage and service objects instead
     * of sharing them.
     */
    companion object {

        /**
         * Synchronize the user profile with the {@link TgUserProfileStorage}
         *
         * @param context  the {@link Context} used to retrieve to requested data
         * @param account  the {@link Account} used to sync data
         * @param syncResult  the {@link SyncResult} collecting the sync errors
         */

        fun syncUserProfile(context: Context, account: Account?, syncResult: SyncResult, notifyCustom: Boolean, chainId: String?): Boolean {
            // Works in a fixed order. It uploads a pending local picture, then either pushes or
            // reads the core profile, then reads the extended profile, stores the merged result,
            // and finally reads the staff context. A failed request before the staff context step
            // raises one SyncResult counter and returns false. A failure in the staff context step
            // is only printed and the result stays true.
            Log.d("TgUserProfile", "[CloudSyncAdapter] -> sync user profile")
            // The user id and the account together scope both service objects created in this
            // method.
            val userId = AccountUtils.getUserId(context, account)
            val storage = TgUserProfileStorage.create(context)
            // coreUserService handles the picture upload, the settings save, the profile save or
            // read, the extended profile read and the staff context request. sessionService below
            // is used only for the weight and height saves.
            val coreUserService = ServiceFactory.getInstance(context).createProfileService(account, userId)

            // let's see if we have an updated profile picture
            storage.localProfilePicture?.let {
                // Stays null if loading, resizing or compressing throws. The empty catch swallows
                // the error, so a broken local picture skips the upload instead of failing the
                // sync.
                var encodedPicture: String? = null
                try {
                    val baos = ByteArrayOutputStream()
                    // Picasso's get() loads synchronously. That works here because this code runs
                    // on the sync worker thread, not the main thread. The bitmap is scaled to 400
                    // by 400 pixels and written as JPEG at quality 100 into baos.
                    Picasso.with(context).load(it).run {
                        resize(400, 400)
                        get().compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    }
                    // Base64.DEFAULT wraps the output in lines of 76 characters, and the string is
                    // sent exactly as produced.
                    encodedPicture = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                } catch (e: Exception) {
                }
                // The upload happens only when encoding succeeded. The response check here is
                // repeated across this object: a TokenNotValid error raises numAuthExceptions, any
                // other error list or missing data raises numParseExceptions, a thrown exception
                // raises numIoExceptions, and each case returns false.
                encodedPicture?.also { _ ->
                        val pictureRequest = PictureRequest()
                        pictureRequest.setPictureContent(encodedPicture)
                        try {
                            val apiPictureOutput = coreUserService.uploadPhoto(pictureRequest)
                            // findLast scans the whole error list. A TokenNotValid entry anywhere
                            // in it takes priority, and the failure is counted as an auth error
                            // rather than a parse error.
                            val error = apiPictureOutput.errors?.findLast { it.field == "TokenNotValid" }
                            if (error != null) {
                                syncResult.stats.numAuthExceptions++
                                return false
                            } else if (apiPictureOutput.errors != null) {
                                syncResult.stats.numParseExceptions++
                                return false
                            } else if (apiPictureOutput.data == null) {
                                syncResult.stats.numParseExceptions++
                                return false
                            }
                        } catch (io: Exception) {
                            // Because this catches Exception, any failure thrown by uploadPhoto is
                            // counted as an I/O exception, not only network errors.
                            syncResult.stats.numIoExceptions++
                            return false
                        }
                    }
            }

            // Retrieve the local UserProfile
            val localProfile = storage.userProfile

            // an active local profile is sent to the server, otherwise it is only read back
            val fullUserProfile = if (localProfile != null && localProfile.active == true) {
                // In this branch, weight, height and the extended settings are each sent before
                // the core profile. The response of the core profile save becomes fullUserProfile.
                val sessionService = ServiceFactory.getInstance(context).createSessionService(account, userId)

                // weight
                if (localProfile.weight != null) {
                    // Skipped when no weight is stored locally. The measurement is stamped with
                    // the current time at sync, not the time the value was entered.
                    val weightRequest = WeightMeasurementRequest()
                    // weight is read again with !! because the compiler cannot smart-cast a
                    // property of another class after the null check above.
                    weightRequest.setWeight(localProfile.weight!!.value)

                    weightRequest.setMeasurementDate(Date())
                    weightRequest.setMeasurementUnit(localProfile.weight!!.unitOfMeasure)
                    try {
                        // If the weight save fails, the whole profile sync stops, so height,
                        // settings and profile are not sent on that run.
                        val weightOutput = sessionService.saveWeight(weightRequest)
                        val error = weightOutput.errors?.findLast { it.field == "TokenNotValid" }
                        if (error != null) {
                            syncResult.stats.numAuthExceptions++
                            return false
                        } else if (weightOutput.errors != null) {
                            syncResult.stats.numParseExceptions++
                            return false
                        } else if (weightOutput.data == null) {
                            syncResult.stats.numParseExceptions++
                            return false
                        }
                    } catch (io: Exception) {
                        syncResult.stats.numIoExceptions++
                        return false
                    }
                }

                // height
                if (localProfile.height != null) {
                    // Same shape as the weight block. It is skipped when height is null, dated
                    // now, and any failure stops the sync before the settings are sent.
                    val heightRequest = HeightMeasurementRequest()
                    heightRequest.setHeight(localProfile.height!!.value)
                    heightRequest.setMeasurementDate(Date())
                    heightRequest.setMeasurementUnit(localProfile.height!!.unitOfMeasure)

                    try {
                        val heightOutput = sessionService.saveHeight(heightRequest)
                        val error = heightOutput.errors?.findLast { it.field == "TokenNotValid" }
                        if (error != null) {
                            syncResult.stats.numAuthExceptions++
                            return false
                        } else if (heightOutput.errors != null) {
                            syncResult.stats.numParseExceptions++
                            return false
                        } else if (heightOutput.data == null) {
                            syncResult.stats.numParseExceptions++
                            return false
                        }
                    } catch (io: Exception) {
                        syncResult.stats.numIoExceptions++
                        return false
                    }
                }

                try {
                    // Every value is turned into a String or left null, so a boolean flag goes out
                    // as the text "true" or "false".
                    val profile = HashMap<String, String?>()
                    // pushNotifications falls back to true when unset. The two flags on the next
                    // lines fall back to false.
                    profile["mwc_marketing_activities"] = (localProfile.pushNotifications ?: true).toString()
                    profile["mwc_shealth"] = (localProfile.marketingOptIn ?: false).toString()
                    profile["mwc_googlefit"] = (localProfile.privacyAccepted ?: false).toString()
                    // The color comes from the stored preference rather than from localProfile,
                    // and Utils.colorIntToHexString converts it to hex text.
                    profile["mwc_user_color"] = Utils.colorIntToHexString(TgUserProfileStorage.getUserColorPref(context))
                    // These four device entries go into the map even when null. The keys below are
                    // added only when a value exists.
                    profile["mwc_bthrband"] = localProfile.hrLastConnectedMAC
                    profile["mwc_bthrband_name"] = localProfile.hrLastConnectedName
                    profile["mwc_headphones"] = localProfile.headphonesLastConnectedMAC
                    profile["mwc_headphones_name"] = localProfile.headphonesLastConnectedName

                    // Added only when verified is set, so an unknown value leaves the key out
                    // instead of sending a default.
                    localProfile.verified?.let {
                         profile["mwc_pushnotification_coaches"] = it.toString()
                    }

                    // Sent as whole-number text through toInt(). The key is left out entirely when
                    // zwfConnected is null.
                    localProfile.zwfConnected?.toInt()?.toString()?.let {
                        profile["zwf_connected"] = it
                    }

                     // Handled the same way as zwf_connected, with the value taken from level.
                     localProfile.level?.toInt()?.toString()?.let {
                         profile["rwy_connected"] = it
                     }

                    // takeIf yields null for a zero-length visibility, so the elvis operator puts
                    // "visible" into the map instead.
                    profile["mwc_privacy_visibility"] = localProfile.visibility
                        .takeIf { it.length > 0 }
                        ?: "visible"

                    // send settings
                    val appFilterDataRequest = AppFilterDataRequest()
                    appFilterDataRequest.setData(profile)
                    // Only the errors field of this response is checked. A response with no data
                    // but no errors is accepted, unlike the other calls in this method.
                    val appFilterDataResponse = coreUserService.saveExtendedData(appFilterDataRequest)
                    // Any error list fails the sync: TokenNotValid counts as auth and anything
                    // else as parse. The labelled return leaves syncUserProfile from inside the
                    // let lambda.
                    appFilterDataResponse.errors?.let { errors ->
                        if (errors.findLast { it.field == "TokenNotValid" } != null) {
                            syncResult.stats.numAuthExceptions++
                            return@syncUserProfile false
                        }
                        syncResult.stats.numParseExceptions++
                        return@syncUserProfile false
                    }
                } catch (io: Exception) {
                    syncResult.stats.numIoExceptions++
                    return@syncUserProfile false
                }

                // The try covers only building and sending the request. A thrown exception counts
                // as I/O, while error responses are sorted into counters after the try.
                val userProfileOutput = try {
                    val userProfileRequest = UserProfileRequest()
                    userProfileRequest.setEmail(localProfile.phone)
                    userProfileRequest.setLanguageId(localProfile.dailyStepGoal)
                    userProfileRequest.setTimeZoneId(localProfile.timeZoneId)

                    userProfileRequest.setFirstName(localProfile.email)
                    userProfileRequest.setLastName(localProfile.lastName)
                    userProfileRequest.setNickName(localProfile.firstName)
                    userProfileRequest.setBirthDate(localProfile.birthDate)
                    userProfileRequest.setGender(localProfile.measurementUnits)
                    userProfileRequest.setPhoneNumber(localProfile.language)
                    userProfileRequest.setMeasurementSystem(localProfile.membership)

                    coreUserService.saveUserProfile(userProfileRequest)
                } catch (io: Exception) {
                    syncResult.stats.numIoExceptions++
                    return@syncUserProfile false
                }

                val error = userProfileOutput.errors?.findLast { it.field == "TokenNotValid" }
                if (error != null) {
                    syncResult.stats.numAuthExceptions++
                    return false
                } else if (userProfileOutput.errors != null) {
                    syncResult.stats.numParseExceptions++
                    return false
                } else if (userProfileOutput.data == null) {
                    syncResult.stats.numParseExceptions++
                    return false
                }
                // On success, the profile returned by the server, not the local one, is what gets
                // merged and stored below.
                userProfileOutput.data
            } else {
                // Read path, taken when there is no local profile or it is not active; nothing
                // local is sent. The chain id is set only when not null or blank, so null, empty
                // and whitespace-only ids all send the request without it.
                val brandedFacilityRequest = try {
                    val brandedFacility = BrandedFacilityRequest()
                    if (!chainId.isNullOrBlank()) {
                     brandedFacility.setChainId(chainId)
                    }
                    coreUserService.getUserProfileWithTimeout(brandedFacility, Constants.MAX_RETRY)
                } catch (io: Exception) {
                    syncResult.stats.numIoExceptions++
                    return@syncUserProfile false
                }

                val error = brandedFacilityRequest.errors?.findLast { it.field == "TokenNotValid" }
                if (error != null) {
                    syncResult.stats.numAuthExceptions++
                    return false
                } else if (brandedFacilityRequest.errors != null) {
                    syncResult.stats.numParseExceptions++
                    return false
                } else if (brandedFacilityRequest.data == null) {
                    syncResult.stats.numParseExceptions++
                    return false
                }

                // Both branches either return false or yield non-null server data. The !! on
                // fullUserProfile further down relies on this.
                brandedFacilityRequest.data
            }

            // Fetched in both branches. In the push branch the request is sent only after the
            // settings save above has finished.
            val socialProfileOutput = try {
                coreUserService.getExtendedProfileWithTimeout(AppFilterRequest(), Constants.MAX_RETRY)
            } catch (io: Exception) {
                syncResult.stats.numIoExceptions++
                return@syncUserProfile false
            }

            val error = socialProfileOutput.errors?.findLast { it.field == "TokenNotValid" }
            if (error != null) {
                syncResult.stats.numAuthExceptions++
                return false
            } else if (socialProfileOutput.errors != null) {
                syncResult.stats.numParseExceptions++
                return false
            } else if (socialProfileOutput.data == null) {
                syncResult.stats.numParseExceptions++
                return false
            }

            // From here on, any exception while mapping or storing counts as a parse exception and
            // fails the sync. That also covers errors thrown after the profile has already been
            // saved.
            try {
                // mwc_developer is optional. A value that is not a number is printed and the
                // stored developer mode is left unchanged.
                if (socialProfileOutput.data.profile.containsKey("mwc_developer")) {
                    try {
                        val value = socialProfileOutput.data.profile["mwc_developer"]!!.toInt()
                        storage.developerMode = value
                    } catch (ex: NumberFormatException) {
                        ex.printStackTrace()
                    }
                }

                // TgModelMapper merges the core profile and the extended profile map into one
                // UserProfile.
                val userProfile = TgModelMapper.toUserProfile(fullUserProfile!!, socialProfileOutput.data)
                // store UserProfile data
                storage.saveUserProfile(userProfile)
                // The picture is cleared only after the profile is saved. If the mapping or the
                // save throws, the local picture stays and is uploaded again on the next sync.
                storage.clearProfilePicture()

                // Replaces the stored activity records with the facility list of the fetched
                // profile.
                storage.replaceActivityRecords(fullUserProfile.facilities)

                // set UI preferred seed color
                if (userProfile.fullName != null && userProfile.fullName.isNotEmpty()) {
                    // Color.parseColor throws IllegalArgumentException on text it cannot parse.
                    // That exception reaches the catch below, after the profile has been stored.
                    TgUserProfileStorage.setColorPreference(context, Color.parseColor(userProfile.fullName))
                }

                // send broadcast message
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.USER_PROFILE_UPDATED"))

                // Sent only when the caller asks for it, and always after the general update
                // broadcast.
                if (notifyCustom) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.CUSTOM_USER_PROFILE_NOTIFY"))
                }
            } catch (io: Exception) {
                syncResult.stats.numParseExceptions++
                return false
            }

            // get staff context
            try {
                // Its failures are only printed and do not change the true result of this method.
                val staffContextOutput = coreUserService.getStaffContext(FacilityIdRequest().apply {
                    // The facility id is read from string resources, not from the fetched profile.
                    setFacilityId(context.getString(R.string.plugin_facility_id))
                })
                // Cleared before the roles are checked, so a user with no Coach role ends up with
                // no stored staff context. If the request throws, the previous stored context is
                // kept.
                storage.clearStaffContext()
                if (staffContextOutput?.data?.roles != null) {
                    // Stops at the first role named exactly "Coach". The whole staff context data
                    // is mapped and stored, not just that role.
                    for (r in staffContextOutput.data.roles) {
                        if ("Coach" == r.name) {
                            storage.staffContext = TgModelMapper.toActivityGroup(staffContextOutput.data)
                            break
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return true
        }


        /**
         * Synchronize the user counter information to the {@link TgUserProfileStorage}
         *
         * @param context  the {@link Context} used to retrieve to requested data
         * @param account  the {@link Account} used to sync data
         * @param syncResult  the {@link SyncResult} collecting the sync errors
         */
        fun syncUserCounter(context: Context, account: Account?, syncResult: SyncResult): Boolean {
            // Fetches the counters, maps them, stores them and broadcasts the change. A mapping or
            // storage error counts as a parse exception and returns false.
            Log.d("TgUserProfile", "[CloudSyncAdapter] -> sync user counter")
            val userId = AccountUtils.getUserId(context, account)
            val service = ServiceFactory.getInstance(context).createEquipmentService(
                    account, userId)

            val apiOutput = try {
                service.counters(TokenOnlyRequest(), Constants.MAX_RETRY)
            } catch (io: Exception) {
                syncResult.stats.numIoExceptions++
                return false
            }

            val error = apiOutput.errors?.findLast { it.field == "TokenNotValid" }
            if (error != null) {
                syncResult.stats.numAuthExceptions++
                return false
            } else if (apiOutput.errors != null) {
                syncResult.stats.numParseExceptions++
                return false
            } else if (apiOutput.data == null) {
                syncResult.stats.numParseExceptions++
                return false
            }

            try {
                val userCounter = TgModelMapper.toUserCounter(apiOutput.data)
                // Storage is opened only after the response passed every check, so a failed
                // request leaves the stored counters untouched.
                TgUserProfileStorage.create(context).saveUserCounter(userCounter)

                // send broadcast message
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.USER_COUNTER_UPDATED"))
                return true
            } catch (e: Exception) {
                syncResult.stats.numParseExceptions++
                return false
            }
        }

        /**
         * Synchronize the move trends of the last ten days
         * to the {@link TgUserProfileStorage}
         *
         * @param context  the {@link Context} used to retrieve to requested data
         * @param account  the {@link Account} used to sync data
         * @param syncResult  the {@link SyncResult} collecting the sync errors
         */
        fun syncMoveTrendsLastTenDays(context: Context, account: Account?, syncResult: SyncResult): Boolean {
            // The update broadcast goes out before the request is made, so receivers get it even
            // when the sync then fails.
            Log.d("TgUserProfile", "[CloudSyncAdapter] -> sync move trends for last ten days")
            val today = Date()
            val action = Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.MOVE_TRENDS_FOR_LAST_TEN_DAYS_UPDATED")
            LocalBroadcastManager.getInstance(context).sendBroadcast(action)

            // addDays keeps the time of day, so from and to are exactly ten days apart in time.
            val tenDaysAgo = DateUtils.addDays(today, -10)
            return syncMoveTrends(context, account, tenDaysAgo, today, syncResult)
        }

        /**
         * Synchronize the move trends by dates
         * to the {@link TgUserProfileStorage}
         *
         * @param context  the {@link Context} used to retrieve to requested data
         * @param account  the {@link Account} used to sync data
         * @param syncResult  the {@link SyncResult} collecting the sync errors
         */
        fun syncMoveTrends(context: Context, account: Account?, from: Date, to: Date, syncResult: SyncResult): Boolean {
            // Shares the response checks of the other routines. Errors thrown while storing are
            // not caught here and reach the caller.
            Log.d("TgUserProfile", "[CloudSyncAdapter] -> sync move trends by dates")
            val userId = AccountUtils.getUserId(context, account)
            val service = ServiceFactory.getInstance(context).createEquipmentService(
                    account, userId)

            val apiOutput = try {
                // The range is passed as full Date objects, unlike the yyyyMMdd integers used by
                // syncActivitiesByDates and syncActivitiesOverview.
                val request = TrendsRequest()
                        .apply {
                setContentType(DisplayMode.ValuesAndTrend)
                setTrends(PeriodType.Dates)
                setStartDay(from)
                setEndDay(to)
            }
                service.moveTrends(request, Constants.MAX_RETRY)
            } catch (io: Exception) {
                syncResult.stats.numIoExceptions++
                return false
            }

            val error = apiOutput.errors?.findLast { it.field == "TokenNotValid" }
            if (error != null) {
                syncResult.stats.numAuthExceptions++
                return false
            } else if (apiOutput.errors != null) {
                syncResult.stats.numParseExceptions++
                return false
            } else if (apiOutput.data == null) {
                syncResult.stats.numParseExceptions++
                return false
            }

            val storage = TgUserProfileStorage.create(context)
            // Move trends are stored with saveDefaultDayPoints. Calories use saveAltDayPoints and
            // distance uses saveActivityDayPoints.
            storage.saveDefaultDayPoints(apiOutput.data)

            // send broadcast message
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(buildBroadcastIntent("MOVE_VALUES_AND_TRENDS_BY_DATES", from, to))
            return true
        }

        /**
         * Synchronize calories per day information by date to the {@link TgUserProfileStorage}
         *
         * @param context  the {@link Context} used to retrieve to requested data
         * @param account  the {@link Account} used to sync data
         * @param syncResult  the {@link SyncResult} collecting the sync errors
         */
        fun syncCaloriesTrends(context: Context, account: Account?, from: Date, to: Date, syncResult: SyncResult): Boolean {
            // Same flow as syncMoveTrends, but it builds a TrendsQueryRequest and writes the
            // result with saveAltDayPoints.
            Log.d("TgUserProfile", "[CloudSyncAdapter] -> sync colories trends by dates")

            val userId = AccountUtils.getUserId(context, account)
            val service = ServiceFactory.getInstance(context).createEquipmentService(
                    account, userId)

            val apiOutput = try {
               val request = TrendsQueryRequest()
                        .apply {
                            setContentType(DisplayMode.ValuesAndTrend)
                            setTrends(PeriodType.Dates)
                            setStartDay(from)
                            setEndDay(to)
                        }

                service.caloriesTrends(request, Constants.MAX_RETRY)
            } catch (io: Exception) {
                syncResult.stats.numIoExceptions++
                return false
            }

            val error = apiOutput.errors?.findLast { it.field == "TokenNotValid" }
            if (error != null) {
                syncResult.stats.numAuthExceptions++
                return false
            } else if (apiOutput.errors != null) {
                syncResult.stats.numParseExceptions++
                return false
            } else if (apiOutput.data == null) {
                syncResult.stats.numParseExceptions++
                return false
            }

            val storage = TgUserProfileStorage.create(context)
            // Storing happens only after the response passed every check. A storage error
            // propagates to the caller without touching the counters.
            storage.saveAltDayPoints(apiOutput.data)

            // send broadcast message
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(buildBroadcastIntent("CALORIES_VALUES_AND_TRENDS_BY_DATES", from, to))
            return true
        }

        /**
         * Synchronize distance per day information by date and sport type to the {@link TgUserProfileStorage}
         *
         * @param context  the {@link Context} used to retrieve to requested data
         * @param account  the {@link Account} used to sync data
         * @param syncResult  the {@link SyncResult} collecting the sync errors
         */
        fun syncDistanceTrends(context: Context, account: Account?, from: Date, to: Date, type: SportType, syncResult: SyncResult): Boolean {
            // The sport type is used twice: it filters the request and it selects the stored
            // series through saveActivityDayPoints.
            Log.d("TgUserProfile", "[CloudSyncAdapter] -> sync distance type by dates")
            val userId = AccountUtils.getUserId(context, account)
            val service = ServiceFactory.getInstance(context).createEquipmentService(
                    account, userId)

                val apiOutput = try {
                    val request = TrendsRangeRequest().apply {
                        setDistanceType(type)
                        setContentType(DisplayMode.ValuesAndTrend)
                        setTrends(PeriodType.Dates)
                        setStartDay(from)
                        setEndDay(to)
                    }

                service.distanceTypeTrends(request, Constants.MAX_RETRY)
            } catch (io: Exception) {
                syncResult.stats.numIoExceptions++
                return false
            }

            val error = apiOutput.errors?.findLast { it.field == "TokenNotValid" }
            if (error != null) {
                syncResult.stats.numAuthExceptions++
                return false
            } else if (apiOutput.errors != null) {
                syncResult.stats.numParseExceptions++
                return false
            } else if (apiOutput.data == null) {
                syncResult.stats.numParseExceptions++
                return false
            }

            val storage = TgUserProfileStorage.create(context)
            storage.saveActivityDayPoints(apiOutput.data, type)

            // send broadcast message
            if (SportType.Cycling == type) {
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(buildBroadcastIntent("CYCLING_VALUES_AND_TRENDS_BY_DATES", from, to))
            }
            if (SportType.Running == type) {
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(buildBroadcastIntent("RUNNING_VALUES_AND_TRENDS_BY_DATES", from, to))
            }

            return true
        }

        /**
         * Synchronize the activities of a range of days to the {@link TgUserProfileStorage}
         *
         * @param context  the {@link Context} used to retrieve to requested data
         * @param account  the {@link Account} used to sync data
         * @param syncResult  the {@link SyncResult} collecting the sync errors
         */
        fun syncActivitiesByDates(context: Context, account: Account?, fromDay: Date, toDay: Date, syncResult: SyncResult): Boolean {
            Log.d("TgUserProfile", "[CloudSyncAdapter] -> sync activity by dates from: $fromDay to: $toDay")
            val userId = AccountUtils.getUserId(context, account)
            val service = ServiceFactory.getInstance(context).createEquipmentService(
                    account, userId)

            // Formatting with yyyyMMdd under Locale.US turns each day into year*10000 + month*100
            // + day. The time of day is dropped, and a later day always gives a larger number.
            val dtFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            val startDay = Integer.valueOf(dtFormat.format(fromDay))
            val endDay = Integer.valueOf(dtFormat.format(toDay))

            val apiOutput = try {
                val request = DayRangeRequest()
                request.setStartDay(startDay)
                request.setEndDay(endDay)

                service.getWorkouts(request, Constants.MAX_RETRY)
            } catch (io: Exception) {
                syncResult.stats.numIoExceptions++
                return false
            }

            val error = apiOutput.errors?.findLast { it.field == "TokenNotValid" }
            if (error != null) {
                syncResult.stats.numAuthExceptions++
                return false
            } else if (apiOutput.errors != null) {
                syncResult.stats.numParseExceptions++
                return false
            } else if (apiOutput.data == null) {
                syncResult.stats.numParseExceptions++
                return false
            }

            // Exceptions from here on are only printed, and the method returns true even if the
            // loop stopped part way through.
            try {
                val days = apiOutput.data
                val storage = TgUserProfileStorage.create(context)
                val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                val cal = Calendar.getInstance()
                // the day points are encoded as yyyyMMdd integers
                val datePointTime = days.dayFrom!!
                // Splits the integer into its parts: the last two digits are the day, the next two
                // the month, and the rest the year. For example, a value ending in 0131 gives
                // month 1 and day 31. floor has no effect because the division is already integer
                // division.
                val day = datePointTime % 100
                val month = (floor((datePointTime / 100).toDouble())).toInt() % 100
                val year = (floor((datePointTime / 10000).toDouble())).toInt() % 10000
                cal.set(Calendar.YEAR, year)
                // Calendar months start at zero, so month 1 is stored as 0.
                cal.set(Calendar.MONTH, month - 1)
                cal.set(Calendar.DATE, day)
                var datePoint = datePointTime
                // Walks one day at a time up to and including dayTo. The next key is rebuilt from
                // the Calendar, so month and year ends roll over: after day 31 of month 1 comes
                // day 1 of month 2, not day 32.
                while (datePoint <= days.dayTo) {
                    // A day with no entry in the map gives null, which is then passed to the
                    // mapper.
                    val splittedDatePoints = days.days.get(datePoint.toString())
                    // Each day's stored items are deleted before the new ones are added.
                    // Re-syncing a day therefore replaces it instead of duplicating it, and a day
                    // whose mapping yields null is left empty.
                    storage.deleteLogbookItemsOn(dayFormat.parse(datePoint.toString()))
                    val activity = TgModelMapper.toUserActivities(splittedDatePoints)
                    if (activity != null) {
                        for (ua in activity) {
                            storage.addLogbookItem(ua)
                        }
                    }
                    cal.add(Calendar.DAY_OF_YEAR, 1)
                    // Rebuilds the yyyyMMdd integer from the advanced Calendar so it can be
                    // compared with dayTo and used as the next map key.
                    datePoint = cal.get(Calendar.YEAR) * 10000 +
                            (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH)
                }
                // send broadcast message
                LocalBroadcastManager.getInstance(context)
                .sendBroadcast(buildBroadcastIntent("com.solnotor.mywellness.sdk.android.tg_user_profile.ACTIVITIES_BY_DATES_UPDATED", fromDay, toDay))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        /**
         * Both dates are added as Serializable extras under date_from and date_to. The range
         * overview broadcast uses the same keys.
         */
        private fun buildBroadcastIntent(action: String, from: Date, to: Date): Intent {
            val intent = Intent(action)
            intent.putExtra("date_from", from)
            intent.putExtra("date_to", to)
            return intent
        }

        /**
         * Synchronize the activity overview of a range of days to the {@link TgUserProfileStorage}
         *
         * @param context  the {@link Context} used to retrieve to requested data
         * @param account  the {@link Account} used to sync data
         * @param syncResult  the {@link SyncResult} collecting the sync errors
         */
        fun syncActivitiesOverview(context: Context, account: Account?, fromDay: Date, toDay: Date, syncResult: SyncResult): Boolean {
            // Sends the range as yyyyMMdd integers, like syncActivitiesByDates. For each returned
            // day, it stores the daily overview and then replaces that day's logbook.
            Log.d("TgUserProfile", "[CloudSyncAdapter] -> sync activities overview from: $fromDay - to: $toDay")
            val userId = AccountUtils.getUserId(context, account)
            val service = ServiceFactory.getInstance(context).createEquipmentService(
                    account, userId)
            val dtFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            val startDay = Integer.valueOf(dtFormat.format(fromDay))
            val endDay = Integer.valueOf(dtFormat.format(toDay))

            val apiOutput = try {
                val request = ShortDayRangeRequest()
                request.setStartDay(startDay)
                request.setEndDay(endDay)
                service.activityOverview(request, Constants.MAX_RETRY)
            } catch (io: Exception) {
                syncResult.stats.numIoExceptions++
                return false
            }

            val error = apiOutput.errors?.findLast { it.field == "TokenNotValid" }
            if (error != null) {
                syncResult.stats.numAuthExceptions++
                return false
            } else if (apiOutput.errors != null) {
                syncResult.stats.numParseExceptions++
                return false
            } else if (apiOutput.data == null) {
                syncResult.stats.numParseExceptions++
                return false
            }

            // Only ParseException is caught here. Other exceptions from mapping or storage reach
            // the caller, and days already processed stay stored.
            try {
                val weekRange = apiOutput.data
                val storage = TgUserProfileStorage.create(context)
                for (ds in weekRange.days) {
                    // save the daily activity overview
                    val dailyOverview = TgModelMapper.toDailyActivityOverview(ds)
                    // The overview is saved before the logbook is replaced, so an error in the
                    // logbook step still leaves that day's overview stored.
                    storage.addDailyActivityOverview(dailyOverview)

                    val dtFormatDays = SimpleDateFormat("yyyyMMdd", Locale.US)
                    // ds.day is parsed back from yyyyMMdd text into midnight of that day in the
                    // default time zone, matching the date used to look up logbook items.
                    val d = dtFormatDays.parse(ds.day.toString())

                    // saving user activities
                    for (logItem in storage.getLogbookItemsOnDate(d)) {
                        storage.deleteLogbookItem(logItem.id)
                    }

                    // Unlike syncActivitiesByDates, the mapped logbook is iterated without a null
                    // check.
                    val logbook = TgModelMapper.toUserActivities(ds.logbook)
                    for (ua in logbook) {
                        storage.addLogbookItem(ua)
                    }

                }
                val action = Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.RANGE_ACTIVITY_OVERVIEW_UPDATED")
                action.putExtra("date_from", fromDay)
                action.putExtra("date_to", toDay)
                LocalBroadcastManager.getInstance(context).sendBroadcast(action)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return true
        }

        /**
         * Synchronize the daily activity overview to the {@link TgUserProfileStorage}
         *
         * @param context  the {@link Context} used to retrieve to requested data
         * @param account  the {@link Account} used to sync data
         * @param syncResult  the {@link SyncResult} collecting the sync errors
         */
        fun syncDailyActivity(context: Context, account: Account?, day: Date, syncResult: SyncResult): Boolean {
            // Requests one day as a yyyyMMdd integer. It stores that day's overview and logbook,
            // and updates the movergy index only for today.
            Log.d("TgUserProfile", "[CloudSyncAdapter] -> sync daily activity overview")
            val userId = AccountUtils.getUserId(context, account)
            val service = ServiceFactory.getInstance(context).createEquipmentService(
                    account, userId)

            val dtFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            val dateInt = Integer.valueOf(dtFormat.format(day))

            val apiOutput = try {
                val request = DayTokenRequest()
                request.setDay(dateInt)
                service.dailyActivityOverview(request, Constants.MAX_RETRY)
            } catch (io: Exception) {
                syncResult.stats.numIoExceptions++
                return false
            }

            val error = apiOutput.errors?.findLast { it.field == "TokenNotValid" }
            if (error != null) {
                syncResult.stats.numAuthExceptions++
                return false
            } else if (apiOutput.errors != null) {
                syncResult.stats.numParseExceptions++
                return false
            } else if (apiOutput.data == null) {
                syncResult.stats.numParseExceptions++
                return false
            }

            val ds = apiOutput.data
            val storage = TgUserProfileStorage.create(context)
            val now = Calendar.getInstance()
            val calendar = Calendar.getInstance()
            calendar.time = day

            // Compares year, month and day of month in the device time zone. The time of day in
            // the argument does not matter.
            if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    && now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                // ds.movergyIndex must be non-null on this path. The !! exception is not caught
                // and reaches the caller.
                storage.setMovergyIndex(ds.movergyIndex!!)
            }

            // save the daily activity overview
            val dailyOverview = TgModelMapper.toDailyActivityOverview(ds)
            // Stored before the old logbook items are deleted, so the overview is saved even if
            // the logbook steps throw.
            storage.addDailyActivityOverview(dailyOverview)

            // saving user activities
            for (logItem in storage.getLogbookItemsOnDate(day)) {
                storage.deleteLogbookItem(logItem.id)
            }
            // A second storage instance adds the new items. The deletion above used the first
            // instance.
            val us = TgUserProfileStorage.create(context)
            val logbook = TgModelMapper.toUserActivities(ds.logbook)
            for (ua in logbook) {
                us.addLogbookItem(ua)
            }

            val action = Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.DAILY_ACTIVITY_OVERVIEW_UPDATED")
            LocalBroadcastManager.getInstance(context).sendBroadcast(action)

            return true
        }

        /**
         * Synchronize languages
         * to the {@link TgUserProfileStorage}
         *
         * @param context  the {@link Context} used to retrieve to requested data
         * @param account  the {@link Account} used to sync data
         * @param syncResult  the {@link SyncResult} collecting the sync errors
         */
        fun syncLanguages(context: Context, token: String?, account: Account?, syncResult: SyncResult): Boolean {
            // Uses ApplicationClient with an explicit token and the core API address from
            // resources instead of ServiceFactory. One try covers building the client, the request
            // and storage, so any thrown exception counts as I/O, including storage errors.
            Log.d("TgUserProfile", "[CloudSyncAdapter] -> sync Languages")

            try {
                val service = ApplicationClient(context, ApiClient(), context.getString(R.string.plugin_core_api), token, account)
                val apiOutput = service.getLanguages(BaseJsonRequest())

                val error = apiOutput.errors?.findLast { it.field == "TokenNotValid" }
                if (error != null) {
                    syncResult.stats.numAuthExceptions++
                    return false
                } else if (apiOutput.errors != null) {
                    syncResult.stats.numParseExceptions++
                    return false
                } else if (apiOutput.data == null) {
                    syncResult.stats.numParseExceptions++
                    return false
                }

                val storage = TgUserProfileStorage.create(context)
                // Storage is written only after the error and data checks pass, and it is followed
                // by the availability broadcast.
                storage.replaceProfileData(apiOutput.data)

                // send broadcast message
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.LANGUAGES_AVAILABLE_UPDATED"))

                return true
            } catch (io: Exception) {
                syncResult.stats.numIoExceptions++
                return false
            }
        }

        /**
         * Synchronize timezones
         * to the {@link TgUserProfileStorage}
         *
         * @param context  the {@link Context} used to retrieve to requested data
         * @param account  the {@link Account} used to sync data
         * @param syncResult  the {@link SyncResult} collecting the sync errors
         */
        fun syncTimezones(context: Context, token: String?, account: Account?, syncResult: SyncResult): Boolean {
            // Same structure as syncLanguages, but it calls getTimeZones with an EmptyRequest. Any
            // thrown exception, including one from storage, counts as I/O.
            Log.d("TgUserProfile", "[CloudSyncAdapter] -> sync timezones")

            try {
                val service = ApplicationClient(context, ApiClient(), context.getString(R.string.plugin_core_api), token, account)
                val apiOutput = service.getTimeZones(EmptyRequest())

                val error = apiOutput.errors?.findLast { it.field == "TokenNotValid" }
                if (error != null) {
                    syncResult.stats.numAuthExceptions++
                    return false
                } else if (apiOutput.errors != null) {
                    syncResult.stats.numParseExceptions++
                    return false
                } else if (apiOutput.data == null) {
                    syncResult.stats.numParseExceptions++
                    return false
                }

                val storage = TgUserProfileStorage.create(context)
                // Reached only when the response has no errors and non-null data. The broadcast
                // below follows the successful write.
                storage.replaceBodyMeasures(apiOutput.data)

                // send broadcast message
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.TIMEZONES_AVAILABLE_UPDATED"))

                return true
            } catch (io: Exception) {
                syncResult.stats.numIoExceptions++
                return false
            }
        }

        /**
         * Synchronize the movergy index to the {@link TgUserProfileStorage}
         *
         * @param context  the {@link Context} used to retrieve to requested data
         * @param account  the {@link Account} used to sync data
         * @param syncResult  the {@link SyncResult} collecting the sync errors
         */
        fun syncMovergyIndex(context: Context, account: Account?, syncResult: SyncResult): Boolean {
            // Reads the movergy value from the service's requestDevice response and stores it. No
            // retry count is passed on this call, unlike the other equipment service calls.
            Log.d("TgUserProfile", "[CloudSyncAdapter] -> sync my movergy index")
            val userId = AccountUtils.getUserId(context, account)
            val service = ServiceFactory.getInstance(context).createEquipmentService(
                    account, userId)

            val apiOutput = try {
                service.requestDevice(TokenBodyRequest())
            } catch (io: Exception) {
                syncResult.stats.numIoExceptions++
                return false
            }

            val error = apiOutput.errors?.findLast { it.field == "TokenNotValid" }
            if (error != null) {
                syncResult.stats.numAuthExceptions++
                return false
            } else if (apiOutput.errors != null) {
                syncResult.stats.numParseExceptions++
                return false
            } else if (apiOutput.data == null) {
                syncResult.stats.numParseExceptions++
                return false
            }

            // A null movergy value is turned into a NullPointerException so it reaches the catch.
            // That skips the broadcast, yet the method still returns true.
            try {
                val me = apiOutput.data
                val value: Int? = me.movergy
                val storage = TgUserProfileStorage.create(context)
                // The index is written and the broadcast sent only for a non-null value, so the
                // stored index is never overwritten with null.
                if (value != null) {
                    storage.setMovergyIndex(value)
                } else {
                    throw NullPointerException()
                }

                val action = Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.MOVERGY_INDEX_UPDATED")
                LocalBroadcastManager.getInstance(context).sendBroadcast(action)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        }
    }
}
