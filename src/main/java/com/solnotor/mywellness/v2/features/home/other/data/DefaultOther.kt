/*
 * Builds the home screen's "other" menu and handles every tap on it. getOther runs OtherDataLoader
 * on the IO dispatcher. The loader combines the selected facility's settings with the payments
 * check and maps the result into a tree of OtherItem entries. Which entries appear depends on
 * FacilityState, installed apps, dynamic modules and the account type. onOtherItemClicked switches
 * on the same ids to log an analytics event and open a screen, dialog or web page. Both paths
 * share lazily built repositories cached in fields, and the calendar entry relies on the host
 * forwarding permission results to onRequestPermissionsResult.
 */
package com.solnotor.mywellness.v2.features.home.other.data

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.common.CommonActivity
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.contextutil.hasPermission
import com.solnotor.mywellness.contextutil.showDialog
import com.solnotor.mywellness.dialogs.LoadingDialog
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.payments.local.PaymentsStorage
import com.solnotor.mywellness.mapping.PaymentsRepository
import com.solnotor.mywellness.payments.remote.PaymentsService
import com.solnotor.mywellness.v2.data.facility.FacilityRepository
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.user.repository.BaseUserRepository
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.about.AboutActivity
import com.solnotor.mywellness.v2.features.auth.logout.LogoutActivity
import com.solnotor.mywellness.v2.features.home.other.SettingsActivity
import com.solnotor.mywellness.v2.features.payments.ClaimsActivity
import com.solnotor.mywellness.v2.features.payments.user.UserSubscriptionsActivity
import com.solnotor.mywellness.v2.features.shared.common.openResultsActivity
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesActivity
import com.solnotor.mywellness.v2.features.thirdparties.other.SamsungConnectActivity
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackActivity
import com.solnotor.mywellness.v2.features.user.myfacilities.MyFacilitiesActivity
import com.solnotor.mywellness.v2.features.user.myfacilities.MyFacilitySettingsActivity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import com.solnotor.mywellness.v2.utils.DeviceCalendarUtils
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.v2.utils.exercisetype.openWebPage
import com.solnotor.mywellness.v2.utils.exercisetype.showWebPrivacy
import com.solnotor.mywellness.v2.utils.exercisetype.showWebTermsAndConditions
import kotlinx.coroutines.Dispatchers
import java.util.Locale
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.map
import com.solnotor.mywellness.facility.FacilityPrivacyPolicyActivity
import com.solnotor.mywellness.hr.activity.LastPairedActivity
import com.solnotor.mywellness.api.model.FacilitySettings
import com.solnotor.mywellness.contextutil.isAppInstalled
import com.solnotor.mywellness.contextutil.isThirdPartyAccount
import com.solnotor.mywellness.livedata.zipResourcesPair
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.training.hr.FindHRDeviceActivity
import com.solnotor.mywellness.v2.utils.exercisetype.hasDynamicModuleInstalled

/**
 * One instance holds the version tap counter, the last countdown toast and the cached
 * repositories, so all of them live exactly as long as the object.
 */
open class DefaultOther : OtherInterface {

    /**
     * Counts taps on the version row for as long as the object lives. It is never reset, so once
     * it passes 6 every further tap opens the results screen.
     */
    private var versionClicked: Int = 0
    /**
     * Holds the last countdown toast so it can be cancelled before the next one is made. Quick
     * taps then replace the message instead of queueing several toasts.
     */
    private var toast: Toast? = null
    /**
     * Cached repositories, null until the matching getter below first runs. After that, every
     * caller gets the same instance.
     */
    private var facilityRepository: FacilityRepository? = null
    private var userRepository: BaseUserRepository? = null
    private var paymentsRepository: PaymentsRepository? = null

    /**
     * The liveData builder runs OtherDataLoader on Dispatchers.IO once the returned LiveData gains
     * an active observer. The loader forwards its own combined LiveData, so callers receive
     * loading, success or error resources from that source.
     */
    override fun getOther(activity: AppCompatActivity): LiveData<Resource<List<OtherInterface.OtherItem?>>> {
        return liveData(context = Dispatchers.IO,
                block = OtherDataLoader(activity))
    }

    /**
     * Reads the persisted dismissed flag for the given card id. The loader calls this when it
     * builds the list, so a dismissed card is left out of every later build.
     */
    override fun isCardDismiss(context: Context, id: String): Boolean {
        return DataStorage.getInstance(context).isDismissed(id)
    }

