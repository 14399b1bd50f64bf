package com.solnotor.mywellness.v2.features.home.other.data

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.map
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.dialogs.ProgressHelper
import com.solnotor.mywellness.facility.FacilityPrivacyPolicyActivity
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.hr.activity.LastPairedActivity
import com.solnotor.mywellness.api.model.FacilitySettings
import com.solnotor.mywellness.sdk.android.common.utils.isAppInstalled
import com.solnotor.mywellness.sdk.android.common.utils.isThirdPartyAccount
import com.solnotor.mywellness.sdk.android.core.livedata.zipResourcesPair
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResultCallback2
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile2
import com.solnotor.mywellness.v2.features.training.hr.FindHRDeviceActivity
import com.solnotor.mywellness.v2.utils.exercisetype.hasDynamicModuleInstalled

class DefaultOther {

    /**
     * Opens the heart-rate screen that fits the profile: device search when nothing is paired,
     * otherwise the last paired device.
     */
    internal class HrDeviceCallback(private val activity: AppCompatActivity) :
        ResultCallback2<UserProfile2>() {
        override fun onSuccess(data: UserProfile2) {
            // A blank stored MAC means no monitor was ever paired, so the user is sent to
            // discovery instead of reconnecting to the last device.
            if (data.hrLastConnectedMAC.isBlank())
                activity.startActivity(FindHRDeviceActivity.newIntent(activity))
            else
                activity.startActivity(LastPairedActivity.newIntent(activity))
        }
    }

    internal class TermsCallback(private val activity: AppCompatActivity) :
        ResultCallback2<FacilitySettings>() {
        /**
         * The progress indicator shown before the settings request is hidden on failure too, so it
         * never stays on screen after an error.
         */
        override fun onFailure(data: FacilitySettings?, message: String) {
            ProgressHelper.hideProgress(activity)
        }

        /**
         * A missing terms text becomes an empty string, so the policy screen still opens, just
         * without content.
         */
        override fun onSuccess(data: FacilitySettings) {
            ProgressHelper.hideProgress(activity)
            // The type 3 passed here selects how the policy screen treats the terms of sale text;
            // privacy passes 4 with the cancellation text.
            activity.startActivity(
                FacilityPrivacyPolicyActivity.newIntentWithType(
                    activity,
                    data.termsOfSaleText?:"",
                    3,
                )
            )
        }
    }

    /**
     * Despite the name, this opens the cancellation terms of sale text, not a privacy policy.
     */
    internal class PrivacyCallback(private val activity: AppCompatActivity) :
        ResultCallback2<FacilitySettings>() {
        override fun onFailure(data: FacilitySettings?, message: String) {
            ProgressHelper.hideProgress(activity)
        }

        /**
         * Progress is hidden before starting the next screen, mirroring the failure path so both
         * outcomes clear it.
         */
        override fun onSuccess(data: FacilitySettings) {
            ProgressHelper.hideProgress(activity)
            activity.startActivity(
                FacilityPrivacyPolicyActivity.newIntentWithType(
                    activity,
                    data.cancellationTermsOfSaleText?:"",
                    4,
                )
            )
        }
    }

