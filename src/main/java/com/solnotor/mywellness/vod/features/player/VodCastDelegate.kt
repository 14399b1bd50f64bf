/*
 * Keeps one process-wide bridge between the app's player and a cast receiver. Callers store the
 * media with setVod or setEvent plus a position provider, then call attach to register cast-state
 * and session listeners. When a session starts, the delegate hooks progress and status callbacks
 * on the remote client and loads the stored media at the provider's position. Progress,
 * completion, connecting and failure events fan out to the registered CastListener objects, while
 * position and duration are cached for the getters. The cast menu item is hidden while a session
 * is live and shown again when one fails to start or resume; disconnect unhooks the remote
 * callbacks and ends the session.
 */
package com.solnotor.mywellness.vod.features.player

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.images.WebImage
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The private constructor forces creation through getOrCreate, so all callers share the stored
 * media, listeners and session.
 */
class VodCastDelegate private constructor(
    context: Context
) {

    companion object {
        /**
         * Makes a newly assigned instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var instance: VodCastDelegate? = null

        /**
         * Returns the existing instance without locking; otherwise builds one inside the lock from
         * the application context, falling back to the given context only when applicationContext
         * is null.
         */
        fun getOrCreate(context: Context): VodCastDelegate {
            return instance ?: synchronized(this) {
                VodCastDelegate(context.applicationContext ?: context).also { instance = it }
            }
        }
    }

    /**
     * Every later use goes through ?., so with a null context the delegate performs no remote
     * work.
     */
    private val castContext: CastContext? =
        try {
            CastContext.getSharedInstance(context)
        } catch (ex: Exception) {
            // CastContext could not be created
            null
        }
    /**
     * Set on session start or resume or picked up by attach; cleared when that same session ends
     * or on disconnect.
     */
    private var session: CastSession? = null
    private val listeners: MutableList<CastListener> = mutableListOf()
    /**
     * Read when media is loaded to pick the start time; null starts at 0.
     */
    private var positionProvider: (() -> Long)? = null
    /**
     * Last known remote position in ms, from the progress listener or setPosition; passed to
     * listeners when a session ends or fails.
     */
    private var position: Long = 0L
    private var duration: Long = 0L
    /**
     * Cast menu item from addCastButton; hidden while a session is active.
     */
    private var menuItem: MenuItem? = null

    /**
     * setVod and setEvent each clear the other, so at most one is set; loadMedia requires at least
     * one.
     */
    private var vod: Vod? = null
    private var event: Event? = null
    private var program: Trainer? = null
    private var categories: List<Category> = listOf()
    /**
     * Sent to the receiver as custom data with every load.
     */
    private var cookie: String = ""
    /**
     * Used instead of vod.video when not blank.
     */
    private var streamingUrl: String = ""
    /**
     * Matched against the vod's supportedLanguages on load and used by setAudioLanguage.
     */
    private var language: String = ""
    /**
     * Guards attach so listeners are not registered twice.
     */
    private var listening = false

    /**
     * onSessionFailed and session-end onPlaybackEnded carry the cached position; a finished item
     * reports the duration instead.
     */
    interface CastListener {
        fun onProgress(currentPosition: Long, currentDuration: Long)
        fun onSessionStarted()
        fun onSessionFailed(position: Long)
        fun onPlaybackEnded(position: Long)
        fun onConnecting()
    }

    private val castStateListener = object : CastStateListener {
        override fun onCastStateChanged(newState: Int) {
                // The name mapping only feeds the log line below.
                val state = when (newState) {
                    CastState.NO_DEVICES_AVAILABLE -> "NO_DEVICES_AVAILABLE" // 1
                    CastState.NOT_CONNECTED -> "NOT_CONNECTED" // 2
                    CastState.CONNECTING -> "CONNECTING" // 3
                    CastState.CONNECTED -> "CONNECTED" // 4
                    else -> "Unknown"
                }
                Log.d("VodCastDelegate", "onCastStateChanged $state")
            // Listeners hear about the connecting phase before a session exists.
            if (newState == CastState.CONNECTING){
                listeners.forEach {
                    it.onConnecting()
                }
            }
        }
    }

    private val sessionManagerListener = object : SessionManagerListener<CastSession> {

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            Log.d("VodCastDelegate", "onSessionStarted, sessionId: $sessionId")
            // Stored first because addRemoteListeners and loadMedia both read the session field.
            this@VodCastDelegate.session = session
            addRemoteListeners()
            // Only a fresh start loads media; onSessionResumed reattaches callbacks without
            // reloading.
            loadMedia()
            listeners.forEach { it.onSessionStarted() }
            menuItem?.isVisible = false
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            Log.d("VodCastDelegate", "onSessionEnded, error: ${CastStatusCodes.getStatusCodeString(error)}")
            // Clears the field only for the tracked session, so another session ending does not
            // drop the current reference.
            if (session == this@VodCastDelegate.session) {
                this@VodCastDelegate.session = null
            }
            // Passes the last cached position, not the duration.
            listeners.forEach { it.onPlaybackEnded(position) }
        }

        override fun onSessionStarting(session: CastSession) {
            Log.d("VodCastDelegate", "onSessionStarting")
        }

        override fun onSessionEnding(session: CastSession) {
            Log.d("VodCastDelegate", "onSessionEnding")
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            Log.d("VodCastDelegate", "onSessionResumed, wasSuspended: $wasSuspended")
            this@VodCastDelegate.session = session
            addRemoteListeners()
            listeners.forEach { it.onSessionStarted() }
            menuItem?.isVisible = false
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            Log.d("VodCastDelegate", "onSessionSuspended, reason: $reason")
        }

        // On failure the cast button is shown again so the user can retry.
        override fun onSessionStartFailed(session: CastSession, error: Int) {
            Log.d("VodCastDelegate", "onSessionStartFailed, error: ${CastStatusCodes.getStatusCodeString(error)}")
            listeners.forEach { it.onSessionFailed(position) }
            menuItem?.isVisible = true
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
            Log.d("VodCastDelegate", "onSessionResuming, sessionId: $sessionId")
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            Log.d("VodCastDelegate", "onSessionResumeFailed, error: ${CastStatusCodes.getStatusCodeString(error)}")
            listeners.forEach { it.onSessionFailed(position) }
            menuItem?.isVisible = true
        }
    }

    /**
     * Called at the interval given in addRemoteListeners (1000 ms); caches both values before
     * forwarding them.
     */
    private val progressListener = RemoteMediaClient.ProgressListener { progress, total ->
        position = progress
        duration = total
        listeners.forEach { it.onProgress(progress, total) }
    }

    private val remoteCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            val mediaStatus = session?.remoteMediaClient?.mediaStatus
            // Only an idle player whose idle reason is FINISHED counts as ended; idle for any
            // other reason is ignored.
            if (mediaStatus != null && mediaStatus.playerState == MediaStatus.PLAYER_STATE_IDLE && mediaStatus.idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                Log.d("VodCastDelegate", "onStatusUpdated => FINISHED")
                // Reports the duration rather than the position, since the item played to its end.
                listeners.forEach { it.onPlaybackEnded(duration) }
            }
        }
    }

    /**
     * Needs session set first; with no session or remote client nothing is registered.
     */
    private fun addRemoteListeners() {
        session?.remoteMediaClient?.addProgressListener(progressListener, 1000)
        session?.remoteMediaClient?.registerCallback(remoteCallback)
    }

    private fun loadMedia() {
        // Returns quietly without a remote client, but throws IllegalArgumentException if neither
        // vod nor event was stored.
        val remoteMediaClient = session?.remoteMediaClient ?: return
        require(vod != null || event != null) { "Set the data before connect to the chromecast" }
        val title = vod?.title ?: event?.title ?: ""
        // Minutes come from the name of the first category of type Duration, e.g. name "30" gives
        // 30; a non-numeric name or no such category gives 0.
        val categoryDuration = categories.firstOrNull { it.type == "Duration" }?.name ?: ""
        val durationDb = categoryDuration.toLongOrNull() ?: 0L
        val programName = program?.name ?: ""
        // The vod image takes precedence, then the program's 640 image; a blank result adds no
        // image.
        val imageUrl = vod?.getImageUrl() ?: program?.getImageUrl640() ?: ""
        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, title)
            // With program "Yoga" and 30 the subtitle reads "Yoga · 30 min"; a missing program
            // leaves a leading space.
            putString(MediaMetadata.KEY_SUBTITLE, "$programName \u00b7 $durationDb min")
            if (imageUrl.isNotBlank()) addImage(WebImage(Uri.parse(imageUrl)))
        }

        if (vod != null) {
            val url = if (streamingUrl.isNotBlank()) streamingUrl else vod!!.video

            val tracks: MutableList<MediaTrack> = mutableListOf()

            // Track matching the selected audio language
            var currentLangTrack: MediaTrack? = null

            // Track ids are list indexes, e.g. languages [en, it] give audio tracks 0 and 1; the
            // one equal to language is activated after a successful load.
            for ((index, supportedLanguage) in vod!!.supportedLanguages.withIndex()) {
                val langTrack = MediaTrack.Builder(index.toLong(), MediaTrack.TYPE_AUDIO)
                    .setLanguage(supportedLanguage).build()

                if (supportedLanguage == language) {
                    currentLangTrack = langTrack
                }
                tracks.add(langTrack)
            }

            sendToCast(url, durationDb, mediaMetadata, tracks, remoteMediaClient, currentLangTrack)
        } else {
            // An event without a video loads nothing.
            val url = event?.video ?: return
            // Events send no audio tracks and no track to activate.
            sendToCast(url, durationDb, mediaMetadata, listOf(), remoteMediaClient, null)
        }

    }

    /**
     * Stores the language first so a later load uses it; if media is already loaded remotely, the
     * first audio track in that language becomes the only active track, otherwise only the stored
     * value changes.
     */
    fun setAudioLanguage(language: String){
        this.language = language
        val mediaTracks = session?.remoteMediaClient?.getCurrentItem()?.getMedia()?.getMediaTracks()
            ?: return
        val audioTrack = mediaTracks.find { it.type == MediaTrack.TYPE_AUDIO && it.language == language }
        if (audioTrack != null) {
            Log.e("VodCastDelegate", "ChangeAudioTrack ${audioTrack.id} ${audioTrack.language}")
            session?.remoteMediaClient?.setActiveMediaTracks(longArrayOf(audioTrack.id))
                ?.setResultCallback(AudioTrackResultCallback)
        }
    }

    private fun sendToCast(
        url: String,
        durationDb: Long,
        mediaMetadata: MediaMetadata,
        tracks: List<MediaTrack>,
        remoteMediaClient: RemoteMediaClient,
        currentTrack: MediaTrack?
    ) {
        // Start time in ms, e.g. a provider returning 95000 starts the receiver at 95 s.
        val currentPos = positionProvider?.invoke() ?: 0L
        Log.d("VodCastDelegate", "sendToCast url: $url, currentPos: $currentPos")

        val builder = MediaInfo.Builder(url)
            .setMediaTracks(tracks)
            .setMetadata(mediaMetadata)
            .setStreamDuration(TimeUnit.MINUTES.toMillis(durationDb))
            .setCustomData(JSONObject().put("cookie", this@VodCastDelegate.cookie))

        val mediaLoadRequestData = MediaLoadRequestData.Builder()
            .setMediaInfo(builder.build())
            .setAutoplay(true)
            .setCurrentTime(currentPos)
            .build()

        remoteMediaClient
            .load(mediaLoadRequestData)
            .setResultCallback(object : ResultCallback<RemoteMediaClient.MediaChannelResult> {
                override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
                    // After a successful load, switches to the track matching the selected
                    // language.
                    if (result.status == Status.RESULT_SUCCESS) {
                        currentTrack?.let {
                            remoteMediaClient.setActiveMediaTracks(longArrayOf(it.id))
                        }
                    }

                    // Any media error in the result stops the receiver.
                    if (result.getMediaError() != null) {
                        remoteMediaClient.stop()
                    }
                }
            })
    }

    /**
     * Clears vod so loadMedia takes the event branch; language and streamingUrl are left as they
     * were.
     */
    fun setEvent(event: Event, program: Trainer?, categories: List<Category>, cookie: String) {
        this.event = event
        this.vod = null
        this.program = program
        this.cookie = cookie
        // Replaces the earlier media's categories, so loadMedia reads this one's own Duration.
        this.categories = categories
    }

    /**
     * Passing null makes later loads start at 0.
     */
    fun setPositionProvider(provider: (() -> Long)?) {
        this.positionProvider = provider
    }

    /**
     * Overwritten by the next progress update once a session is running.
     */
    fun setPosition(position: Long) {
        this.position = position
    }

    /**
     * Clears event so loadMedia takes the vod branch.
     */
    fun setVod(vod: Vod, program: Trainer?, categories: List<Category>, cookie: String, streamingUrl: String) {
        this.vod = vod
        this.event = null
        this.program = program
        this.cookie = cookie
        this.categories = categories
        this.streamingUrl = streamingUrl
    }

    /**
     * Ignores a listener already present, so each receives every callback once.
     */
    fun addListener(listener: CastListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /**
     * Seeks and resumes playing even if paused; without a session this does nothing.
     */
    fun seekTo(position: Long) {
        session?.remoteMediaClient?.seek(
            MediaSeekOptions.Builder()
                .setResumeState(MediaSeekOptions.RESUME_STATE_PLAY)
                .setPosition(position)
                .build()
        )
    }

    /**
     * Ends the session when the stored vod or event has a different id; with nothing stored or a
     * matching id nothing happens.
     */
    fun updateIfChanged(id: String) {
        if ((vod != null && vod!!.id != id) || (event != null && event!!.id != id))
            disconnect()

    }

    /**
     * Remote callbacks are removed first because they are reached through session;
     * endCurrentSession(true) also stops playback on the receiver.
     */
    fun disconnect() {
        session?.remoteMediaClient?.removeProgressListener(progressListener)
        session?.remoteMediaClient?.unregisterCallback(remoteCallback)
        castContext?.sessionManager?.endCurrentSession(true)
        session = null
    }

    fun getDuration(): Long = duration
    fun getPosition(): Long = position

    /**
     * Inflates the menu now and sets up the route button 300 ms later on the main thread; any
     * exception is swallowed, leaving menuItem unchanged.
     */
    fun addCastButton(activity: Activity, menu: Menu) {
        activity.menuInflater.inflate(R.menu.menu_chromecast, menu)
        Handler(Looper.getMainLooper()).postDelayed ({
            try {
                menuItem = CastButtonFactory.setUpMediaRouteButton(activity, menu, R.id.media_route_menu_item)
            }catch (ex: Exception){}
        }, 300L)
    }

    /**
     * Resets listening so attach can register again; session, CastListeners and stored media are
     * kept.
     */
    fun detach() {
        listening = false
        castContext?.removeCastStateListener(castStateListener)
        castContext?.sessionManager?.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
    }

    /**
     * Adopts an already running session only when none is tracked, without hooking remote
     * callbacks or loading media.
     */
    fun attach() {
        if (listening) return
        castContext?.addCastStateListener(castStateListener)
        castContext?.sessionManager?.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
        if (session == null) session = castContext?.sessionManager?.currentCastSession
        listening = true
    }

    /**
     * Does nothing without a session or remote client.
     */
    fun pause() {
        session?.remoteMediaClient?.pause()
    }

    fun play() {
        session?.remoteMediaClient?.play()
    }

    /**
     * Removing a listener that was never added has no effect.
     */
    fun removeListener(listener: CastListener) {
        listeners.remove(listener)
    }

}
