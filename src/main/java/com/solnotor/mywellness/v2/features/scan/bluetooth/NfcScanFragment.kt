/*
 * Runs the NFC side of the equipment scan screen. While scanning is started and the fragment is
 * resumed, it registers NFC foreground dispatch for ScanActivity and two local broadcast
 * receivers, and it removes them in onPause. handleNfcIntent takes NDEF-discovered intents. If the
 * user profile or the equipment tags have not loaded yet, it parks the intent, and loading the
 * tags or onBluetoothReady replays it. Otherwise it builds a TrainingSession from the profile on a
 * background thread and hands the tag's single NDEF message to NfcTagHandler. Every outcome, and
 * every broadcast the receivers get, is reported to the view model.
 */
package com.solnotor.mywellness.v2.features.scan.bluetooth

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.nfc.tag.NfcTagHandler
import com.solnotor.mywellness.sync.model.ExerciseList
import com.solnotor.mywellness.sync.model.TrainingSession
import com.solnotor.mywellness.sync.state.ConnectionState
import com.solnotor.mywellness.sync.state.UnitSystem
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.EquipmentTags
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import org.json.JSONObject

/**
 * [Fragment] subclass as a implementation of the scanning flow for NFC Nearby Equipments
 */

class NfcScanFragment : BaseScanFragment() {
    // Whether NFC scanning has been started
    private var started = false


    /**
     * Set from the observer registered in onAttach and read by handleNfcIntent. While it is null,
     * tag intents are parked rather than handled.
     */
    private var equipmentTags: EquipmentTags? = null

    // A tag read before the profile and tags have loaded (the one that launched the app), handled once they have.
    private var pendingNfcIntent: Intent? = null