    /**
     * Hides the view at once and persists the flag. The card therefore disappears now and stays
     * out when OtherDataLoader next rebuilds the list. Only the samsungConnect card logs an extra
     * analytics event.
     */
    override fun onCardDismiss(context: Context, view: View, id: String) {
        if ("samsungConnect" == id) {
            AnalyticsHelper.getInstanceOrNull().logEvent("hideSamsungConnectTile")
        }

        view.visibility = View.GONE
        DataStorage.getInstance(context).setDismissed(id, true)
    }

    /**
     * Each branch matches an id assigned when the menu items are built, for example by
     * OtherDataLoader. An id with no branch, such as a notification switch id, does nothing here.
     * Renaming an id in the loader without renaming it here silently disables that entry.
     */
    override fun onOtherItemClicked(activity: AppCompatActivity, id: String) {
        when (id) {
            "samsungConnect" -> {
                val event = "tappedOnSamsungConnect"
                AnalyticsHelper.getInstanceOrNull().logEvent(event)
                // Both the samsungConnect settings row and the full card use this id, so either
                // one opens the same screen.
                activity.startActivity(SamsungConnectActivity.createIntent(activity))
            }
            "complaints" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("complains")
                activity.startActivity(ClaimsActivity.createIntent(activity))
            }
            "feedback" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnMoreFeedback")
                activity.startActivity(UserFeedbackActivity.newIntent(activity))
            }
            "calendar" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnPersonalCalendar")

