/*
 * Decides where the app goes at launch. It reads a remote version entry and may stop on an update
 * screen, then checks for root off the main thread. After that it follows the account state, the
 * policy flag and the login status to the home screen, a login or facility flow, or an access
 * screen. Each step starts from the callback of the one before, in this order: remote config, root
 * check, welcome state, policy check, login status, profile loading. Results from launched screens
 * come back through onActivityResult, which resumes the chain at the matching step, and the splash
 * module from InterfaceRegistry is shared by these steps until onDestroy releases it.
 */
package com.solnotor.mywellness.v2.features.splash

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.app.data.config.model.AppVersionInfo
import com.solnotor.mywellness.settings.preferences.HealthSyncPreferences
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.login.repository.LoginRepository.AccountState
import com.solnotor.mywellness.ui.dialog.MessageDialogFragment
import com.solnotor.mywellness.contextutil.isAppInstalled
import com.solnotor.mywellness.contextutil.isRooted
import com.solnotor.mywellness.contextutil.isThirdPartyAccount
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.notifications.OneSignalHelper
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeViewModel
import com.solnotor.mywellness.sdk.android.nfc.hce.service.NfcCardStorage
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.DataStorageTgWorkoutEngine
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.auth.AccessActivity
import com.solnotor.mywellness.v2.features.facility.find.FindFacilityActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.scan.ScanPresenter
import com.solnotor.mywellness.v2.features.shared.setup.ActivityInitializer
import com.solnotor.mywellness.v2.features.splash.data.SplashInterface
import com.solnotor.mywellness.v2.features.splash.data.SplashInterface.LoginStatus
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import com.solnotor.mywellness.v2.utils.exercisetype.hasDynamicModuleInstalled
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry
import app.root.RootDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the dialog button listener only so that a positive click on a dialog tagged "Failed" or
 * "Rooted" closes the activity.
 */
class SplashActivity : BaseActivity(), MessageDialogFragment.ButtonListener {

