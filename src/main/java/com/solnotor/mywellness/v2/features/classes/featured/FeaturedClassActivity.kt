/*
 * Shows a featured class screen with a header image or video, info rows, a description and a list
 * of scheduled class events. onCreate reads the extras that newIntent writes, finishes at once
 * when the id is missing, builds the toolbar, image, video and list, then loads data through
 * CalendarViewModel observers. Video state lives in three flags: initVideo turns true on the first
 * paused callback, and taps on play or audio do nothing before that. Button actions from list rows
 * go through bookEvent, whose presenter is kept so permission results can be passed on, and
 * returning from any child screen reloads only the list.
 */
package com.solnotor.mywellness.v2.features.classes.featured

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.workout.model2.ExerciseDetail
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.ViewUtils.hide
import com.solnotor.mywellness.contextutil.ViewUtils.show
import com.solnotor.mywellness.calendar.viewmodel.CalendarViewModel
import com.solnotor.mywellness.classbooking.ui.ClassBookingPresenter
import com.solnotor.mywellness.classbooking.CalendarEventUtils
import com.solnotor.mywellness.classbooking.showBookingWindowStatus
import com.solnotor.mywellness.calendar.repository.CalendarEventRepository.EventAction
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.contextutil.screenWidth as getScreenWidth
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.support.view.InfoView
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarFilterCriteria
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.classes.details.pass.CalendarEventPassActivity
import com.solnotor.mywellness.v2.features.classes.details.roomlayout.CalendarEventRoomLayoutActivity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventBookingRulesActivity
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import com.solnotor.mywellness.v2.features.shared.ToolbarColorController
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.features.shared.widget.Flashbar
import com.solnotor.mywellness.v2.utils.BrightnessTarget
import com.solnotor.mywellness.v2.utils.ExoPlayerManager
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterCropWithCallback
import com.solnotor.mywellness.workout.widget.ViewUtils.getTintedBackIcon
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

/**
 * Receives row callbacks from the class list as CalendarEventListener and player events from
 * ExoPlayerManager as PlaybackListener.
 */
