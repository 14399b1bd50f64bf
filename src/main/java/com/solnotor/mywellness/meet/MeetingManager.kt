package com.solnotor.mywellness.meet

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import com.amazonaws.services.chime.sdk.meetings.session.Attendee
import com.amazonaws.services.chime.sdk.meetings.session.CreateAttendeeResponse
import com.amazonaws.services.chime.sdk.meetings.session.CreateMeetingResponse
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.Meeting
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.solnotor.mywellness.contextutil.isLogEnabled
import com.solnotor.mywellness.contextutil.logToFile
import com.solnotor.mywellness.meet.data.MeetAttendee
import app.heartrate.devices.HrMonitor
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Handles the complete meeting lifecycle
 * using the AWS Chime SDK.
 *
 * @param context Context used to set up the meeting session
 * @property meetingSession Chime SDK meeting session
 * @property meetingId id of chime sdk meeting
 * @property attendees Map of [MeetAttendee] models by attendee id
 * @property managerListeners List of [ManagerListener] objects.
 * @property attendeeListeners List of [AttendeeListener] objects.
 */
class MeetingManager private constructor(
    context: Context,
    meeting: Meeting,
    attendee: Attendee
) {

    companion object {
        @Volatile
        private var instance: MeetingManager? = null

        fun currentInstance() = instance

        fun getOrCreate(context: Context, meeting: Meeting, attendee: Attendee): MeetingManager {
            // An existing instance is returned as is, and the meeting and attendee passed in are
            // then ignored.
            return currentInstance() ?: synchronized(Companion) {
                MeetingManager(context, meeting, attendee).also {
                    store(it)
                }
            }
        }

        fun store(manager: MeetingManager?) {
            instance = manager
        }
    }


    // Data variables
    var meetingId: String = ""
    var localAttendeeId = ""
    var localAttendeeName = ""
    var userId = ""

    /**
     * Handle currentHrAddress.
     * If address is invalid then we ignore it.
     */
    var hrAddress = ""
        /**
         * Written only by connectHeartRateDevice with a valid address and reset to empty on
         * disconnect.
         */
        private set

    /**
     * Whether debug logging is enabled.
     */
    val isDebugEnabled = context.isLogEnabled()

    /**
     * Callback for number of people in the meeting
     */
    var attendeeCountCallback: ((count: Int) -> Unit)? = null

    // Meeting variables
    internal val stateMutex = Mutex()
    internal val mainScope = CoroutineScope(Dispatchers.Main)
    private val ioScope = CoroutineScope(Dispatchers.IO)

    val audioVideo: AudioVideoFacade
        get() = meetingSession.audioVideo

    internal val attendees: MutableMap<String, MeetAttendee> = mutableMapOf()
    /**
     * A copy taken at the moment of the call, so later attendee changes do not alter a list
     * already returned.
     */
    val attendeeList: List<MeetAttendee>
        get() = attendees.values.toList()

    /**
     * True while fewer than 15 attendees have video, e.g. 14 gives true and 15 gives false.
     */
    val hasCapacity: Boolean
        get() = attendees.count { it.value.video != null } < 15

    val localAttendee: MeetAttendee?
        get() = attendees[localAttendeeId]

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by scheduleStop with a delay and cancelled in startMeeting, so a start within that
     * window keeps the meeting running instead of stopping it.
     */
    private val stopRunnable = Runnable { stopMeeting() }

    internal val managerListeners = mutableListOf<ManagerListener>()
    internal val attendeeListeners = mutableListOf<AttendeeListener>()

    // Listeners for different observers
    private val audioVideoObserver = object : AudioVideoObserver {
        override fun onVideoSessionStartedConnecting() {
            log("AudioVideoObserver => Video started connecting.")
        }

        override fun onAudioSessionStartedConnecting(reconnecting: Boolean) {
            log("AudioVideoObserver => Audio started connecting. reconnecting: $reconnecting")
        }

        override fun onVideoSessionStarted(sessionStatus: MeetingSessionStatus) {
            when {
                // Only VideoAtCapacityViewOnly is logged as an error; every other status code is
                // logged as a successful video start.
                sessionStatus.statusCode == MeetingSessionStatusCode.VideoAtCapacityViewOnly ->
                    log("AudioVideoObserver => Video encountered an error: ${sessionStatus.statusCode}")

                else -> log("AudioVideoObserver => Video successfully started: ${sessionStatus.statusCode}")
            }
        }

        override fun onAudioSessionCancelledReconnect() {
            log("AudioVideoObserver => Audio cancelled reconnecting")
        }

        override fun onAudioSessionDropped() {
            log("AudioVideoObserver => Audio dropped")
        }

        override fun onAudioSessionStarted(reconnecting: Boolean) {
            log("AudioVideoObserver => Audio successfully started. reconnecting: $reconnecting")
        }

        override fun onConnectionBecamePoor() {
            log("AudioVideoObserver => Connection quality has become poor")
        }

        override fun onConnectionRecovered() {
            log("AudioVideoObserver => Connection quality has recovered")
        }

        override fun onAudioSessionStopped(sessionStatus: MeetingSessionStatus) {
            log("Audio stopped for reason: ${sessionStatus.statusCode}")
        }

        override fun onVideoSessionStopped(sessionStatus: MeetingSessionStatus) {
            log("AudioVideoObserver => Video stopped for reason: ${sessionStatus.statusCode}")
        }
    }
    private val realtimeObserver: RealtimeDataListener = RealtimeDataListener(this)
    private val metricsObserver = RealtimeObserver(this)
    private val signalObserver = VideoTileObserver(this)
    private val deviceChangeListener = object : DeviceChangeObserver {
        override fun onAudioDeviceChanged(freshAudioDeviceList: List<MediaDevice>) {
            log("DeviceChangeObserver => onAudioDeviceChanged ${freshAudioDeviceList.toList()}")
            // Every device list change chooses the route again, so plugging in a headset switches
            // to it.
            selectAudioDevice(freshAudioDeviceList)
        }
    }
    private val heartRateCallback = HeartRateListener(this)
    private val telephonyManager: TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private val callStateListener: PhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    log("PhoneStateListener => CALL_STATE_IDLE")
                    // When a phone call ends, the audio route is chosen again from the devices the
                    // session currently reports.
                    selectAudioDevice()
                }

                TelephonyManager.CALL_STATE_RINGING -> {
                    log("PhoneStateListener => CALL_STATE_RINGING")
                }
                // A call is established, either dialed outbound or answered inbound.
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    log("PhoneStateListener => CALL_STATE_OFFHOOK")
                }
            }
        }
    }


    // building meeting
    private var meetingSession: DefaultMeetingSession

    init {
        // The session and the file logger keep the application context when there is one, else the
        // context given.
        val appContext = context.applicationContext ?: context
        val meetingSessionConfiguration = MeetingSessionConfiguration(
            CreateMeetingResponse(meeting),
            CreateAttendeeResponse(attendee)
        )
        meetingSession = DefaultMeetingSession(
            configuration = meetingSessionConfiguration,
            logger = object : Logger {
                private fun logWithLevel(tag: String, level: Int, msg: String) {
                    // Logging is skipped entirely unless debug logging is on, and file writes run
                    // on the IO dispatcher, off the caller's thread.
                    if (isDebugEnabled) {
                        ioScope.launch {
                            logToFile(appContext, tag, level, msg)
                        }
                    }
                }

                override fun debug(tag: String, msg: String) = logWithLevel(tag, Log.DEBUG, msg)

                override fun error(tag: String, msg: String) = logWithLevel(tag, Log.ERROR, msg)

                override fun warn(tag: String, msg: String) = logWithLevel(tag, Log.WARN, msg)

                override fun info(tag: String, msg: String) = logWithLevel(tag, Log.INFO, msg)
            },
            context = appContext
        )
        // Init the Heart rate BLE
        with(HrMonitor) {
            attach(appContext)
            addListener(heartRateCallback)
        }
    }


    /**
     * Remove the AWS observers from the audioVideo
     */
    private fun attachObservers() {
        audioVideo.apply {
            removeAudioVideoObserver(audioVideoObserver)
            removeRealtimeObserver(metricsObserver)
            removeVideoTileObserver(signalObserver)
            removeDeviceChangeObserver(deviceChangeListener)
            removeRealtimeDataMessageObserverFromTopic("system")
        }
    }

    /**
     * Log a message when debug logging is enabled
     *
     * @param message
     */
    internal fun log(message: String) {
        if (isDebugEnabled) {
            // Messages are written on the IO dispatcher only when debug logging is on, otherwise
            // dropped.
            ioScope.launch(block = LogJob(message))
        }
    }

    /**
     * Populate attendee details with information from attendee list response
     *
     * @param list List of meeting attendees.
     */
    fun populateAttendeeData(list: List<com.solnotor.mywellness.sdk.android.apis.client.meet.model.Attendee>) {
        mainScope.launch {
            // List and map changes are queued on the main dispatcher under the mutex, so they take
            // effect after these methods return, not during the call.
            stateMutex.withLock {
                attendees.values.forEach {
                    // Matches on externalId; when several response entries share one, the first
                    // wins, and attendees with no match keep their current picture and nickname.
                    val attendee = list.firstOrNull { response -> response.externalId == it.externalId }
                    if (attendee != null) {
                        it.pictureUrl = attendee.pictureUrl
                        it.nickname = attendee.nickname
                    }
                }
            }
        }
    }

    /**
     * Remove attendee listener from attendee listener list
     * which depicts the swimlane view
     *
     * @param listener
     */
    fun removeAttendeeListener(listener: AttendeeListener) {
        mainScope.launch {
            stateMutex.withLock {
                attendeeListeners.remove(listener)
            }
        }
    }

    /**
     * Remove meeting listener from meeting manager listener list.
     *
     * @param listener Listener responsible for tracking changes in meeting
     */
    fun removeManagerListener(listener: ManagerListener) {
        mainScope.launch {
            stateMutex.withLock {
                managerListeners.remove(listener)
            }
        }
    }

    /**
     * Start AWS chime sdk meeting
     */
    fun startMeeting() {
        try {
            attachObservers()
            // Cancels any stop still pending from scheduleStop, so it cannot tear down the meeting
            // that is about to start.
            handler.removeCallbacks(stopRunnable)
            audioVideo.apply {
                addAudioVideoObserver(audioVideoObserver)
                addRealtimeObserver(metricsObserver)
                addVideoTileObserver(signalObserver)
                addDeviceChangeObserver(deviceChangeListener)
                addRealtimeDataMessageObserver("System", realtimeObserver)
                start()
                startRemoteVideo()
            }
            // Reached only when every start step above succeeded; a failure is logged and skips
            // the notification (onError carries heart-rate readings, not failures).
            managerListeners.forEach { it.onMeetingStarted(meetingId) }
        } catch (e: Exception) {
            log("startMeeting => failed to start the meeting: $e")
        }
        // Registered outside the try, so call-state tracking starts even when starting the session
        // throws.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    /**
     * Add some delay before stoping the AWS chime sdk meeting
     */
    fun scheduleStop() {
        // Stops the meeting 1500 ms later unless startMeeting runs first and removes the pending
        // runnable.
        handler.postDelayed(stopRunnable, 1500)
    }

    /**
     * Stop AWS chime sdk meeting
     */
    fun stopMeeting() {
        try {
            attachObservers()
            audioVideo.stopRemoteVideo()
            audioVideo.stop()
            managerListeners.forEach { it.onMeetingStopped(meetingId) }
            // Runs after listeners hear about the stop; an exception earlier in the try skips the
            // heart-rate disconnect.
            disconnectHeartRateDevice()

            with(HrMonitor) {
                release()
            }
            // Clears the singleton so the next getOrCreate builds a fresh manager with new meeting
            // and attendee data.
            instance = null
        } catch (e: Exception) {
            // Do nothing
        }
        // Outside the try, so call-state tracking always stops, even if stopping the session
        // throws.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE)
    }

    /**
     * Add attendee listener to attendee listener list
     * which depicts the swimlane view
     *
     * @param listener attendee listener object
     */
    fun addAttendeeListener(listener: AttendeeListener) {
        mainScope.launch {
            stateMutex.withLock {
                // A listener already in the list is not added twice, so repeated calls notify it
                // only once.
                if (!attendeeListeners.contains(listener)) {
                    attendeeListeners.add(listener)
                }
            }
        }
    }

    /**
     * Add meeting listener to listener list.
     *
     * @param listener Listener responsible for tracking changes in meeting
     */
    fun addManagerListener(listener: ManagerListener) {
        mainScope.launch {
            stateMutex.withLock {
                // Duplicate registrations are ignored, so each listener gets one callback per
                // event.
                if (!managerListeners.contains(listener)) {
                    managerListeners.add(listener)
                }
            }
        }
    }

    /**
     * Select device which audioVideo instance will use
     *
     * @param freshAudioDeviceList List of audio devices
     */
    fun selectAudioDevice(
        freshAudioDeviceList: List<MediaDevice> = audioVideo.listAudioDevices()
    ) {
        log("Audio devices => available $freshAudioDeviceList")
        val audioDevice: MediaDevice
        // A wired headset or Bluetooth device is preferred, whichever comes first in the list.
        val bluetoothHeadphone =
            freshAudioDeviceList.firstOrNull {
                it.type == MediaDeviceType.AUDIO_WIRED_HEADSET ||
                    it.type == MediaDeviceType.AUDIO_BLUETOOTH
            }
        if (bluetoothHeadphone != null) {
            audioDevice = bluetoothHeadphone
            log("Audio devices => find $audioDevice")
            audioVideo.chooseAudioDevice(audioDevice)
        } else {
            log("Audio devices => need to change")
            // Falls back to the built-in speaker; if that is missing too, the current device is
            // left unchanged.
            val builtInSpeaker =
                freshAudioDeviceList.firstOrNull { it.type == MediaDeviceType.AUDIO_BUILTIN_SPEAKER }
            if (builtInSpeaker != null) {
                log("Audio devices => change to $builtInSpeaker")
                audioVideo.chooseAudioDevice(builtInSpeaker)
            }
        }
    }

    /**
     * Connect to a bluetooth low energy device
     * for collecting heart rate data
     *
     * @param hrAddress bluetooth device mac address
     */
    fun connectHeartRateDevice(hrAddress: String) {
        log("ConnectToHRDevice => start connecting to HeartRateDevice $hrAddress")
        // An invalid address is only logged and leaves the stored address and any current
        // connection untouched.
        if (!BluetoothAdapter.checkBluetoothAddress(hrAddress)) {
            log(
                "ConnectToHRDevice => unable to connect to HeartRateDevice because $hrAddress is not a valid bluetooth address"
            )
        } else {
            this.hrAddress = hrAddress
            with(HrMonitor) {
                connect(hrAddress)
            }
        }
    }

    /**
     * Disconnect to a bluetooth low energy device
     * for stopping heart rate data collection
     */
    fun disconnectHeartRateDevice() {
        // After a successful disconnect the address is emptied, so a second call only logs that
        // the address is invalid.
        if (!BluetoothAdapter.checkBluetoothAddress(hrAddress)) {
            log("ConnectToHRDevice => unable to stop because $hrAddress is not a valid bluetooth address")
        } else {
            with(HrMonitor) {
                removeListener(heartRateCallback)
                disconnect(hrAddress)
            }
            hrAddress = ""
        }
    }


    /**
     * Listener for meeting lifecycle
     */
    interface ManagerListener {
        /**
         * Meeting session started.
         */
        fun onMeetingStarted(meetingId: String)

        /**
         * Meeting session stopped.
         */
        fun onMeetingStopped(meetingId: String)

        /**
         * Audio is enabled.
         */
        fun onAudioStarted()

        /**
         * Video is enabled.
         */
        fun onVideoStarted()

        /**
         * Video is disabled.
         */
        fun onVideoStopped()

        /**
         * Reconnecting failed.
         */
        fun onReconnectFailed()

        /**
         * Meeting got the error
         */
        fun onError(message: String, code: Int)
    }

    /**
     * Listener for attendee signal lifecycle
     */
    interface AttendeeListener {
        /**
         * Attendee was unmuted.
         */
        fun onAttendeeUnmuted(attendee: MeetAttendee)

        /**
         * Attendee was muted.
         */
        fun onAttendeeMuted(attendee: MeetAttendee)

        /**
         * Attendee volume changed.
         */
        fun onAttendeeVolumeChanged(attendee: MeetAttendee)

        /**
         * Attendee signal strength changed.
         */
        fun onAttendeeSignalChanged(attendee: MeetAttendee)

        /**
         * Attendee video changed.
         */
        fun onAttendeeVideoChanged(attendee: MeetAttendee)

        /**
         * Attendee video tile was added.
         */
        fun onAttendeeVideoAdded(attendee: MeetAttendee)

        /**
         * Attendee video tile was removed.
         */
        fun onAttendeeVideoRemoved(attendee: MeetAttendee)

        /**
         * Attendee was added.
         */
        fun onAttendeeAdded(attendee: MeetAttendee)

        /**
         * Attendee was removed.
         */
        fun onAttendeeRemoved(attendee: MeetAttendee)
    }

    /**
     * Simple base class for listeners.
     */
    open class AttendeeListenerAdapter : AttendeeListener {
        /**
         * Every callback does nothing, so subclasses override only the events they need.
         */
        override fun onAttendeeAdded(attendee: MeetAttendee) = Unit

        override fun onAttendeeRemoved(attendee: MeetAttendee) = Unit

        override fun onAttendeeMuted(attendee: MeetAttendee) = Unit

        override fun onAttendeeUnmuted(attendee: MeetAttendee) = Unit

        override fun onAttendeeVolumeChanged(attendee: MeetAttendee) = Unit

        override fun onAttendeeSignalChanged(attendee: MeetAttendee) = Unit

        override fun onAttendeeVideoChanged(attendee: MeetAttendee) = Unit

        override fun onAttendeeVideoAdded(attendee: MeetAttendee) = Unit

        override fun onAttendeeVideoRemoved(attendee: MeetAttendee) = Unit
    }
}
