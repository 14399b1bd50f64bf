/*
 * Plays a video or event either locally or on a cast device, tracking watch time and heart rate,
 * and saves the session as a workout when playback ends. onCreate reads the intent extras, sets up
 * the time tracker, heart-rate monitor and cast delegate, then loads the item and attaches
 * VodFragment. The cast listener swaps VodFragment and VodPlayerFragment in the same container and
 * carries the playback position between them. setPlaying stops tracking, tears down the cast
 * session and saves through the view model. observerSaveActivity then shows the saved summary or
 * opens the home screen, depending on the isFinished flag.
 */
package com.solnotor.mywellness.vod.features.player

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.contextutil.addFragment
import com.solnotor.mywellness.contextutil.immersiveMode
import com.solnotor.mywellness.contextutil.getFragment
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.contextutil.extImmersiveMode
import com.solnotor.mywellness.contextutil.removeFragment
import com.solnotor.mywellness.contextutil.setFragment
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.southpacifichealthclub.vod.R as VodR
import com.solnotor.mywellness.utils.UserTimeTracker
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.shared.base.MyWellnessActivity
import com.solnotor.mywellness.v2.features.training.hr.FindHRDeviceActivity
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.workout.model2.SaveWorkoutResponse
import app.heartrate.devices.HrMonitor
import app.heartrate.devices.HrDeviceListener
import kotlinx.android.synthetic.main.activity_vod_player.*
import java.util.Locale
import java.util.concurrent.TimeUnit

class VodPlayerActivity : MyWellnessActivity(), VodPlayerView {

    companion object IntentFactory {

        /**
         * The "event" or "vod" type string is passed unchanged to viewModel.loadVod in onCreate.
         */
        fun createIntentForEvent(context: Context, event: Event): Intent {
            return createIntent(context, event.id, "event", event.trainerId, event.video)
        }

        fun createIntentForVod(context: Context, vod: Vod): Intent {
            return createIntent(context, vod.id, "vod", vod.trainerId, vod.video)
        }

        fun createIntent(
            context: Context,
            id: String,
            type: String,
            trainerId: String,
            videoUrl: String
        ): Intent {
            // The four extra keys must match the ones onCreate reads; a missing or blank video_url
            // makes onCreate show an error and stop.
            return Intent(context, VodPlayerActivity::class.java)
                .putExtra("id", id)
                .putExtra("type", type)
                .putExtra("trainerId", trainerId)
                .putExtra("video_url", videoUrl)
        }
    }

    private val viewModel: VodPlayerViewModel by lazy {
        ViewModelProvider(this).get(VodPlayerViewModel::class.java)
    }

    /**
     * This single lazily obtained delegate is shared by onCreate, the options menu, the pause and
     * resume hooks and setPlaying.
     */
    private val vodCastDelegate: VodCastDelegate by lazy {
        VodCastDelegate.getOrCreate(this)
    }

    private var supportedLanguageItem: MenuItem? = null

    /**
     * Sets the starting selection of LanguageDialog, and each language the user picks replaces it.
     */
    private var currentLocale: Locale = Locale.forLanguageTag("en-GB")
    private var userTimeTracker: UserTimeTracker? = null
    /**
     * Set to true just before a save starts, so a second setPlaying call and any toolbar click are
     * then ignored.
     */
    private var saving = false
    /**
     * Copied from setPlaying's argument, it chooses which branch observerSaveActivity.onSuccess
     * takes.
     */
    private var isFinished = false