    /**
     * Does nothing unless startNfcCommunication has set started and an NFC adapter exists and is
     * switched on. If NFC is off, neither the dispatch nor the receivers get registered, and any
     * exception is swallowed.
     */
    private fun enableNfcForegroundDispatch() {
        if (!started) return
        activity?.let { activity ->
            try {
                val nfcManager = activity.getSystemService(Context.NFC_SERVICE) as NfcManager
                val adapter = nfcManager.defaultAdapter
                // Check for available NFC Adapter
                if (adapter != null && adapter.isEnabled) {
                    val nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
                    if (nfcAdapter != null)
                        // FLAG_ACTIVITY_SINGLE_TOP lets a tag seen while ScanActivity is on top go
                        // to the existing instance rather than a new one. The dispatch is limited
                        // by the discovery filters and tech lists declared in the companion.
                        nfcAdapter.enableForegroundDispatch(
                            activity, PendingIntent.getActivity(activity, 0,
                                Intent(activity, ScanActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                                0), discoveryFilters, techLists
                        )
                    // Both receivers are registered on each successful call, and onPause
                    // unregisters both of them.
                    LocalBroadcastManager.getInstance(activity).registerReceiver(nfcHceReceiver, IntentFilter("com.solnotor.mywellness.sdk.android.unity.nfc.hce.service.CARDSERVICE_REQUEST"))
                    LocalBroadcastManager.getInstance(activity).registerReceiver(mNfcReceiver, actionFilter)
                }
            } catch (e: Exception) {
                //exception when using nfc
            }
        }
    }

    /**
     * Returns true for any NDEF-discovered intent, including one that is parked or lacks a tag or
     * messages, and returns false for every other action. The tag itself is processed
     * asynchronously, so the result only says the intent was taken.
     */
    fun handleNfcIntent(intent: Intent): Boolean {
        logD(this@NfcScanFragment, "isNFCIntent ${intent.action!!}")
        val returnValue: Boolean
        if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {
            returnValue = true
            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            val rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            // Only the latest early intent is kept, because a later one overwrites
            // pendingNfcIntent.
            if (userProfile == null || equipmentTags == null) { pendingNfcIntent = intent; return returnValue }
            // onNfcTagDetected fires on the calling thread. Every later result from the runnable,
            // success or failure, goes to onNfcCommunicationResult from the background thread.
            if (tag != null && rawMessages != null) {
                this@NfcScanFragment.viewModel?.onNfcTagDetected()
                AppExecutors.background().execute(object : Runnable {
                    override fun run() {
                        var result = false
                        try {
                            logD(this@NfcScanFragment, "startNfcCommunicationWithEquipment")
                            val parcelableArray = rawMessages
                            // A parcelable that is not an NdefMessage throws here, and the catch
                            // below then reports false.
                            val messages = Array(parcelableArray.size) { i -> parcelableArray[i] as NdefMessage }
                            // Exactly one message is required. A tag carrying two messages is
                            // rejected before Ndef.get is even tried.
                            if (rawMessages.size != 1) {
                                this@NfcScanFragment.viewModel?.onNfcCommunicationResult(false)
                                return
                            }
                            val formatTag = Ndef.get(tag)
                            if (formatTag == null) {
                                this@NfcScanFragment.viewModel?.onNfcCommunicationResult(false)
                                return
                            }
                            // Copying each field into a local takes a snapshot that the rest of
                            // run uses, even if the field changes meanwhile.
                            val userProfile = userProfile
                            if (userProfile == null) {
                                this@NfcScanFragment.viewModel?.onNfcCommunicationResult(false)
                                return
                            }
                            val equipmentTags = equipmentTags
                            if (equipmentTags == null) {
                                this@NfcScanFragment.viewModel?.onNfcCommunicationResult(false)
                                return
                            }
                            // If the token is empty, nothing is handed over, result stays false,
                            // and the final call reports failure.
                            val authToken = AccountUtils.getAuthToken(context, AccountUtils.getStoredAccount(context))
                            if (!TextUtils.isEmpty(authToken) && this@NfcScanFragment.userProfile != null) {
                                val ts = TrainingSession()
                                ts.setLevel(userProfile.age)
                                ts.setSessionId(userProfile.id)
                                ts.setComment(userProfile.pictureUrl)
                                ts.setLabel(userProfile.firstName)
                                ts.setUnitSpecified(userProfile.gender == Gender.M)
                                // A missing weight defaults to 70, and a weight whose value is
                                // 82.5 becomes 82.5f. A weight object with a null value throws,
                                // which ends in a false result.
                                ts.setWeight(if (userProfile.weight == null) 70f else userProfile.weight!!.value!!.toFloat())
                                // Only Metric maps to METRIC, and every other measurement system
                                // maps to US_STANDARD.
                                ts.setUnitSystem(if (userProfile.measurementSystem == com.solnotor.mywellness.data.workout.UnitSystem.Metric) UnitSystem.METRIC else UnitSystem.US_STANDARD)
                                ts.setSignature(authToken)
                                val jo = JSONObject()
                                // Each entry keeps its key, and its value is converted with
                                // JSONObject.wrap.
                                equipmentTags.tags.entries.forEach {
                                    jo.put(it.key, JSONObject.wrap(it.value))
                                }

                                val equipments = ArrayList<String>()
                                // Each code goes through toInt and then becomes its decimal
                                // string, so a code of 305 becomes "305".
                                equipmentTags.strengthEqCodesWithActiveNFC.forEach {
                                    equipments.add("${it.toInt()}")
                                }

                                val nfcTagHandler = NfcTagHandler(context, formatTag, ts, ExerciseList(), "nfc message welcome", equipments, jo)
                                // The messages array holds exactly one element here because of the
                                // size check above.
                                nfcTagHandler.readMessage(messages[0])
                                result = true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            logD(this@NfcScanFragment, "startNfcCommunicationWithEquipment error, ${e.message}")
                            result = false
                        }

                        logD(this@NfcScanFragment, "startNfcCommunicationWithEquipment return $result")
                        this@NfcScanFragment.viewModel?.onNfcCommunicationResult(result)
                    }
                })
            }
        } else returnValue = false
        return returnValue
    }

    /**
     * start scanning for nfc nearby equipments
     */
    override fun startNfcScanning() {
        // started must be set first, because enableNfcForegroundDispatch returns at once while it
        // is false.
        this.started = true
        enableNfcForegroundDispatch()
    }

    /**
     * stop scanning nfc tech
     */
    override fun stopNfcScanning() {
        // Only the flag is cleared. Dispatch and receivers stay registered until onPause, and
        // onResume will not register them again.
        this.started = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The tags are observed with this fragment as lifecycle owner. If loadEquipmentTags
        // returns null, nothing is observed and equipmentTags stays null.
        this.viewModel?.let {
            // Tags arrive asynchronously. A tag scanned before they load is handled once they have.
            it.loadEquipmentTags(context)?.observe(this, object : ResourceObserver<EquipmentTags>() {
                override fun onResult(data: EquipmentTags) {
                    this@NfcScanFragment.equipmentTags = data
                    handlePendingNfcIntent()
                }
            })
        }
    }

    /**
     * Replaying here only works if the profile and tags are present by then. Otherwise
     * handleNfcIntent parks the intent again.
     */
    override fun onBluetoothReady() = handlePendingNfcIntent()

    private fun handlePendingNfcIntent() {
        // The field is cleared before the call so that, if handleNfcIntent parks the same intent
        // again, that new value is not wiped.
        pendingNfcIntent?.let { pendingNfcIntent = null; handleNfcIntent(it) }
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            try {
                // This undoes what enableNfcForegroundDispatch set up, and exceptions are ignored.
                val adapter = NfcAdapter.getDefaultAdapter(it)
                adapter?.disableForegroundDispatch(it)
                LocalBroadcastManager.getInstance(it)
                        .unregisterReceiver(nfcHceReceiver)
                LocalBroadcastManager.getInstance(it)
                        .unregisterReceiver(mNfcReceiver)
            } catch (e: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-registers only if scanning is still started.
        enableNfcForegroundDispatch()
    }

    companion object {
        /**
         * Only NDEF-discovered intents whose data uses the http scheme with this authority, on any
         * port, match.
         */
        private val discoveryFilters = arrayOf(IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED).apply {
            addDataScheme("http")
            // add a data authority to filter NDEF messages
            addDataAuthority("s.example", null)
        })

        /**
         * Each inner array lists one technology, so a tag exposing any one of them qualifies.
         */
        private val techLists = arrayOf(
                arrayOf(NfcF::class.java.name),
                arrayOf(NfcA::class.java.name),
                arrayOf(NfcB::class.java.name),
                arrayOf(NfcV::class.java.name),
                arrayOf(Ndef::class.java.name),
                arrayOf(NdefFormatable::class.java.name),
                arrayOf(MifareClassic::class.java.name),
                arrayOf(MifareUltralight::class.java.name)
        )

        /**
         * Lists the five service events that mNfcReceiver handles.
         */
        private val actionFilter: IntentFilter = IntentFilter().apply {
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.ERROR")
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.SUCCESS")
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_READ")
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_WRITTEN")
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.DATA_FROM_EQUIPMENT")
        }
    }

    private val nfcHceReceiver = object : BroadcastReceiver() {
        // A missing equipment code arrives as -1 and is passed on unchanged. The trailing let
        // turns the result into Unit to match the return type.
        override fun onReceive(context: Context, intent: Intent) = viewModel?.let { vm ->
            vm.onEquipmentFound(intent.getIntExtra("com.solnotor.mywellness.sdk.android.unity.nfc.hce.service.CARDSERVICE_EQUIP_CODE", -1), true)
        }.let { }
    }

    private val mNfcReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // DATA_FROM_EQUIPMENT, MESSAGE_WRITTEN and MESSAGE_READ are only logged. Only ERROR
            // and SUCCESS reach the view model.
            when (intent.action) {
                "com.solnotor.mywellness.sdk.android.unity.nfc.service.DATA_FROM_EQUIPMENT" -> logD(this, "NfcConstants.Event.DATA_FROM_EQUIPMENT")
                "com.solnotor.mywellness.sdk.android.unity.nfc.service.ERROR" -> {
                    logD(this, "NfcConstants.Event.ERROR")
                    // A service error reports the same failure result as a failed tag read.
                    viewModel?.onNfcCommunicationResult(false)
                }
                "com.solnotor.mywellness.sdk.android.unity.nfc.service.SUCCESS" -> {
                    logD(this, "NfcConstants.Event.SUCCESS")
                    val type = intent.getStringExtra("equipment_type")
                    // An absent or unknown type matches no constant, and the event is then ignored.
                    val cState = ConnectionState.values().firstOrNull { it.name == type } ?: return
                    // A missing or non-numeric code drops the event. Otherwise the constant's
                    // isConnected flag decides between found and not connected.
                    intent.getStringExtra("equipment_code")?.toIntOrNull()?.let { code ->

                        if (cState.isConnected) {
                            viewModel?.onEquipmentFound(code, true)
                        } else viewModel?.onEquipmentNotConnected(code)
                    }

                }
                "com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_WRITTEN" -> logD(this, "NfcConstants.Event.MESSAGE_WRITTEN")
                "com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_READ" -> logD(this, "NfcConstants.Event.MESSAGE_READ")
            }
        }
    }
}
