/*
 * Runs the home screen: bottom-navigation pages are shown one at a time in a single container, the
 * login state is watched, and facility location and beacon sources are watched so the user can be
 * offered a switch to a nearby facility. onCreate wires it all up in order: the login and
 * visit-log observers, the proximity sources, the navigation listener, the first page chosen from
 * the intent or an NFC tag, then an optional health-sync connection. A proximity hit flows through
 * switchFacility, showChangeClubWelcome and selectFacility, and a join result comes back through
 * Launcher.dispatchJoinFacility into joinFacility. The shared FacilityState is read throughout to
 * decide which of these paths apply.
 */
package com.solnotor.mywellness.v2.features.home

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.onesignal.OneSignal
import com.solnotor.mywellness.settings.preferences.HealthSyncPreferences
import com.solnotor.mywellness.dialogs.LoadingDialog
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.api.model.FacilityDetails
import com.solnotor.mywellness.api.model.LoginStatus
import com.solnotor.mywellness.api.model.UserSession
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.sdk.android.core.extension.getFragmentById
import com.solnotor.mywellness.sdk.android.core.extension.getFragmentByTag
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.contextutil.showDialog as showDialogByResIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.JoinFacilityResult
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.home.data.HomeInterface
import com.solnotor.mywellness.v2.features.home.facilityarea.FacilityAreaFragment
import com.solnotor.mywellness.v2.features.home.mymovementui.MyMovementFragment
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.scan.ScanPresenter
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.features.shared.widget.Flashbar
import com.solnotor.mywellness.v2.features.shared.health.GoogleFitHelper
import com.solnotor.mywellness.v2.features.shared.health.SamsungHealthHelper
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry
import com.solnotor.mywellness.v2.utils.proximity.FacilityBeaconViewModel
import com.solnotor.mywellness.v2.utils.proximity.FacilityLocationViewModel
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity
import com.solnotor.mywellness.workout.activity.add.PhysicalActivityItemsListActivity
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity

/**
 * Acts as the listener for its hosted fragments, so a fragment's scan request lands in
 * onScanQrRequested on this activity.
 */
class HomeActivity : BaseActivity(), MyMovementFragment.OnMyMovementListener, FacilityAreaFragment.OnFacilityAreaFragmentListener {