    /**
     * One observer serves both saveEventActivity and saveVodActivity.
     */
    private val observerSaveActivity = object : ResourceObserver<SaveWorkoutResponse>() {
        override fun onLoading() {
            ViewUtils.show(loading_view)
        }

        override fun onError(response: SaveWorkoutResponse?, message: String) {
            showError(R.string.common_error)
            finish()
        }

        override fun onSuccess(data: SaveWorkoutResponse) {
            // Refreshes the completed list, and the empty observer only subscribes without using
            // the result.
            viewModel.getVodsCompleted(this@VodPlayerActivity, true)
                .observe(this@VodPlayerActivity, Observer { })
            LocalChangesManager.sendChanges("completedVod")
            // If playback reached its end, the summary fragment replaces VodFragment; if the user
            // ended early, the home screen opens on its Results page.
            if (isFinished) {
                ViewUtils.hide(loading_view)
                val vodFragment = getFragment<VodFragment>(VodFragment::class.java)
                if (vodFragment != null) {
                    removeFragment(vodFragment)
                }
                addFragment(VodSavedFragment.newInstance(data),
                    com.solnotor.mywellness.southpacifichealthclub.vod.R.id.container,
                    false
                )
            } else {
                startActivity(HomeActivity.createPageIntent(this@VodPlayerActivity, "Results"))
            }
        }

    }

    /**
     * Acts both as the cast callback and as the position source that onCreate hands to
     * setPositionProvider.
     */
    private val castListener = object : VodCastDelegate.CastListener, PlaybackHandler {

        override var savedPosition = 0L
            private set

        // The local position is saved before the fragment swap so the cast session can resume from
        // it through the position provider.
        override fun onConnecting() {
            val fragment = getFragment<VodFragment>(VodFragment::class.java)
            if (fragment != null) {
                fragment.pausePlayback()
                savedPosition = fragment.playerPosition
            }
            val newFragment = VodPlayerFragment()
            setFragment(newFragment,
                com.solnotor.mywellness.southpacifichealthclub.vod.R.id.container,
                false
            )
        }

        // A failed cast session brings back a fresh VodFragment and seeks it to the returned
        // position in a task posted 500 ms later on the main looper.
        override fun onSessionFailed(position: Long) {
            hideControls()
            val vodFragment = attachVodFragment()
            Handler(Looper.getMainLooper()).postDelayed(SeekRunnable(this, vodFragment, position), 500L)
        }

        override fun onSessionStarted() {
            AnalyticsHelper.getInstance().logEvent("playVodOnChromecast")
            // With false, setLoading calls startTracking(true), so time counting starts when the
            // cast session begins.
            setLoading(false)
        }

        override fun onProgress(position: Long, duration: Long) {
            // Ignore
        }

        // Reaching the end on the cast device counts as a finished session and triggers the save.
        override fun onPlaybackEnded(position: Long) {
            setPlaying(true)
        }
    }