class FeaturedClassActivity : BaseActivity(), CalendarEventView.CalendarEventListener,
    ExoPlayerManager.PlaybackListener {

    /**
     * Assigned in setupToolbar; the brightness callback in loadImage reads it, so setupToolbar has
     * to run before loadImage, as onCreate does.
     */
    private lateinit var colorAppBarLayout: ToolbarColorController
    /**
     * Created in setupClassList; loadCalendarEvent and bookEvent both use it, so setupClassList
     * must run before the first load.
     */
    private lateinit var classesAdapter: CalendarEventHeaderAdapter

    /**
     * Set once by the first onPlaybackPaused; until then toggleVideo and toggleAudio ignore taps.
     */
    private var initVideo = false
    private var playing = false
    /**
     * Set when playback ends while playing, so the next playVideo starts again from position 0
     * instead of continuing.
     */
    private var completedVideo = false

    private var playerManager: ExoPlayerManager? = null
    /**
     * Only ever 0f (muted) or 1f (unmuted); setupVideo passes it as the starting volume, so the
     * video begins muted.
     */
    private var volume = 0f

    private val calendarEventViewModel by lazy { ViewModelProvider(this).get(CalendarViewModel::class.java) }

    /**
     * Presenter from the latest completed booking; null until then, in which case permission
     * results are not forwarded anywhere.
     */
    private var actionResult: ClassBookingPresenter? = null

    private var physicalActivityId = ""

    private var category = ""

    /**
     * Keeps the field, the player volume and the icon in step; toggleAudio decides from the field
     * alone.
     */
    private fun muteAudio() {
        volume = 0f
        playerManager?.setVolume(0f)
        findViewById<ImageView>(R.id.audio).setImageResource(R.drawable.audio_off)
    }

    private fun unmuteAudio() {
        volume = 1f
        playerManager?.setVolume(1f)
        findViewById<ImageView>(R.id.audio).setImageResource(R.drawable.audio_on)
    }

    /**
     * Starts two separate observations, one for the activity with its classes and one for its
     * description. With onlyClass true the title and info rows are left untouched and only the
     * list and empty state are refreshed.
     */
    private fun loadCalendarEvent(onlyClass: Boolean = false) {
        calendarEventViewModel.getPhysicalActivityById(this, physicalActivityId)
            .observe(this, object : ResourceObserver<CalendarFilterCriteria>() {
                override fun onLoading() {
                    findViewById<SwipeRefreshLayout>(R.id.loadingView).isRefreshing = true
                }

                // Falls back to any data carried with the error, or to an empty
                // CalendarFilterCriteria, so the spinner still stops and the empty state can show.
                override fun onError(data: CalendarFilterCriteria?, message: String) {
                    onSuccess(data ?: CalendarFilterCriteria())
                }

                override fun onSuccess(filterCriteria: CalendarFilterCriteria) {
                    findViewById<SwipeRefreshLayout>(R.id.loadingView).isRefreshing = false
                    fun showContent() {
                        val classes = filterCriteria.classes
                        // Null and empty class lists both lead to the empty-state branch.
                        if (classes != null && classes.isNotEmpty()) {
                            show(findViewById<MyWellnessTextView>(R.id.textCalendarLabel))
                            hide(findViewById<LinearLayout>(R.id.layoutEmpty))

                            classesAdapter.replaceEvents(classes)
                        } else {
                            hide(findViewById<MyWellnessTextView>(R.id.textCalendarLabel))
                            show(findViewById<LinearLayout>(R.id.layoutEmpty))
                            // The name comes from the "title" extra when present, otherwise from
                            // the loaded activity name.
                            findViewById<MyWellnessTextView>(R.id.textNoClass).text =
                                String.format(getString(R.string.no_class_scheduled),
                                    (intent.getStringExtra("title")
                                        ?: filterCriteria.name), 2)
                        }
                    }

                    if (!onlyClass) {
                        supportActionBar?.setTitle(filterCriteria.name)
                        bindEventInfo(
                            filterCriteria.duration,
                            filterCriteria.calories,
                            filterCriteria.moves,
                            filterCriteria.level,
                            category
                        )
                    }
                    // Runs in both modes, so a reload after a child screen always redraws the
                    // list.
                    showContent()
                }
            })

        calendarEventViewModel.getEventType(this, physicalActivityId)
            .observe(this, object : ResourceObserver<ExerciseDetail>() {
                override fun onSuccess(data: ExerciseDetail) {
                    // Blank descriptions are skipped here, and setDescription also rejects empty
                    // ones.
                    if (!data.description.isNullOrBlank()) {
                        setDescription(data.description ?: "")
                    }
                }
            })
    }

    private fun pauseVideo() {
        playing = false
        playerManager?.pausePlayback()
        show(findViewById<ImageView>(R.id.play_video))
    }

    /**
     * Fades the cover image to transparent over 500 ms only while it is still visible, so later
     * plays do not restart the fade.
     */
    private fun playVideo() {
        playing = true

        if (findViewById<ImageView>(R.id.image).alpha != 0f)
            findViewById<ImageView>(R.id.image).apply { animate().alpha(0f).setDuration(500L).start() }

        // Passes 0L to restart after the clip ended and null in every other case.
        playerManager?.playFrom(if (completedVideo) 0L else null)
        // Cleared right after use so a later pause and play does not jump back to the start.
        completedVideo = false

        hide(findViewById<ImageView>(R.id.play_video))
    }

    /**
     * Clears both the action bar and collapsing titles and makes the expanded title transparent;
     * the real title is set later by loadCalendarEvent.
     */
    private fun setupToolbar(color: Int) {
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), true, true, true)
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setCollapsedTitleTextColor(
            getSecondaryColor()
        )
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
            .setExpandedTitleColor(Color.TRANSPARENT)
        supportActionBar?.setTitle("")
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = ""

        colorAppBarLayout =
            object : ToolbarColorController(this,
                color,
                toolbar = findViewById<Toolbar>(R.id.toolbar)) {

                // Pauses a playing video whenever the app bar reports it has collapsed.
                override fun onCollapsed() {
                    super.onCollapsed()

                    if (playing) {
                        pauseVideo()
                    }
                }
            }
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(colorAppBarLayout)
    }

    private fun setupClassList(
            title: String
    ) {
        // Pull-to-refresh is turned off; the layout only serves as a spinner driven by
        // isRefreshing in loadCalendarEvent.
        findViewById<SwipeRefreshLayout>(R.id.loadingView).apply {
            isEnabled = false
        }

        findViewById<MyWellnessTextView>(R.id.textHeader).text = title

        classesAdapter = CalendarEventHeaderAdapter(arrayListOf(), this)
        findViewById<RecyclerView>(R.id.recyclerClasses).adapter = classesAdapter
        findViewById<RecyclerView>(R.id.recyclerClasses).layoutManager = LinearLayoutManager(this)

        // The sticky header decoration reads headers from the same adapter, and ClassesScrollSync
        // is handed that decoration and registered for the adapter's data changes.
        val mWrappedAdapter = StickyRecyclerHeadersDecoration(classesAdapter)

        findViewById<RecyclerView>(R.id.recyclerClasses).addItemDecoration(mWrappedAdapter)
        classesAdapter.registerAdapterDataObserver(ClassesScrollSync(mWrappedAdapter))
    }

    /**
     * With an empty URL nothing is loaded and neither callback below runs.
     */
    private fun loadImage(imageUrl: String) {
        if (imageUrl.isNotEmpty()) {
            Picasso.with(this).load(imageUrl)
                .resize(getScreenWidth(), resources.getDimensionPixelOffset(R.dimen.featured_class_image_height))
                .centerCrop().into(findViewById<ImageView>(R.id.image))

            // A second load into the same view attaches BrightnessTarget, whose callbacks drive
            // the toolbar state and the enter transition.
            findViewById<ImageView>(R.id.image).loadCenterCropWithCallback(
                imageUrl,
                object : BrightnessTarget(findViewById<ImageView>(R.id.image)) {
            override fun onBrightnessResult(bright: Boolean) {
                // A bright image sets the controller's expanded flag and a white back icon; a dark
                // one clears it and uses a black icon.
                colorAppBarLayout.expanded = bright

                supportActionBar?.setHomeAsUpIndicator(getTintedBackIcon(this@FeaturedClassActivity,
                    if (bright) Color.WHITE else Color.BLACK))
            }

            override fun onSuccess() {
                super.onSuccess()
                // The postponed enter transition is started on both success and error, so a failed
                // image still lets the screen appear.
                supportStartPostponedEnterTransition()
            }

            override fun onError() {
                super.onError()
                supportStartPostponedEnterTransition()
            }
        })
        }
    }

    private fun setupVideo(videoUrl: String) {
        // Replaces every "f4v" in the URL, for example "clip.f4v" becomes "clip.mp4"; a blank
        // result sets up no video and no click handlers.
        val url = videoUrl.replace("f4v", "mp4")

        if (url.isNotBlank()) {
            // playWhenReady is false, so nothing plays until the player's first pause callback
            // sets initVideo and calls toggleVideo.
            playerManager?.setSource(url, playWhenReady = false, volume = volume)

            show(findViewById<FrameLayout>(R.id.play_video_layout))

            findViewById<FrameLayout>(R.id.play_video_layout)
                .setOnClickListener { toggleVideo() }

            findViewById<ImageView>(R.id.audio)
                .setOnClickListener { toggleAudio() }
        }
    }

    /**
     * Flips between the two volume states, but only once initVideo is true.
     */
    private fun toggleAudio() {
        if (initVideo) {
            if (volume == 0f) {
                unmuteAudio()
            } else {
                muteAudio()
            }
        }
    }

    /**
     * Chooses pause or play from the playing flag, only once initVideo is true.
     */
    private fun toggleVideo() {
        if (initVideo) {
            if (playing) {
                pauseVideo()
            } else {
                playVideo()
            }
        }
    }

    /**
     * Does nothing for an empty string, leaving the label and block in their layout state.
     */
    private fun setDescription(description: String) {
        if (description.isNotEmpty()) {
            show(findViewById<MyWellnessTextView>(R.id.textDescriptionLabel))

            show(findViewById<FrameLayout>(R.id.layoutDescription))
            findViewById<MyWellnessTextView>(R.id.textDescription).text = description

            if (findViewById<MyWellnessTextView>(R.id.textDescription).lineCount == 4) {
                hide(findViewById<MyWellnessTextView>(R.id.textReadMore))
            } else {
                findViewById<MyWellnessTextView>(R.id.textReadMore).setOnClickListener {
                    // Animates the view's maxLines property up to the current lineCount, then
                    // hides the read-more link when the animation ends.
                    ObjectAnimator.ofInt(
                        findViewById<MyWellnessTextView>(R.id.textDescription),
                        "maxLines",
                        findViewById<MyWellnessTextView>(R.id.textDescription).lineCount
                    ).apply {
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                hide(findViewById<MyWellnessTextView>(R.id.textReadMore))
                            }
                        })
                        // Spends 50 ms for each line past four, clamped at zero: 10 lines give 300
                        // ms, 3 lines give 0 ms.
                        val duration =
                            (findViewById<MyWellnessTextView>(R.id.textDescription).lineCount - 4) * 50
                        setDuration(if (duration < 0) 0L else duration.toLong()).start()
                    }
                }
            }
        }
    }

    override fun onShowPassClicked(event: CalendarEvent, button: SolnotorButton) {
        startActivity(CalendarEventPassActivity.createIntent(this, event))
    }

    /**
     * Uses request code 112; onActivityResult reloads the list for any code and result.
     */
    override fun openRoomLayout(event: CalendarEvent, button: SolnotorButton?) {
        startActivityForResult(CalendarEventRoomLayoutActivity.createIntent(this, event),
            112)
    }

    /**
     * Each row is shown only for a positive number or non-empty text; rows without data are left
     * as the layout has them.
     */
    private fun bindEventInfo(
        duration: Long,
        calories: Int,
        moves: Int,
        level: Set<CalendarEvent.ExpertiseLevel>,
        category: String
    ) {
        // Shows an info row with the given text
        val bindContent = { view: InfoView, text: String ->
            show(view)
            view.content = text
        }

        if (category.isNotEmpty()) {
            bindContent(findViewById<InfoView>(R.id.infoCategory), category)
        }

        if (duration > 0) {
            bindContent(findViewById<InfoView>(R.id.infoDuration),
                getString(R.string.common_up_to, duration.toString()))
        }

        if (calories > 0) {
            bindContent(findViewById<InfoView>(R.id.infoCalories),
                getString(R.string.up_to_per_class, calories.toString()))
        }

        if (moves > 0) {
            bindContent(findViewById<InfoView>(R.id.infoMoves),
                getString(R.string.up_to_per_class, moves.toString()))
        }

        // Joins the level labels with ", ", for example Beginner and Pro give the first and fourth
        // labels separated by a comma; UNDEFINED shares the Intermediate label.
        if (level.isNotEmpty()) {
            val view = findViewById<InfoView>(R.id.infoLevel)
            val builder = StringBuilder()
            level.forEachIndexed { index, item ->
                if (index > 0) builder.append(", ")
                builder.append(getString(when (item) {
                    CalendarEvent.ExpertiseLevel.Beginner -> R.string.workouts_expertiseLevel_1
                    CalendarEvent.ExpertiseLevel.Intermediate,
                    CalendarEvent.ExpertiseLevel.UNDEFINED -> R.string.workouts_expertiseLevel_2
                    CalendarEvent.ExpertiseLevel.Advanced -> R.string.workouts_expertiseLevel_3
                    CalendarEvent.ExpertiseLevel.Pro -> R.string.workouts_expertiseLevel_4
                }))
            }
            bindContent(view, builder.toString())
        }
    }

    /**
     * No action type is passed, so book, unbook, mark-as-done and remind reach the view model with
     * only the event. The button shows its loading state first.
     */
    fun bookEvent(event: CalendarEvent, button: SolnotorButton?) {
        button?.showLoading()
        calendarEventViewModel.getEventBookingWithFacility(this, event).observe(this, object : ClassBookingPresenter(this) {
            // After the base handling, the returned event replaces its row in the adapter.
            override fun handleResult(data: EventAction) {
                super.handleResult(data)
                classesAdapter.updateEvent(data.event)
            }

            // Keeps this presenter and asks for calendar read and write permission with code 101;
            // the answer comes back through onRequestPermissionsResult.
            override fun onBookingComplete(actionResult: ClassBookingPresenter) {
                this@FeaturedClassActivity.actionResult = actionResult
                ActivityCompat.requestPermissions(
                    this@FeaturedClassActivity,
                    arrayOf(
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR
                    ), 101
                )
            }

            override fun onBookingChanged() {
            }
        })
    }

    override fun onBookClicked(event: CalendarEvent, btFollow: SolnotorButton) = bookEvent(event, btFollow)

    override fun onUnbookClicked(event: CalendarEvent, btFollow: SolnotorButton) = bookEvent(event, btFollow)

    override fun onMarkAsDoneClicked(event: CalendarEvent, btFollow: SolnotorButton) = bookEvent(event, btFollow)

    override fun onRemindClicked(event: CalendarEvent, btFollow: SolnotorButton) = bookEvent(event, btFollow)

    fun onDetailsClick(event: CalendarEvent, button: SolnotorButton?) {}

    /**
     * Shows a flashbar for the event's booking window status; tapping its action logs "classRules"
     * and opens the booking rules screen.
     */
    override fun openBookingRules(event: CalendarEvent, button: SolnotorButton?) {
        showBookingWindowStatus(Flashbar.FlashbarAction(this), event.getStatus(), object :
            Flashbar.FlashbarListener {
            override fun onActionTapped(flashbar: Flashbar) {
                AnalyticsHelper.getInstance().logEvent("classRules")
                startActivity(CalendarEventBookingRulesActivity.createIntent(this@FeaturedClassActivity))
            }
        })
    }

    /**
     * Acts only while playing, marking the clip completed so the next play restarts it and showing
     * the play button again.
     */
    override fun onPlaybackEnded() {
        if (playing) {
            completedVideo = true
            playing = false

            show(findViewById<ImageView>(R.id.play_video))
        }
    }

    /**
     * The first pause callback marks the video ready and, with playing still false, toggleVideo
     * starts playback; later pauses are ignored here.
     */
    override fun onPlaybackPaused() {
        if (!initVideo) {
            initVideo = true
            toggleVideo()
        }
    }

    /**
     * Logs the tapped class name, then opens its details with request code 112 so returning
     * reloads the list.
     */
    override fun onEventSelected(view: CalendarEventView, calendarEvent: CalendarEvent) {
        AnalyticsHelper.getInstance().logEventWithValues("featuredClassItem", mapOf("name" to calendarEvent.name))

        startActivityForResult(CalendarEventActivity.createIntent(this, calendarEvent, false), 112)
    }

    override fun onConfirmedAction(
        event: CalendarEvent,
        button: SolnotorButton,
        callback: (Boolean) -> Unit
    ) {
        CalendarEventUtils.confirmUnbook(this, event, callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only the class list, whatever the request or result code.
        loadCalendarEvent(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_featured_class)

        // Without the id extra the activity closes before any view setup or player creation.
        intent.getStringExtra(EXTRA_ID) ?: run {
            finish()
            return
        }

        // Created before setupVideo, which calls setSource on this manager.
        playerManager = ExoPlayerManager(this, findViewById<PlayerView>(R.id.player_video_view), null, this)

        // Must precede loadImage, whose brightness callback uses the controller made here.
        setupToolbar(getPrimaryColor())

        loadImage(intent.getStringExtra(EXTRA_IMAGE) ?: "")
        setupVideo(intent.getStringExtra(EXTRA_VIDEO) ?: "")
        setupClassList(intent.getStringExtra(EXTRA_TITLE) ?: "")

        // Set before loadCalendarEvent, which reads it for both requests.
        physicalActivityId = intent.getStringExtra(EXTRA_ID) ?: ""
        category = intent.getStringExtra(EXTRA_CATEGORY) ?: ""

        loadCalendarEvent()
    }

    override fun onDestroy() {
        playerManager?.releasePlayer()
        super.onDestroy()
    }

    /**
     * pauseVideo clears the flag and shows the play button before the player itself is paused.
     */
    override fun onPause() {
        pauseVideo()
        playerManager?.pausePlayer()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the presenter of the last completed booking, if any.
        actionResult?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Paired with pausePlayer in onPause and releasePlayer in onDestroy.
        playerManager?.initPlayer()
    }

    /**
     * Extra keys shared by newIntent and onCreate; "title" is also read as a literal inside
     * loadCalendarEvent.
     */
    companion object Launcher {

        private const val EXTRA_IMAGE = "image"
        private const val EXTRA_ID = "physicalActivityId"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_VIDEO = "video"
        private const val EXTRA_CATEGORY = "category"

        fun newIntent(context: Context,
                      physicalActivityId: String,
                      image: String,
                      title: String,
                      video: String,
                      category:String
        ): Intent =

            Intent(context, FeaturedClassActivity::class.java)
                .putExtra(EXTRA_ID, physicalActivityId)
                .putExtra(EXTRA_IMAGE, image)
                .putExtra(EXTRA_VIDEO, video)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CATEGORY, category)
    }
}