    /**
     * Fetched lazily through ViewModelProvider, so it is scoped to this activity and survives
     * configuration changes; the companion's getHomeViewModelOf hands the same instance out.
     */
    private val homeViewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }

    /**
     * Assigned in onCreate before the navigation view is set up; the non-null assertions there
     * depend on that order.
     */
    private var homeInterface: HomeInterface? = null
    /**
     * Kept so that switchFacility can detach facilityLocationObserver once a facility switch has
     * been offered.
     */
    private var facilityLocation: LiveData<Facility>? = null
    /**
     * Kept so that switchFacility can detach facilityBeaconObserver; stays null when
     * loadFacilityDetails returns null.
     */
    private var facilityBeacon: LiveData<FacilityDetails>? = null
    private var googleFitHelper: GoogleFitHelper? = null

    /**
     * A location match passes false for skipLocalTimeCheck, so the join check keeps its local time
     * check; null values are ignored.
     */
    private val facilityLocationObserver = object : Observer<Facility?> {
        override fun onChanged(value: Facility?) {
            if (value != null) {
                switchFacility(value.id, value.chainFacilityId, false)
            }
        }
    }

    /**
     * A beacon match passes true, so the join check skips the local time check that location
     * matches keep.
     */
    private val facilityBeaconObserver = object : Observer<FacilityDetails?> {
        override fun onChanged(value: FacilityDetails?) {
            if (value != null) {
                switchFacility(value.facilityId, value.chainFacilityId, true)
            }
        }
    }

    /**
     * A NotLogged status always shows the invalid-login dialog. Otherwise the welcome check runs
     * only when no facility is selected or the selection is chain-bound, and only if
     * canBeMultipleUser is exactly true (null counts as false).
     */
    private val loginStatusObserver = object : ResourceObserver<UserSession>() {
        override fun onResult(data: UserSession) {
            if (LoginStatus.NotLogged == data.status) {
                showInvalidLoginDialog()
            } else if ((!FacilityState.selected || FacilityState.isSelectedWithChain()) && data.canBeMultipleUser == true) {
                // Members that may be this same user open the welcome screen to pick one.
                homeViewModel.observeUsersCanBeMySelf(this@HomeActivity).observe(this@HomeActivity, WelcomeCheckCallback(this@HomeActivity))
            }
        }
    }

    private fun selectFacility(facility: FacilityProfile) {
        // Whether the user already belongs to the facility decides between the privacy screen
        // and joining at once.
        homeViewModel.observeFacilityUserActionSet(this, facility.id)
                .observe(this, FacilityJoinHandler(this, facility))
    }

    /**
     * The elapsed time is logged in seconds, e.g. 2500 ms becomes 2.5. Only a false result shows
     * the error dialog, and a null result is only logged. The helper is stored so onActivityResult
     * can forward request codes to it.
     */
    private fun connectGoogleFit() {
        val start = System.currentTimeMillis()
        val googleFit = GoogleFitHelper(this)
        googleFit.resultLiveData().observe(this, object : Observer<Boolean?> {
            override fun onChanged(connected: Boolean?) {
                this@HomeActivity.logD("GoogleFitConnected $connected sec ${(System.currentTimeMillis() - start) / 1000f}")
                if (connected == false) {
                    this@HomeActivity.showDialogByResIds(null, R.string.google_fit_error, R.string.common_ok)
                }
            }
        })
        googleFit.connect()
        googleFitHelper = googleFit
    }

    /**
     * Unlike the Google Fit helper, this one is not stored; an Error state shows its own message
     * through showError.
     */
    private fun connectSHealth() {
        val start = System.currentTimeMillis()
        val shealth = SamsungHealthHelper(this)
        shealth.connect().observe(this, object : Observer<SamsungHealthHelper.HealthState?> {
            override fun onChanged(state: SamsungHealthHelper.HealthState?) {
                this@HomeActivity.logD("sHealthStatus $state sec ${(System.currentTimeMillis() - start) / 1000f}")
                if (state is SamsungHealthHelper.HealthState.Error) {
                    state.showError(this@HomeActivity)
                }
            }
        })
    }

    /**
     * The observer is attached only when loadFacilityDetails returns a LiveData; a null return
     * leaves facilityBeacon null, so nothing is detached later.
     */
    private fun loadFacilityBeacon(chainId: String) {
        facilityBeacon = ViewModelProvider(this).get(FacilityBeaconViewModel::class.java)
                .loadFacilityDetails(chainId, this.applicationContext)?.also {
                    it.observe(this, facilityBeaconObserver)
                }
    }

    /**
     * The location lookup needs the user's facility profiles first. Each result from the user
     * facilities source asks FacilityLocationViewModel again, replaces facilityLocation and
     * attaches the observer to the new LiveData.
     */
    private fun loadFacilityLocation(chainId: String) {
        homeViewModel.observeUserFacilities(this).observe(this, object : ResourceObserver<List<UserProfile>>() {
            override fun onResult(data: List<UserProfile>) {
                facilityLocation = ViewModelProvider(this@HomeActivity).get(FacilityLocationViewModel::class.java)
                        .loadFacilityLocation(chainId, data, this@HomeActivity.applicationContext).also {
                            it.observe(this@HomeActivity, facilityLocationObserver)
                        }
            }
        })
    }

    /**
     * Builds a top-positioned flashbar titled with the change-club welcome and showing the
     * facility name. Continue dismisses the bar before selectFacility starts the join flow. A
     * non-blank logoUrl is loaded as the icon; otherwise the bundled facility logo is used.
     */
    private fun showChangeClubWelcome(facilityId: String) {
        homeViewModel.observeFacilityInfo(this, facilityId, false)
                .observe(this, object : ResourceObserver<FacilityProfile>() {
                    override fun onResult(facility: FacilityProfile) {
                        val action = Flashbar.FlashbarAction(this@HomeActivity)
                        action.position = Flashbar.MessagePosition.TOP
                        action.setDuration(-1)
                        action.setBlockable()
                        action.setCancelable()
                        action.setTitle(R.string.change_club_welcome)
                        action.setMessage(facility.name)
                        action.setButtonText(R.string.common_continue)
                        action.setButtonCallback(object : Flashbar.MessageCallback {
                            override fun onClick(bar: Flashbar) {
                                bar.dismiss()
                                selectFacility(facility)
                            }
                        })
                        if (facility.logoUrl.isNotBlank()) {
                            action.setIconUrl(facility.logoUrl)
                        } else {
                            action.setIcon(R.drawable.facility_logo)
                        }
                        action.show()
                    }
                })
    }

    /**
     * A switch is considered only for a different facility that is either unconstrained by chain
     * or in the selected chain. For example, with chain "A" selected, a beacon for a facility of
     * chain "B" is ignored. Both proximity observers are detached before the check, so later
     * proximity updates no longer reach this activity.
     */
    private fun switchFacility(facilityId: String, chainFacilityId: String?, skipLocalTimeCheck: Boolean) {
        if (facilityId != FacilityState.facilityId && (!FacilityState.isSelectedWithChain() || FacilityState.chainId == chainFacilityId)) {
            facilityLocation?.removeObserver(facilityLocationObserver)
            facilityBeacon?.removeObserver(facilityBeaconObserver)
            homeViewModel.observeCanJoinFacility(this@HomeActivity, facilityId, skipLocalTimeCheck)
                    .observe(this@HomeActivity, object : ResourceObserver<Boolean?>() {
                        override fun onResult(data: Boolean?) {
                            // Only an explicit true offers the switch; false and null do nothing.
                            if (data == true) {
                                showChangeClubWelcome(facilityId)
                            }
                        }
                    })
        }
    }

    /**
     * The loading dialog is hidden only once a non-null result arrives. A joined result relaunches
     * home on the current workout; any other result relaunches it on FacilityArea. Both relaunches
     * clear the task.
     */
    private fun joinFacility(facility: FacilityProfile, result: JoinFacilityResult) {
        InterfaceRegistry.factory.getFacilityInterface(this)
                .onSuccessJoinFacility(this, false, facility, result)
                .observe(this, object : Observer<JoinFacilityResult?> {
                    override fun onChanged(value: JoinFacilityResult?) {
                        if (value != null) {
                            LoadingDialog.hide(this@HomeActivity)
                            if (value.joined) {
                                startCurrentWorkout(this@HomeActivity)
                            } else {
                                startPage(this@HomeActivity, "FacilityArea")
                            }
                        }
                    }
                })
    }

    /**
     * The incoming fragment, if already added, carries the same tag, so the removal loop keeps it
     * and it is shown again with its state intact.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        for (existing in supportFragmentManager.fragments) {
            // Fragments whose tag equals the incoming fragment's tag, and any
            // CurrentWorkoutFragment, are kept; every other fragment in the manager is removed in
            // the same transaction.
            if (tag != existing.tag && existing !is CurrentWorkoutFragment) {
                transaction.remove(existing)
            }
        }
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.container, fragment, tag)
        }
        // commit() schedules the transaction rather than running it at once, so the container
        // changes only after this method returns.
        transaction.commit()
    }

    private fun openTrainingProgram(id: String, facilityId: String) {
        TrainingProgramActivity.start(this, id, facilityId)
    }

    /**
     * Opens the scanner in ALL mode; its result comes back through onActivityResult with
     * REQUEST_SCAN.
     */
    override fun onScanQrRequested() {
        ScanActivity.start(this, false, ScanPresenter.ScanMode.ALL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the fragment in the container and to the Google Fit helper
        // before this activity handles the scan result itself.
        val fragment: Fragment? = getFragmentById(this, R.id.container)
        fragment?.onActivityResult(requestCode, resultCode, data)
        googleFitHelper?.handleActivityResult(requestCode)
        // Only scan results carrying data are handled here; other result codes under REQUEST_SCAN
        // fall through the when without effect.
        if (requestCode == ScanActivity.REQUEST_SCAN && data != null) {
            // 15 carries the picked equipment, 16 the picked training program
            when (resultCode) {
                15 -> {
                    // When both extras are present, the equipment id wins over the numeric
                    // attribute.
                    if (data.hasExtra("result_equipment_id")) {
                        PhysicalActivityItemsListActivity.startFromEquipment(this, AddExerciseActivity.ExerciseRequestParams(), data.getStringExtra("result_equipment_id"))
                    } else if (data.hasExtra("result_equipment_n_attr")) {
                        // The numeric attribute defaults to 0 when absent.
                        val nattr = data.getIntExtra("result_equipment_n_attr", 0)
                        // The launch passes through the background executor and is then posted
                        // back to the UI thread, so it happens after this callback returns.
                        AppExecutors.background().execute {
                            runOnUiThread {
                                PhysicalActivityItemsListActivity.startFromNAttr(this, AddExerciseActivity.ExerciseRequestParams(), nattr)
                            }
                        }
                    }
                }
                16 -> {
                    // Missing program or facility extras become empty strings before they reach
                    // TrainingProgramActivity.
                    openTrainingProgram(data.getStringExtra("result_workout_wall_training_program_id") ?: "", data.getStringExtra("result_workout_wall_facility_id") ?: "")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_new)
        // Push subscription is switched on for this device while location sharing with the push
        // service stays off.
        OneSignal.setSubscription(true)
        OneSignal.setLocationShared(false)
        homeViewModel.observeLoginStatus(this).observe(this, loginStatusObserver)
        // The empty observer only keeps the visit-log LiveData active so its work runs; its values
        // are discarded.
        homeViewModel.observeVisitLog(this, FacilityState.facilityId, false).observe(this, Observer { })
        if (!FacilityState.selected || FacilityState.isSelectedWithChain()) {
            // Falls back to an empty chain id when no facility is selected or the selected one has
            // no chain id.
            val beaconChainId = if (FacilityState.selected) FacilityState.chainId ?: "" else ""
            loadFacilityLocation(beaconChainId)
            loadFacilityBeacon(beaconChainId)
        }
        homeInterface = InterfaceRegistry.factory.getHomeInterface(this)
        // Pages are tagged "homefragment_" plus the item id, e.g. "homefragment_MyMovement", so an
        // existing page is found by tag and reused rather than rebuilt.
        findViewById<MyWellnessNavigationView>(R.id.navigation).setListener { item ->
            val screenTag = "homefragment_" + item.id
            var screen = getFragmentByTag(this, screenTag)
            if (screen == null) {
                screen = homeInterface!!.getHomeFragment(item)
            }
            showFragment(screen, screenTag)
        }
        // The bottom-bar items come from the registry's home interface, which gets the navigation
        // view and the view model.
        findViewById<MyWellnessNavigationView>(R.id.navigation).setItems(homeInterface!!.getHomeBottomBarItem(this, findViewById(R.id.navigation), homeViewModel))
        // An NFC NDEF intent is forwarded to the scanner and the bar lands on MyMovement; any
        // other intent selects the "type" extra, or FacilityArea when it is absent.
        findViewById<MyWellnessNavigationView>(R.id.navigation).setSelectedItemById(when {
            NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action -> {
                ScanActivity.startWithIntent(this, false, ScanPresenter.ScanMode.ALL, intent)
                "MyMovement"
            }
            else -> {
                intent.getStringExtra("type") ?: "FacilityArea"
            }
        })
        // showCurrentWorkout takes precedence over trainingProgramId; both are set only by the
        // companion starters, which also select MyMovement.
        if (intent.getBooleanExtra("showCurrentWorkout", false)) {
            CurrentWorkoutSessionActivity.startSession(this, CurrentWorkoutSessionActivity.SessionExtras())
        } else if (intent.hasExtra("trainingProgramId")) {
            val id = intent.getStringExtra("trainingProgramId")!!
            openTrainingProgram(id, FacilityState.facilityId)
        }
        // The stored sync target is matched by exact string; any other value connects nothing.
        when (HealthSyncPreferences(this).getSyncTarget()) {
            "Google Fit" -> connectGoogleFit()
            "S Healtht" -> connectSHealth()
        }
    }

    /**
     * Both registry interfaces are cleared, so the next home screen gets fresh ones from the
     * factory.
     */
    override fun onDestroy() {
        super.onDestroy()
        InterfaceRegistry.factory.apply {
            clearFacilityInterface()
            clearHomeInterface()
        }
    }

    /**
     * Permission results go on to whichever fragment currently fills the container, if any.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragment: Fragment? = getFragmentById(this, R.id.container)
        fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Every starter here sets NEW_TASK and CLEAR_TASK, so home replaces whatever task is running
     * instead of stacking on it.
     */
    companion object Launcher {
        /** Hands a facility join result to the home screen that started the join. */
        internal fun dispatchJoinFacility(activity: HomeActivity, facility: FacilityProfile, result: JoinFacilityResult) =
            activity.joinFacility(facility, result)

        /** The HomeViewModel the given home screen holds. */
        fun getHomeViewModelOf(activity: HomeActivity): HomeViewModel =
            activity.homeViewModel

        fun createHomeIntent(context: Context): Intent {
            return createPageIntent(context, "FacilityArea")
        }

        /**
         * The action embeds the page name, e.g. "openPageMyMovement", so intents for different
         * pages differ by action as well as by extra.
         */
        fun createPageIntent(context: Context, landingPage: String): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                action = "openPage$landingPage"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("type", landingPage)
            }
        }

        @JvmStatic
        fun startHomeDefault(context: Context) {
            startPage(context, "FacilityArea")
        }

        @JvmStatic
        fun startPage(context: Context, landingPage: String) {
            context.startActivity(Intent(context, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("type", landingPage)
            })
        }

        /**
         * Lands on MyMovement, and the showCurrentWorkout flag makes onCreate open the workout
         * session right away.
         */
        fun startCurrentWorkout(context: Context) {
            context.startActivity(Intent(context, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("type", "MyMovement")
                putExtra("showCurrentWorkout", true)
            })
        }

        @JvmStatic
        fun startMyMovement(context: Context) {
            startPage(context, "MyMovement")
        }

        /**
         * Lands on MyMovement, and onCreate opens the program using the currently selected
         * FacilityState facility id.
         */
        fun startTrainingProgram(context: Context, trainingProgramId: String) {
            context.startActivity(Intent(context, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("type", "MyMovement")
                putExtra("trainingProgramId", trainingProgramId)
            })
        }
    }
}