    /**
     * Carries the root check result from the background executor to the main thread; postValue
     * delivers it to the observer once the activity is at least started.
     */
    private val rootedLiveData = MutableLiveData<Boolean>()
    /**
     * Nullable because onDestroy clears it; calls through ?. are then skipped, so no flow starts
     * on a destroyed activity.
     */
    private var splash: SplashInterface? = null
    /**
     * Scoped to this activity and created on first use, which happens only in goToHome.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(LoginStatusLoader::class.java) }

    override fun hasToolbar() = false
    override fun shouldShowHealthDialog() = false

    companion object {
        /**
         * CLEAR_TASK with NEW_TASK removes the whole existing task, so the splash becomes the only
         * screen and the startup chain runs again from the beginning.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        or Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = ContextCompat.getColor(this, R.color.main_colour)
        setContentView(R.layout.activity_splash)

        splash = InterfaceRegistry.getSplashInterface(this)
        ActivityInitializer.init(this)

        // A fetch timeout of 10 seconds caps how long startup waits on the network, and a 60
        // second minimum interval means a relaunch within a minute reuses the values already
        // fetched.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
            setFetchTimeoutInSeconds(10)
            setMinimumFetchIntervalInSeconds(60)
        }.build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // The key is the package name with its dots removed; for a package "a.b.c" the key
                // is "android_abc".
                val info = remoteConfig.getString("android_" + packageName.replace(".", ""))
                try {
                    // A blank entry means no version rule is configured, so parsing is skipped and
                    // startup goes straight on.
                    if (info.isNotBlank()) {
                        val versionInfo = Gson().fromJson(info, AppVersionInfo::class.java)
                        versionInfo?.let { v ->
                            if (v.versionCode > 11) {
                                // For example, a versionCode of 12 opens the update screen with
                                // request code 128 and stops here; 11 or lower falls through to
                                // the root check. The update screen gets the entry's package name,
                                // or this app's own package name when the entry has none.
                                startActivityForResult(NewVersionActivity.newIntent(this, v.packageName ?: packageName, v.updateType), 128)
                                // Returning skips checkRootAndContinue here; it runs later from
                                // onActivityResult when request 128 comes back.
                                return@addOnCompleteListener
                            }
                        }

                    }
                } catch (ex: Exception) {
                    // Malformed version info is ignored and the startup goes on
                }
                checkRootAndContinue()
            }
    }

    /**
     * Reached only for the Unauthenticated login status. Without fine location permission it
     * always goes to AccessActivity. When the sync target is one of the two named values, no
     * screen is started.
     */
    private fun checkFitnessIntegration() {
        // A missing sync target becomes "none", which matches neither named target and so takes
        // the branch below.
        val fitness = HealthSyncPreferences(this).getSyncTarget() ?: "none"
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AccessActivity.start(this)
            return
        }
        if (fitness != "Google Fit" && fitness != "S Healtht") {
            // The flag is 1 when a third-party account has the integration resource enabled, or
            // when there is no facility data. For example, a normal account with facility data
            // gives 0.
            val thirdPartyAccount = if ((isThirdPartyAccount() && resources.getBoolean(R.bool.samsung_health_integration)) || !FacilityState.hasFacilityData) 1 else 0
            val isGoogleFitInstalled = isAppInstalled("com.google.android.apps.fitness")
            // Continuing that example: with the flag at 0 and Google Fit not installed, the user
            // goes to facility search. An installed Google Fit or a flag of 1 leads to
            // AccessActivity instead.
            if (!isGoogleFitInstalled && thirdPartyAccount == 0) {
                startActivity(FindFacilityActivity.createIntent(this))
            } else {
                AccessActivity.start(this)
            }
        }
    }

    /**
     * Check for root on the device. This check never is executed on the main thread so we won't impact the app performances
     */
    private fun checkRootAndContinue() {
        // Null values are ignored, so only a real true or false result starts the next step. The
        // result is logged to analytics before routing.
        rootedLiveData.observe(this) { isRooted ->
            if (isRooted != null) {
                AnalyticsHelper.getInstance().logEventWithValues("root", mapOf("value" to isRooted.toString()))
                if (isRooted) {
                    startActivity(RootActivity.newIntent(this))
                } else {
                    observeWelcomeState()
                }
            }
        }
        AppExecutors.getInstance().execute {
            // The device checks run in sequence, and RootDetector is asked only when the first
            // check reports false, so either check alone can mark the device as rooted.
            var result = this@SplashActivity.isRooted()
            if (!result) {
                result = RootDetector(this@SplashActivity).isRootDetected
            }
            Log.e("SplashActivity", "Device rooted: $result")
            rootedLiveData.postValue(result)
        }
    }

    private fun observeWelcomeState() {
        // init(this) returns the LiveData that reports the account state for this activity.
        val stateObserver = ViewModelProvider(this).get(WelcomeViewModel::class.java).init(this)
        stateObserver.observe(this, object : ResourceObserver<AccountState>() {
            @Synchronized
            fun onResult(data: AccountState?, message: String) {
                // Any state other than a logged-in account, including null, starts the login flow.
                if (data is AccountState.LoggedInAccount) {
                    routeAfterPolicyCheck()
                } else {
                    startLoginFlow()
                }
            }

            // Only successful results are routed here; the other ResourceObserver callbacks are
            // not overridden in this observer.
            override fun onSuccess(data: AccountState) {
                onResult(data, "")
            }
        })
    }

    private fun observeLoginStatus() {
        // The "flag" extra is passed through to the login status check and is -1 when the
        // launching intent does not set it.
        splash?.checkLoginStatus(this, intent.getIntExtra("flag", -1))?.observe(this, object : ResourceObserver<LoginStatus>() {
            override fun onSuccess(data: LoginStatus) {
                if (data is LoginStatus.Authenticated) {
                    goToHome()
                } else if (data is LoginStatus.Unauthenticated) {
                    checkFitnessIntegration()
                } else if (data is LoginStatus.MergeRequired) {
                    // The facility search is started as a fresh task, so the splash and anything
                    // beneath it are cleared.
                    startActivity(FindFacilityActivity.createIntent(this@SplashActivity).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                } else if (data is LoginStatus.PolicyRequired) {
                    startLoginFlow()
                } else if (data is LoginStatus.Loading) {
                    // A Loading status starts the multi-user merge on the splash module rather
                    // than waiting for a later value.
                    splash!!.startAuthenticationMergeMultipleUser(this@SplashActivity)
                }
            }
        })
    }

    private fun goToHome() {
        // A null profile stops the flow here, so no home screen is opened for an empty result.
        viewModel.loadLoginStatus(this).observe(this, object : ResourceObserver<UserProfileEntity?>() {
            override fun onSuccess(data: UserProfileEntity?) {
                data ?: return
                // The account setup runs off the main thread. Only the final navigation switches
                // back to Main, because opening an activity must happen on the main thread.
                CoroutineScope(Dispatchers.Default).launch {
                    OneSignalHelper.login(data.id)
                    val analyticsHelper = AnalyticsHelper.getInstance()
                    analyticsHelper.setUserId(data.id)
                    analyticsHelper.setUserProperty("userId", data.id)

                    val cardStorage = NfcCardStorage(this@SplashActivity)
                    cardStorage.storeId(data.nfcAdvertiseId)

                    setupShortcuts()
                    val storage = DataStorageTgWorkoutEngine.getInstance(this@SplashActivity)
                    val shouldShowWorkout = !storage.workoutData.isNullOrEmpty()
                    withContext(Dispatchers.Main) {
                        openHomeScreen(shouldShowWorkout)
                    }
                    // Cancels this one-off scope once navigation has been posted, since nothing
                    // else is launched in it.
                    cancel()
                }
            }
        })
    }

    private fun routeAfterPolicyCheck() {
        // A stored MustAcceptPolicy flag sends the user to policy acceptance before the login
        // status is checked.
        if (DataStorage.getInstance(this).getBoolean("MustAcceptPolicy")) {
            splash?.startAuthenticationAcceptPolicyFlow(this)
        } else {
            observeLoginStatus()
        }
    }

    private fun startLoginFlow() {
        splash?.startAuthenticationFlow(this)
    }

    /**
     * Registers the dynamic launcher shortcuts
     */
    private fun setupShortcuts() {
        // Setup Dynamic shortcuts if we have a SDK Version >= 25
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Custom app builds and devices without a ShortcutManager get no shortcuts.
            val shortcutManager = getSystemService(ShortcutManager::class.java)
            if (!resources.getBoolean(R.bool.is_custom_app) && shortcutManager != null) {
                // Holds at most four shortcuts, with the outdoor one present only when its module
                // is installed.
                val shortcuts = ArrayList<ShortcutInfo>(4)
                // Connect
                shortcuts.add(ShortcutInfo.Builder(this, "connect")
                    .setShortLabel(getString(R.string.quick_action_connect))
                    .setLongLabel(getString(R.string.quick_action_connect))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_qr_code_quickaction))
                    .setIntents(arrayOf(HomeActivity.createHomeIntent(this), ScanActivity.createIntent(this, false, ScanPresenter.ScanMode.ALL).setAction("connect")))
                    .setRank(1)
                    .build())
                // ClassCalendar
                val calendarEventsActivity = Intent().setClassName(this, "com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity")
                    .setAction("classSchedule")
                    .putExtra("args_from_quick_action", true)
                // Each shortcut's intent array puts HomeActivity first, so pressing back from the
                // target screen lands on the home screen.
                shortcuts.add(ShortcutInfo.Builder(this, "classSchedule")
                    .setShortLabel(getString(R.string.quick_action_classcalendar))
                    .setLongLabel(getString(R.string.quick_action_classcalendar))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_timetable_quickaction))
                    .setIntents(arrayOf(HomeActivity.createHomeIntent(this), calendarEventsActivity))
                    .setRank(2)
                    .build())
                // Outdoor
                if (hasDynamicModuleInstalled(getString(R.string.module_outdoor))) {
                    // The target is named by class string, so this shortcut still builds when the
                    // outdoor module's classes are not on the base classpath.
                    val outdoorActivity = Intent().setClassName(this, "com.solnotor.mywellness.outdoor.features.OutdoorActivity")
                        .setAction("gpsActivity")
                        .putExtra("args_from_quick_action", true)
                    shortcuts.add(ShortcutInfo.Builder(this, "outdoor")
                        .setShortLabel(getString(R.string.quick_action_outdoor))
                        .setLongLabel(getString(R.string.quick_action_outdoor))
                        .setIcon(Icon.createWithResource(this, R.drawable.ic_outdoor_quickaction))
                        .setIntents(arrayOf(HomeActivity.createHomeIntent(this), outdoorActivity))
                        .setRank(3)
                        .build())
                }
                // AddResult
                shortcuts.add(ShortcutInfo.Builder(this, "addresult")
                    .setShortLabel(getString(R.string.quick_action_addresult))
                    .setLongLabel(getString(R.string.quick_action_addresult))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_add_result_quickaction))
                    .setIntents(arrayOf(HomeActivity.createHomeIntent(this), ActivitiesActivity.quickActionIntent(this)))
                    .setRank(4)
                    .build())
                // Setting this list replaces every dynamic shortcut published before, so each
                // login republishes the full set.
                shortcutManager.dynamicShortcuts = shortcuts
            }
        }
    }

    private fun openHomeScreen(hasWorkout: Boolean) {
        // Saved workout data from the workout engine storage opens the current workout; no saved
        // data opens the default home screen.
        if (!hasWorkout) {
            HomeActivity.startHomeDefault(this)
        } else {
            HomeActivity.startCurrentWorkout(this)
        }
    }

    override fun onPositiveClicked(tagId: String, tag: Bundle) {
        if ("Failed" == tagId || "Rooted" == tagId) {
            finish()
        }
    }

    override fun onNegativeClicked(tagId: String, tag: Bundle) {
        // no-op
    }

    override fun onNeutralClicked(tagId: String, tag: Bundle) {
        // no-op
    }

    override fun onDismissed(tagId: String, tag: Bundle) {
        // no-op
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result for request 110 re-runs the login status check; any other result for 110
        // leaves the activity as it is.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            observeLoginStatus()
        } else if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                observeLoginStatus()
            } else {
                finish()
            }
        } else if (requestCode == 128) {
            checkRootAndContinue()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The splash module is released from the registry here so the finished activity is not
        // held after destruction.
        InterfaceRegistry.clearSplashInterface()
        splash = null
    }
}