    /**
     * Runs only after the user confirms the explanatory dialog, so the system prompt follows the
     * in-app explanation.
     */
    internal class CalendarPermissionCallback(private val activity: AppCompatActivity) :
        MwAlertDialog.DialogCallback() {
        override fun onPositive(tag: String?) {
            // Read and write are requested together under code 101; the activity's permission
            // result handler must match that code to react to the answer.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
                ),
                101
            )
        }
    }

    // Emits the menu items built from the facility and the payments state
    internal inner class OtherDataLoader(private val activity: AppCompatActivity) :
        suspend (LiveDataScope<Resource<List<OtherInterface.OtherItem?>>>) -> Unit {
        /**
         * The facility and payments sources are zipped, so the menu only reaches SUCCESS when both
         * have loaded; any other combined state maps to loading.
         */
        override suspend fun invoke(scope: LiveDataScope<Resource<List<OtherInterface.OtherItem?>>>) {
            val data: LiveData<Resource<List<OtherInterface.OtherItem?>>> =
                zipResourcesPair(
                    getFacilityRepository(activity).getFacility(),
                    getPaymentsRepository(activity).isPaymentsEnabled()
                ).map { resource ->
                    when (resource.state) {
                        // An error still carries an empty list so observers can render an empty
                        // menu instead of handling null data.
                        LoadState.ERROR -> Resource.error("",
                            emptyList())
                        LoadState.SUCCESS -> {
                            // Third-party accounts get empty links, which in turn drop the "terms"
                            // and "privacy" settings entries through the isNotBlank checks below.
                            val hasPolicies =
                                !isThirdPartyAccount(
                                    activity
                                )
                            val linkConditions =
                                if (hasPolicies) activity.getString(R.string.login_signup_policy_url_conditions) else ""
                            val linkPrivacy =
                                if (hasPolicies) activity.getString(R.string.login_signup_policy_url_privacy) else ""
                            // The samsung entries need no facility selected and both companion
                            // apps installed; if either package is missing, both the settings
                            // entry and the card are left out.
                            val hasThirdPartyBes = !FacilityState.selected
                                    && isAppInstalled(activity, "com.sec.android.app.shealth")
                                    && isAppInstalled(activity, "com.samsung.android.app.watchmanager")
                            // The list holds nulls where an entry is switched off (payments group,
                            // about, samsung card), so consumers must skip null items rather than
                            // assume every position is filled.
                            Resource.success(
                                listOf(
                                    takeIf { resource.data?.second ?: false }
                                        ?.let {
                                            OtherInterface.OtherItem(
                                                key = "myClubs",
                                                icon = R.drawable.ic_account_square_new,
                                                title = activity.getString(R.string.payments_menu),
                                                items = listOf(
                                                    OtherInterface.OtherItem(
                                                        key = "subscriptions",
                                                        icon = R.drawable.ic_account_square_new,
                                                        title = activity.getString(R.string.payments_subscriptions)
                                                    ),
                                                    OtherInterface.OtherItem(
                                                        key = "salesConditions",
                                                        icon = R.drawable.ic_other_payments_legal,
                                                        title = activity.getString(R.string.payments_sales_conditions)
                                                    ),
                                                    OtherInterface.OtherItem(
                                                        key = "cancellationPolicy",
                                                        icon = R.drawable.ic_other_payments_legal,
                                                        title = activity.getString(R.string.payments_cancellation_policy)
                                                    ),
                                                    OtherInterface.OtherItem(
                                                        key = "complaints",
                                                        icon = R.drawable.ic_message_failed_new,
                                                        title = activity.getString(R.string.payments_complaints)
                                                    )
                                                )
                                            )
                                        },

                                    OtherInterface.OtherItem(
                                        key = "records",
                                        icon = R.drawable.ic_verified_new,
                                        title = activity.getString(R.string.menu_records)
                                    ),
                                    OtherInterface.OtherItem(
                                        key = "settings",
                                        icon = R.drawable.ic_other_settings_new,
                                        title = activity.getString(R.string.menu_settings),
                                        items = listOf(
                                            // no facility entry when the selected facility hides it
                                            if (FacilityState.selected && resource.data!!.first.isFacilityItemHidden) null
                                            else takeUnless {
                                                // The membership entry is used unless a facility is
                                                // selected without a chain; with no facility
                                                // selected, or a selected facility that has a chain,
                                                // "membership" is shown, and only a selected
                                                // facility outside a chain falls back to "location".
                                                !(FacilityState.selected && !FacilityState.isSelectedWithChain)
                                            }?.let {
                                                OtherInterface.OtherItem(
                                                    key = "membership",
                                                    icon = R.drawable.ic_poi_new,
                                                    title = activity.getString(R.string.profile_membership_title)
                                                )
                                            } ?: run {
                                                OtherInterface.OtherItem(
                                                    key = "location",
                                                    icon = R.drawable.ic_poi_new,
                                                    title = activity.getString(R.string.menu_my_facilities)
                                                )
                                            },
                                            OtherInterface.OtherItem(
                                                key = "heartRate",
                                                icon = R.drawable.ic_heart_new,
                                                title = activity.getString(R.string.hrmonitor_title)
                                            ),
                                            OtherInterface.OtherItem(
                                                key = "thirdPartiBes",
                                                icon = R.drawable.ic_apple_watch_new,
                                                title = activity.getString(R.string.menu_thirdparties)
                                            ),
                                            OtherInterface.OtherItem(
                                                key = "notificationsSettings",
                                                icon = R.drawable.ic_bell_new,
                                                title = activity.getString(R.string.menu_notifications),
                                                items = getItemForNotificationsSettings(activity)
                                            ),
                                            takeIf { hasDynamicModuleInstalled(activity,activity.getString(R.string.module_outdoor)) }?.let {
                                                OtherInterface.OtherItem(
                                                    key = "outdoor",
                                                    icon = R.drawable.ic_distance,
                                                    title = activity.getString(R.string.menu_outdoor)
                                                )
                                            },
                                            OtherInterface.OtherItem(
                                                key = "music",
                                                icon = R.drawable.ic_music,
                                                title = activity.getString(R.string.unity_music_text)
                                            ),
                                            OtherInterface.OtherItem(
                                                key = "calendar",
                                                icon = R.drawable.ic_calendar_month,
                                                title = activity.getString(R.string.class_calendar)
                                            ),
                                            takeIf { linkConditions.isNotBlank() }?.let {
                                                OtherInterface.OtherItem(
                                                    key = "terms",
                                                    icon = R.drawable.ic_security,
                                                    title = activity.getString(R.string.terms_of_service)
                                                )
                                            },
                                            takeIf { linkPrivacy.isNotBlank() }?.let {
                                                OtherInterface.OtherItem(
                                                    key = "privacyPolicy",
                                                    icon = R.drawable.ic_lock,
                                                    title = activity.getString(R.string.privacy_policy)
                                                )
                                            },
                                            takeIf { hasThirdPartyBes }?.let {
                                                OtherInterface.OtherItem(
                                                    key = "samsungConnect",
                                                    icon = R.drawable.ic_other_apps,
                                                    title = activity.getString(R.string.samsung_connect)
                                                )
                                            },
                                            OtherInterface.OtherItem(
                                                key = "faq",
                                                icon = R.drawable.ic_faq_new,
                                                title = activity.getString(R.string.menu_faq)
                                            ),
                                            OtherInterface.OtherItem(
                                                key = "logout",
                                                title = activity.getString(R.string.menu_logout),
                                                type = OtherInterface.ItemStyle.BUTTON
                                            ),
                                            OtherInterface.OtherItem(
                                                key = "version",
                                                title = activity.getString(R.string.mywellness_version),
                                                type = OtherInterface.ItemStyle.TEXT
                                            )
                                        )
                                    ),
                                    OtherInterface.OtherItem(
                                        key = "feedback",
                                        icon = R.drawable.ic_other_feedback_new,
                                        title = activity.getString(R.string.menu_feedback)
                                    ),

                                    takeIf { !FacilityState.selected }?.let {
                                        OtherInterface.OtherItem(
                                            key = "about",
                                            icon = R.drawable.ic_other_about,
                                            title = activity.getString(R.string.menu_about)
                                        )
                                    },
                                    takeIf { hasThirdPartyBes && !isCardDismiss(activity,"samsungConnect") }?.let {
                                        // The analytics event fires each time this mapping runs
                                        // with the card visible, which includes every re-emission
                                        // of the zipped sources, not once per screen.
                                        AnalyticsHelper.getInstance().logEvent("samsungConnectTile")
                                        OtherInterface.OtherItem(
                                            key = "samsungConnect",
                                            icon = R.drawable.samsung_connect,
                                            title = activity.getString(R.string.samsung_connect_title),
                                            description = activity.getString(R.string.samsung_connect_subtitle),
                                            type = OtherInterface.ItemStyle.CARD_FULL
                                        )
                                    },
                                )
                            )
                        }
                        else -> Resource.loading()
                    }
                }
            // emitSource keeps the scope following the mapped source, so later changes to facility
            // or payments state rebuild the whole menu.
            scope.emitSource(data)

        }
    }


}