                val util = DeviceCalendarUtils(activity)
                // The requested flag is set before the dialog is shown, so only the first tap
                // asks. If the user declines the dialog or denies the permission, later taps still
                // go straight to the calendar screen below.
                if (!util.isCalendarClassRequested()) {
                    util.markCalendarClassRequested()

                    val parameters = MwAlertDialog.Params()
                    parameters.title = activity.getString(R.string.class_calendar_sync_title)
                    parameters.message = activity.getString(R.string.class_calendar_sync_message)
                    parameters.positiveButton = activity.getString(R.string.common_yes)
                    parameters.negativeButton = activity.getString(R.string.common_no)
                    parameters.icon = R.drawable.ic_calendar

                    val mwAlertDialog = MwAlertDialog.newInstance(parameters)
                    // Only the positive button is handled. It requests both calendar permissions
                    // with request code 101, and onRequestPermissionsResult checks that same code.
                    mwAlertDialog.setListener(CalendarPermissionCallback(activity))
                    mwAlertDialog.show(activity.supportFragmentManager, "CalendarDialogFragment")
                } else {
                    // The same CommonActivity screen is opened after calendar permission is granted.
                    activity.startActivity(CommonActivity.newIntent(CommonActivity.CALENDAR, activity))
                }
            }
            "faq" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnFaq")

                // Falls back to English unless the device language matches one of the seven
                // listed. For example, a device set to German gives "de", and one set to Japanese
                // keeps "en".
                var language = "en"
                val iso2Language = Locale.getDefault().language
                if (iso2Language == Locale("it").language) {
                    language = "it"
                } else if (iso2Language == Locale("de").language) {
                    language = "de"
                } else if (iso2Language == Locale("es").language) {
                    language = "es"
                } else if (iso2Language == Locale("fr").language) {
                    language = "fr"
                } else if (iso2Language == Locale("fi").language) {
                    language = "fi";
                } else if (iso2Language == Locale("no").language) {
                    language = "no"
                } else if (iso2Language == Locale("sw").language) {
                    language = "sw"
                }

                // The chosen language code becomes a path segment of the FAQ page address, which
                // openWebPage then opens.
                activity.openWebPage("https://media.fitness.example/app/faq/$language/index.htm")
            }
            "about" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnMoreAbout")
                activity.startActivity(Intent(activity, AboutActivity::class.java))
            }
            "music" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnMusic")
                activity.startActivity(CommonActivity.newIntent(CommonActivity.MUSIC, activity))
            }
            "terms" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnTermsConditions")
                // The terms address comes from a string resource. The same resource decides in the
                // loader whether this row exists.
                activity.showWebTermsAndConditions(activity.getString(R.string.third_party_terms_cond_url))
            }
            "heartRate" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnHrBand")
                // The activity is the lifecycle owner, so observation stops when the activity is
                // destroyed. Every successful profile emission that arrives before then starts a
                // screen through HrDeviceCallback.
                getUserRepository(activity).getUserProfile().observe(activity, HrDeviceCallback(activity))
            }
            "version" -> {
                // From the 4th to the 6th tap a countdown is shown, afterwards the new results screen opens
                versionClicked++
                if (versionClicked >= 4) {
                    if (versionClicked <= 6) {
                        toast?.cancel()
                        // Worked numbers: taps 1 to 3 show nothing; tap 4 shows 7-4=3, tap 5 shows
                        // 2 and tap 6 shows 1. Tap 7 and every later tap go to the branch below.
                        toast = Toast.makeText(activity, "${(7 - versionClicked)} more click to open new Results", Toast.LENGTH_SHORT)
                        toast?.show()
                    } else if (versionClicked > 6) {
                        AnalyticsHelper.getInstanceOrNull().logEvent("openNewResults")
                        // Because versionClicked keeps growing, this branch is taken on the 7th
                        // tap and on every tap after it.
                        activity.openResultsActivity()
                    }
                }
            }
            "records" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnMoreRecords")
                activity.startActivity(Intent(activity, RecordsActivity::class.java))
            }
            "privacyPolicy" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnPrivacyPolicy")
                activity.showWebPrivacy(activity.getString(R.string.third_party_privacy_url))
            }
            "thirdPartiBes" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnConnectThirdParty")
                // ThirdPartiesActivity builds and starts its own intent.
                ThirdPartiesActivity.start(activity);
            }
            "settings" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnMoreSettings")
                // The same SettingsActivity is opened for "settings", "notificationsSettings" and
                // "myClubs". Only the itemId extra, which carries the tapped id, tells them apart.
                activity.startActivity(Intent(activity, SettingsActivity::class.java).putExtra("itemId", "settings"))
            }
            "location" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnMyClubs")
                activity.startActivity(Intent(activity, MyFacilitiesActivity::class.java))
            }
            "outdoor" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnOutdoorMonitoring")
                activity.startActivity(CommonActivity.newIntent(CommonActivity.OUTDOOR, activity))
            }
            "membership" -> {
                // This uses the same event name as the location branch, so analytics records both
                // taps alike.
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnMyClubs")
                // Uses the facility currently selected in FacilityState at the moment of the tap.
                val facilityId = FacilityState.facilityId
                val name = FacilityState.facilityName
                // The facility id and name are read together at tap time, so the screen shows
                // whichever facility is selected at that moment.
                activity.startActivity(MyFacilitySettingsActivity.createIntentWithTitle(activity, facilityId, name))
            }
            "notificationsSettings" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnManageNotifications")
                activity.startActivity(Intent(activity, SettingsActivity::class.java).putExtra("itemId", "notificationsSettings"))
            }
            "myClubs" -> {
                // "myClubs" is the id of the payments group the loader adds when payments can be
                // shown.
                AnalyticsHelper.getInstanceOrNull().logEvent("myAccount")
                activity.startActivity(Intent(activity, SettingsActivity::class.java).putExtra("itemId", "myClubs"))
            }
            "logout" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnLogout")
                val text = activity.getString(R.string.menu_logout_confirm)
                val positive = activity.getString(R.string.common_ok)
                val negative = activity.getString(R.string.common_cancel)
                // Logout runs only from the dialog's positive callback. No callback is given for
                // the negative button.
                activity.showDialog(message = text, positiveButton = positive, positiveCallback = { performLogout(activity) }, negativeButton = negative)
            }
            "subscriptions" -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("myAccountSubscriptions")
                activity.startActivity(UserSubscriptionsActivity.newIntent(activity))
            }
            "salesConditions" -> {
                // The loading dialog is shown before observing. TermsCallback hides it on success
                // and on error, while a loading resource leaves it up. The sales and cancellation
                // branches fetch the same facility settings and differ only in the callback.
                LoadingDialog.show(activity)
                // Uses the facility id selected at tap time, not one captured when the list was
                // built.
                getFacilityRepository(activity).getFacilityPrivacyPolicy(FacilityState.facilityId).observe(activity, TermsCallback(activity))
            }
            "cancellationPolicy" -> {
                LoadingDialog.show(activity)
                getFacilityRepository(activity).getFacilityPrivacyPolicy(FacilityState.facilityId).observe(activity, PrivacyCallback(activity))
            }
        }
    }

    /**
     * The host activity must forward its permission results here. grantResults is not read;
     * instead both calendar permissions are checked with hasPermission, so the screen opens only
     * when both are held. Any request code other than 101 is ignored.
     */
    override fun onRequestPermissionsResult(context: Context, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 101
                && context.hasPermission(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        ) {
            val util = DeviceCalendarUtils(context)
            // Marks calendar classes as enabled before the calendar screen opens. This path is
            // reached only after the permissions requested from the first-tap dialog are held.
            util.setCalendarClassEnabled()
            context.startActivity(CommonActivity.newIntent(CommonActivity.CALENDAR, context))
        }
    }

    /**
     * Returns two sections, each led by a TITLE row. The push section has five switches and the
     * email section has six, including the weekly recap, for thirteen rows in all. The loader
     * nests this list under the notificationsSettings entry. Push and email switches share title
     * strings, except email challenges, which uses common_challenge.
     */
    override fun getItemForNotificationsSettings(context: Context): List<OtherInterface.OtherItem> {
        return listOf(
                OtherInterface.OtherItem("push", title = context.getString(R.string.notifications_settings_section_push), type = OtherInterface.ItemType.TITLE),
                OtherInterface.OtherItem("mwc_pushnotification_classes", title = context.getString(R.string.settings_push_classes), type = OtherInterface.ItemType.SWITCH),
                OtherInterface.OtherItem("mwc_pushnotification_coaches", title = context.getString(R.string.settings_push_coach), type = OtherInterface.ItemType.SWITCH),
                OtherInterface.OtherItem("mwc_pushnotification_challenges", title = context.getString(R.string.settings_push_challenges), type = OtherInterface.ItemType.SWITCH),
                OtherInterface.OtherItem("mwc_pushnotification_personalrecord", title = context.getString(R.string.settings_push_personalRecords), type = OtherInterface.ItemType.SWITCH),
                OtherInterface.OtherItem("mwc_pushnotification_appointment", title = context.getString(R.string.settings_push_appointment), type = OtherInterface.ItemType.SWITCH),
                OtherInterface.OtherItem("email", title = context.getString(R.string.notifications_settings_section_email), type = OtherInterface.ItemType.TITLE),
                OtherInterface.OtherItem("mwc_emailnotification_classes", title = context.getString(R.string.settings_push_classes), type = OtherInterface.ItemType.SWITCH),
                OtherInterface.OtherItem("mwc_emailnotification_coaches", title = context.getString(R.string.settings_push_coach), type = OtherInterface.ItemType.SWITCH),
                OtherInterface.OtherItem("mwc_emailnotification_challenges", title = context.getString(R.string.common_challenge), type = OtherInterface.ItemType.SWITCH),
                OtherInterface.OtherItem("mwc_emailnotification_personalrecord", title = context.getString(R.string.settings_push_personalRecords), type = OtherInterface.ItemType.SWITCH),
                OtherInterface.OtherItem("mwc_emailnotification_appointment", title = context.getString(R.string.settings_push_appointment), type = OtherInterface.ItemType.SWITCH),
                OtherInterface.OtherItem("mwc_weekly_notification_email", title = context.getString(R.string.notification_settings_weekly_recap), type = OtherInterface.ItemType.SWITCH)
        )
    }

    /**
     * Starts LogoutActivity. The logout branch calls this only after the confirmation dialog's
     * positive button.
     */
    override fun performLogout(activity: AppCompatActivity) {
        activity.startActivity(LogoutActivity.createIntent(activity))
    }

    /**
     * Does nothing. The repositories are created lazily by the getters below on first use.
     */
    override fun onCreate(context: Context) {
    }

    /**
     * Returns the cached repository when set. Otherwise it builds one inside a lock on this
     * object, from UserStorage and MyWellnessService made with the application context, stores it
     * and returns it. Only the heartRate tap uses it here.
     */
    protected fun getUserRepository(context: Context): BaseUserRepository {
        val repository = userRepository
        if (repository == null) {
            synchronized(this) {
                val appContext = context.applicationContext
                val storage = UserStorage(appContext)
                val service = MyWellnessService(appContext, ModuleInfo)
                userRepository = BaseUserRepository(context, storage, service)
                return userRepository!!
            }
        } else {
            return repository
        }
    }

    /**
     * Follows the same lazy pattern as getUserRepository. The loader uses it for the selected
     * facility's policy, and the sales and cancellation taps use it for their settings fetches.
     */
    protected fun getFacilityRepository(context: Context): FacilityRepository {
        val repository = facilityRepository
        if (repository == null) {
            synchronized(this) {
                val appContext = context.applicationContext
                val service = FacilityApi(appContext, ModuleInfo)
                val storage = FacilityStorage(appContext)
                facilityRepository = FacilityRepository(service, storage)
                return facilityRepository!!
            }
        } else {
            return repository
        }
    }

    /**
     * Follows the same lazy pattern. The service is built with FacilityState.facilityId as it is
     * on the first call, and later calls return that same instance even after the selected
     * facility changes.
     */
    protected fun getPaymentsRepository(context: Context): PaymentsRepository {
        val repository = paymentsRepository
        if (repository == null) {
            synchronized(this) {
                val appContext = context.applicationContext
                val storage = PaymentsStorage(appContext)
                val service = PaymentsService(FacilityState.facilityId, appContext, ModuleInfo)
                paymentsRepository = PaymentsRepository(storage, service)

                return paymentsRepository!!
            }
        } else {
            return repository
        }
    }


    /**
     * Chooses the heart rate screen from the user profile. A blank last connected MAC, such as ""
     * or only spaces, opens the device search; any other value opens the last paired device
     * screen. Errors and loading are not overridden, so they start nothing.
     */
    internal class HrDeviceCallback(private val activity: AppCompatActivity) :
        ResourceObserver<UserProfileEntity>() {
        override fun onSuccess(data: UserProfileEntity) {
            if (data.hrLastConnectedMAC.isBlank())
                activity.startActivity(FindHRDeviceActivity.createIntent(activity))
            else
                activity.startActivity(LastPairedActivity.newIntent(activity))
        }
    }

    /**
     * Handles the facility settings fetched for salesConditions. It hides the loading dialog on
     * error or success. On success it opens FacilityPrivacyPolicyActivity with the terms of sale
     * text, or an empty string when that text is null, and the fixed type value 3.
     */
    internal class TermsCallback(private val activity: AppCompatActivity) :
        ResourceObserver<FacilitySettings>() {
        override fun onError(data: FacilitySettings?, message: String) {
            LoadingDialog.hide(activity)
        }

        override fun onSuccess(data: FacilitySettings) {
            LoadingDialog.hide(activity)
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
     * Mirrors TermsCallback for cancellationPolicy, with two differences. It passes the
     * cancellation terms of sale text, again turning null into an empty string, and the fixed type
     * value 4.
     */
    internal class PrivacyCallback(private val activity: AppCompatActivity) :
        ResourceObserver<FacilitySettings>() {
        override fun onError(data: FacilitySettings?, message: String) {
            LoadingDialog.hide(activity)
        }

        override fun onSuccess(data: FacilitySettings) {
            LoadingDialog.hide(activity)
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
     * Listens to the dialog shown on the first calendar tap. Its request code 101 must stay equal
     * to the code checked in onRequestPermissionsResult, or a granted permission never opens the
     * calendar.
     */
    internal class CalendarPermissionCallback(private val activity: AppCompatActivity) :
        MwAlertDialog.Listener {
        override fun onPositiveClick(tag: String?) {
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
         * Builds the mapped LiveData once and hands it to emitSource. Later emissions of the
         * zipped sources then reach getOther's observers without invoke running again. Each
         * SUCCESS emission rebuilds the whole list, re-reading FacilityState, installed apps and
         * dismissed flags.
         */
        override suspend fun invoke(scope: LiveDataScope<Resource<List<OtherInterface.OtherItem?>>>) {
            val data: LiveData<Resource<List<OtherInterface.OtherItem?>>> =
                zipResourcesPair(
                    getFacilityRepository(activity).getSelectedFacilityPrivacyPolicy(),
                    getPaymentsRepository(activity).canShowPay()
                ).map { resource ->
                    when (resource.state) {
                        // On error, an empty list is emitted with an empty message. Every state
                        // other than ERROR and SUCCESS maps to a loading resource with no data.
                        LoadState.ERROR -> Resource.error("",
                            emptyList())
                        LoadState.SUCCESS -> {
                            // Policy links are only looked up for accounts that are not
                            // third-party accounts. An empty link, which third-party accounts
                            // always get, drops the terms or privacy row further down.
                            val hasPolicies =
                                !activity.isThirdPartyAccount(
                                )
                            val linkConditions =
                                if (hasPolicies) activity.getString(R.string.login_signup_policy_url_conditions) else ""
                            val linkPrivacy =
                                if (hasPolicies) activity.getString(R.string.login_signup_policy_url_privacy) else ""
                            // True only when no facility is selected and both listed packages are
                            // installed. It gates the samsungConnect settings row and, together
                            // with the dismissed flag, the full card at the end.
                            val hasThirdPartyBes = !FacilityState.selected
                                    && activity.isAppInstalled("com.sec.android.app.shealth")
                                    && activity.isAppInstalled("com.samsung.android.app.watchmanager")
                            // The list holds nullable entries. Each takeIf { ... }?.let yields
                            // null when its condition fails, so consumers must skip nulls. takeIf
                            // acts on the loader itself here and serves only as a condition. The
                            // top-level order is: optional payments group, records, settings
                            // group, feedback, optional about, optional card.
                            Resource.success(
                                listOf(
                                    takeIf { resource.data?.second ?: false }
                                        ?.let {
                                            // This payments group is added only when the second
                                            // zipped value is true. A missing data or second value
                                            // counts as false, so the group is left out.
                                            OtherInterface.OtherItem(
                                                id = "myClubs",
                                                icon = R.drawable.ic_account_square_new,
                                                title = activity.getString(R.string.payments_menu),
                                                items = listOf(
                                                    OtherInterface.OtherItem(
                                                        id = "subscriptions",
                                                        icon = R.drawable.ic_account_square_new,
                                                        title = activity.getString(R.string.payments_subscriptions)
                                                    ),
                                                    OtherInterface.OtherItem(
                                                        id = "salesConditions",
                                                        icon = R.drawable.ic_other_payments_legal,
                                                        title = activity.getString(R.string.payments_sales_conditions)
                                                    ),
                                                    OtherInterface.OtherItem(
                                                        id = "cancellationPolicy",
                                                        icon = R.drawable.ic_other_payments_legal,
                                                        title = activity.getString(R.string.payments_cancellation_policy)
                                                    ),
                                                    OtherInterface.OtherItem(
                                                        id = "complaints",
                                                        icon = R.drawable.ic_message_failed_new,
                                                        title = activity.getString(R.string.payments_complaints)
                                                    )
                                                )
                                            )
                                        },

                                    OtherInterface.OtherItem(
                                        id = "records",
                                        icon = R.drawable.ic_verified_new,
                                        title = activity.getString(R.string.menu_records)
                                    ),
                                    OtherInterface.OtherItem(
                                        id = "settings",
                                        icon = R.drawable.ic_other_settings_new,
                                        title = activity.getString(R.string.menu_settings),
                                        items = listOf(
                                            // no facility entry when the selected facility hides it
                                            if (FacilityState.selected && resource.data!!.first.isFacilityItemHidden) null
                                            else takeUnless {
                                                // Worked cases: a selected facility without a chain
                                                // gives membership; a selected facility with a
                                                // chain, or no selected facility, gives location.
                                                // The preceding check has already produced null when
                                                // a selected facility hides this item.
                                                !(FacilityState.selected && !FacilityState.isSelectedWithChain())
                                            }?.let {
                                                OtherInterface.OtherItem(
                                                    id = "membership",
                                                    icon = R.drawable.ic_poi_new,
                                                    title = activity.getString(R.string.profile_membership_title)
                                                )
                                            } ?: run {
                                                OtherInterface.OtherItem(
                                                    id = "location",
                                                    icon = R.drawable.ic_poi_new,
                                                    title = activity.getString(R.string.menu_my_facilities)
                                                )
                                            },
                                            OtherInterface.OtherItem(
                                                id = "heartRate",
                                                icon = R.drawable.ic_heart_new,
                                                title = activity.getString(R.string.hrmonitor_title)
                                            ),
                                            OtherInterface.OtherItem(
                                                id = "thirdPartiBes",
                                                icon = R.drawable.ic_apple_watch_new,
                                                title = activity.getString(R.string.menu_thirdparties)
                                            ),
                                            OtherInterface.OtherItem(
                                                id = "notificationsSettings",
                                                icon = R.drawable.ic_bell_new,
                                                title = activity.getString(R.string.menu_notifications),
                                                items = getItemForNotificationsSettings(activity)
                                            ),
                                            takeIf { activity.hasDynamicModuleInstalled(activity.getString(R.string.module_outdoor)) }?.let {
                                                // Shown only when the dynamic module named by the
                                                // module_outdoor string is installed. The check runs
                                                // each time the list is rebuilt.
                                                OtherInterface.OtherItem(
                                                    id = "outdoor",
                                                    icon = R.drawable.ic_distance,
                                                    title = activity.getString(R.string.menu_outdoor)
                                                )
                                            },
                                            OtherInterface.OtherItem(
                                                id = "music",
                                                icon = R.drawable.ic_music,
                                                title = activity.getString(R.string.unity_music_text)
                                            ),
                                            OtherInterface.OtherItem(
                                                id = "calendar",
                                                icon = R.drawable.ic_calendar_month,
                                                title = activity.getString(R.string.class_calendar)
                                            ),
                                            takeIf { linkConditions.isNotBlank() }?.let {
                                                // Present only when linkConditions is not blank,
                                                // which needs an account that is not third-party and
                                                // a non-blank conditions URL resource.
                                                OtherInterface.OtherItem(
                                                    id = "terms",
                                                    icon = R.drawable.ic_security,
                                                    title = activity.getString(R.string.terms_of_service)
                                                )
                                            },
                                            takeIf { linkPrivacy.isNotBlank() }?.let {
                                                // Follows the same rule as the terms row, but uses
                                                // the privacy URL resource.
                                                OtherInterface.OtherItem(
                                                    id = "privacyPolicy",
                                                    icon = R.drawable.ic_lock,
                                                    title = activity.getString(R.string.privacy_policy)
                                                )
                                            },
                                            takeIf { hasThirdPartyBes }?.let {
                                                // This settings row ignores the dismissed flag, so
                                                // it stays after the card is dismissed and still
                                                // opens the same screen.
                                                OtherInterface.OtherItem(
                                                    id = "samsungConnect",
                                                    icon = R.drawable.ic_other_apps,
                                                    title = activity.getString(R.string.samsung_connect)
                                                )
                                            },
                                            OtherInterface.OtherItem(
                                                id = "faq",
                                                icon = R.drawable.ic_faq_new,
                                                title = activity.getString(R.string.menu_faq)
                                            ),
                                            OtherInterface.OtherItem(
                                                id = "logout",
                                                title = activity.getString(R.string.menu_logout),
                                                type = OtherInterface.ItemType.BUTTON
                                            ),
                                            OtherInterface.OtherItem(
                                                id = "version",
                                                title = activity.getString(R.string.mywellness_version),
                                                type = OtherInterface.ItemType.TEXT
                                            )
                                        )
                                    ),
                                    OtherInterface.OtherItem(
                                        id = "feedback",
                                        icon = R.drawable.ic_other_feedback_new,
                                        title = activity.getString(R.string.menu_feedback)
                                    ),

                                    takeIf { !FacilityState.selected }?.let {
                                        // About appears only when no facility is selected.
                                        OtherInterface.OtherItem(
                                            id = "about",
                                            icon = R.drawable.ic_other_about,
                                            title = activity.getString(R.string.menu_about)
                                        )
                                    },
                                    takeIf { hasThirdPartyBes && !isCardDismiss(activity,"samsungConnect") }?.let {
                                        // Logged every time a SUCCESS resource is mapped while the
                                        // card is included, so rebuilds of the list log it again.
                                        AnalyticsHelper.getInstance().logEvent("samsungConnectTile")
                                        OtherInterface.OtherItem(
                                            id = "samsungConnect",
                                            icon = R.drawable.samsung_connect,
                                            title = activity.getString(R.string.samsung_connect_title),
                                            content = activity.getString(R.string.samsung_connect_subtitle),
                                            type = OtherInterface.ItemType.CARD_FULL
                                        )
                                    },
                                )
                            )
                        }
                        else -> Resource.loading()
                    }
                }
            // The zipped sources are observed through the builder's LiveData, so they stay active
            // only while getOther's result has observers.
            scope.emitSource(data)

        }
    }
}