    private val hrListener = object : HrDeviceListener {

        // Only fragments currently present receive the device address; a missing fragment is
        // skipped.
        override fun onDeviceConnected(device: BluetoothDevice) {
            val fragment = getFragment<VodFragment>(VodFragment::class.java)
            if (fragment != null) {
                fragment.setHeartRate(device.address)
            }
            val vodPlayerFragment = getFragment<VodPlayerFragment>(VodPlayerFragment::class.java)
            if (vodPlayerFragment != null) {
                vodPlayerFragment.showHrDevice(device.address)
            }
        }

        override fun onDeviceHeartRate(device: BluetoothDevice, heartRate: Int) {
            // The value is the tracker's elapsed milliseconds. Readings arrive before any time has
            // counted (0 ms), or while the tracker is disabled, and are dropped.
            val time = userTimeTracker?.userTimerMills ?: 0L
            if (time > 0 && userTimeTracker?.isEnabled == true) {
                logD(this, "addHeartRatePoint $heartRate, $time", "VodPlayerActivity")
                viewModel.addHeartRatePoint(this@VodPlayerActivity, heartRate, time)
                    .observe(this@VodPlayerActivity, Observer { })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 106 is the request code used when the heart-rate item opens FindHRDeviceActivity. A null
        // or empty address leaves the current connection alone.
        if (requestCode == 106) {
            val mac = FindHRDeviceActivity.getDeviceAddress(data) ?: ""
            if (mac.isNotEmpty()) {
                setHeartRateAddress(mac)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VodR.layout.activity_vod_player)
        setupToolbar(toolbar, 0, -1, -1, false)
        supportActionBar?.apply {
            title = getString(R.string.common_end)
        }
        // Each TextView in the toolbar, including the "End" title, acts as the close action. With
        // VodFragment shown it asks that fragment to close. Otherwise it calls startPlayback on
        // VodPlayerFragment.
        for (view in toolbar.children) {
            if (view is TextView) {
                view.setOnClickListener {
                    if (!saving) {
                        val vodFragment = getFragment<VodFragment>(VodFragment::class.java)
                        if (vodFragment != null) {
                            vodFragment.onCloseClicked()
                        } else {
                            val playerFragment = getFragment<VodPlayerFragment>(VodPlayerFragment::class.java)
                            playerFragment?.startPlayback()
                        }
                    }
                }
            }
        }
        val id = intent.getStringExtra("id") ?: ""
        val type = intent.getStringExtra("type") ?: ""
        val trainerId = intent.getStringExtra("trainerId") ?: ""
        val videoUrl = intent.getStringExtra("video_url") ?: ""
        // Returning here skips the tracker, heart-rate and cast setup below.
        if (videoUrl.isBlank()) {
            showCommonError()
            return
        }

        // Both the static setup and the tracker instance are keyed by the item id, and the
        // instance follows the activity lifecycle as an observer.
        UserTimeTracker.setup(this, id)
        userTimeTracker = UserTimeTracker(this, id, lifecycle).apply {
            lifecycle.addObserver(this)
        }
        viewModel.attachActivity(this)
        HrMonitor.attach(this)
        HrMonitor.addListener(hrListener)

        viewModel.loadUserProfile(this)
            .observe(this, object : ResourceObserver<UserProfileEntity>() {
                override fun onSuccess(userProfile: UserProfileEntity) {
                    // Reconnects automatically to the last heart-rate device stored in the user
                    // profile.
                    if (userProfile.hrLastConnectedMAC.isNotBlank()) {
                        setHeartRateAddress(userProfile.hrLastConnectedMAC)
                    }
                }
            })

        vodCastDelegate.apply {
            updateIfChanged(id)
            // The provider reads castListener.savedPosition at each call, so it returns the latest
            // position saved in onConnecting.
            setPositionProvider { castListener.savedPosition }
            addListener(castListener)
        }

        viewModel.loadVod(this, id, type, trainerId, videoUrl).observe(
            this,
            object : ResourceObserver<Unit>() {
                override fun onSuccess(data: Unit) {
                    // The vod or the event is handed to the cast delegate, whichever the view
                    // model holds after loading, along with the trainer and categories.
                    viewModel.vod?.let { vodCastDelegate.setVod(it, viewModel.trainer, viewModel.getCategories(), "", videoUrl) }
                    viewModel.event?.let { vodCastDelegate.setEvent(it, viewModel.trainer, viewModel.getCategories(), "") }
                    attachVodFragment()
                    // The language item shows only for more than one language. If the menu isn't
                    // created yet the item is null and nothing changes.
                    viewModel.vod?.supportedLanguages?.let { languages ->
                        supportedLanguageItem?.isVisible = languages.size > 1
                    }
                }
                override fun onError(response: Unit?, message: String) {
                    showCommonError()
                }

            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The cast button is added before the inflated menu from super, then the language item is
        // looked up in it.
        vodCastDelegate.addCastButton(this, menu)
        super.onCreateOptionsMenu(menu)
        supportedLanguageItem = menu.findItem(com.solnotor.mywellness.southpacifichealthclub.vod.R.id.supportedLanguage)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            com.solnotor.mywellness.southpacifichealthclub.vod.R.id.heartRate -> {
                val fragment = getFragment<VodFragment>(VodFragment::class.java)
                if (fragment != null) {
                    // Local playback is paused while the device picker is open, and the result
                    // returns through onActivityResult.
                    fragment.pausePlayback()
                }
                startActivityForResult(FindHRDeviceActivity.createIntent(this), 106)
                true
            }
            com.solnotor.mywellness.southpacifichealthclub.vod.R.id.supportedLanguage -> {
                // The chosen locale goes as a language tag to both the local fragment and the cast
                // audio track.
                LanguageDialog.show(supportFragmentManager, currentLocale) { locale ->
                    currentLocale = locale
                    val language = locale.toLanguageTag()
                    getFragment<VodFragment>(VodFragment::class.java)?.setLanguage(language)
                    vodCastDelegate.setAudioLanguage(language)
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The cast delegate is attached only while the activity is resumed.
        vodCastDelegate.detach()
    }

    override fun onResume() {
        super.onResume()
        vodCastDelegate.attach()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode is set again each time the window regains focus.
        if (hasFocus) {
            extImmersiveMode()
            immersiveMode()
        }
    }

    override fun onDestroy() {
        // Releases the heart-rate monitor and unregisters the cast listener before the base
        // teardown.
        HrMonitor.release()
        vodCastDelegate.removeListener(castListener)
        super.onDestroy()
    }

    /** The one that keeps the position a cast session hands back to local playback. */
    interface PlaybackHandler {
        val savedPosition: Long
    }

    private fun setHeartRateAddress(hrAddress: String) {
        // A successful connection is reported back through hrListener.onDeviceConnected.
        HrMonitor.connect(hrAddress)
    }

    /**
     * Each call replaces the container with a new VodFragment, both after loading and after a cast
     * failure, and returns it.
     */
    private fun attachVodFragment(): VodFragment {
        val vodFragment = VodFragment()
        setFragment(vodFragment, com.solnotor.mywellness.southpacifichealthclub.vod.R.id.container, false)
        return vodFragment
    }

    override fun hideControls() {
        userTimeTracker?.stopTracking()
    }

    /**
     * Stops the time count and the cast session, then saves only if viewModel.canSave accepts the
     * elapsed time; otherwise the activity just finishes. The time is sent in whole seconds, so
     * 125,400 ms is saved as 125 s.
     */
    override fun setPlaying(finished: Boolean) {
        userTimeTracker?.stopTracking()
        vodCastDelegate.detach()
        vodCastDelegate.disconnect()
        val time = userTimeTracker?.userTimerMills ?: 0L
        if (viewModel.canSave(time)) {
            // Once a save is under way, further calls return here after tracking and casting have
            // already been stopped.
            if (saving) {
                return
            }
            saving = true
            if (finished) {
                AnalyticsHelper.getInstance().logEvent("finishVod")
            } else {
                AnalyticsHelper.getInstance().logEvent("endVod")
            }
            isFinished = finished
            // An event takes precedence, and the vod is saved only when no event is loaded.
            viewModel.event?.let { event ->
                viewModel.saveEventActivity(
                    this,
                    event,
                    viewModel.userProfile.city,
                    TimeUnit.MILLISECONDS.toSeconds(time)
                ).observe(this, observerSaveActivity)
            } ?: run {
                viewModel.vod?.let { vod ->
                    viewModel.saveVodActivity(
                        this,
                        vod,
                        TimeUnit.MILLISECONDS.toSeconds(time)
                    ).observe(this, observerSaveActivity)
                }
            }
        } else {
            finish()
        }
    }

    override fun setLoading(resumed: Boolean) {
        // Passes the negation of resumed, so setLoading(false) becomes startTracking(true).
        userTimeTracker?.startTracking(!resumed)
    }

    /**
     * Not calling super keeps the activity open on back, so leaving goes through the toolbar
     * action.
     */
    override fun onBackPressed() {
        // Back press is intentionally ignored
    }
}
