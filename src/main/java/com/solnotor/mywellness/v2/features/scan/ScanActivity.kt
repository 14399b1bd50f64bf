/*
 * Hosts the scan screen: a QR fragment in the container, an NFC fragment with no view and, when
 * requested, a Bluetooth fragment, next to a ScanPresenter obtained for this activity. Presenter
 * LiveData drives the status line, the Bluetooth-off notice and the closing result. onResume
 * resumes dispatch and NFC scanning in every BaseScanFragment and hands over a pending NFC intent;
 * onPause undoes this; onNewIntent passes later NFC intents on. Callers start it for result under
 * REQUEST_SCAN.
 */
package com.solnotor.mywellness.v2.features.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.scan.bluetooth.BaseScanFragment
import com.solnotor.mywellness.v2.features.scan.bluetooth.BluetoothScanFragment
import com.solnotor.mywellness.v2.features.scan.bluetooth.NfcScanFragment
import com.solnotor.mywellness.v2.features.scan.bluetooth.ScanResultFragment

/**
 * Scans an equipment, a physical activity or a workout wall: by QR code (ScanResultFragment), NFC
 * tag (NfcScanFragment) and, when asked, Bluetooth (BluetoothScanFragment). It closes with the
 * result that the scan fragments set on the ScanPresenter.
 */
class ScanActivity : BaseActivity() {

    private lateinit var presenter: ScanPresenter

    // An NFC intent the screen was opened with, handled once the NFC fragment is attached.
    private var pendingNfcIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)

        // Scoped to this activity, so the presenter and its mode survive a rotation.
        presenter = ViewModelProvider(this).get(ScanPresenter::class.java)
        // The mode travels by enum name; a missing extra means ALL, and valueOf throws for a name
        // that matches no constant.
        presenter.setScanMode(intent.getStringExtra(EXTRA_SCAN_MODE)?.let { ScanPresenter.ScanMode.valueOf(it) }
                ?: ScanPresenter.ScanMode.ALL)

        // Runs only on first creation: after a recreation the fragment manager restores the tagged
        // fragments, and the launching NFC intent is not read again.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
                    .replace(R.id.scan_container, ScanResultFragment(), TAG_QR)
                    .add(NfcScanFragment(), TAG_NFC)
            if (intent.getBooleanExtra(EXTRA_BLUETOOTH_SCAN, false)) {
                // Set before the fragment gets the profile, so the scan starts as soon as it does.
                transaction.add(BluetoothScanFragment().apply { enableScanning() }, TAG_BLUETOOTH)
            }
            // commitNow attaches the fragments synchronously, so scanFragments in onResume already
            // finds them and the NFC fragment can take the pending intent.
            transaction.commitNow()
            pendingNfcIntent = intent.getParcelableExtra(EXTRA_NFC_INTENT)
        }

        findViewById<ImageView>(R.id.scan_close).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.scan_torch).setOnClickListener { view ->
            (supportFragmentManager.findFragmentByTag(TAG_QR) as? ScanResultFragment)?.let {
                // The button's selected state mirrors the torch state that toggleTorch returns.
                view.isSelected = it.toggleTorch()
            }
        }

        val status = findViewById<TextView>(R.id.scan_status)
        // Null or empty text leaves the previous status; nfcState writes to the same TextView, so
        // the latest update from either one wins.
        presenter.scannedText.observe(this, Observer { text ->
            if (!text.isNullOrEmpty()) status.text = text
        })
        // IDLE, and a null state, fall back to the scan hint.
        presenter.nfcState.observe(this, Observer { state ->
            when (state) {
                ScanPresenter.NfcState.COMMUNICATING -> status.setText(R.string.scan_nfc_communicating)
                ScanPresenter.NfcState.FAILED -> status.setText(R.string.scan_nfc_failed)
                else -> status.setText(R.string.scan_hint)
            }
        })
        val bluetoothOff = findViewById<TextView>(R.id.scan_bluetooth_off)
        presenter.bluetoothEnabled.observe(this, Observer { askToEnable ->
            bluetoothOff.visibility = if (askToEnable == true) View.VISIBLE else View.GONE
        })
        // Any posted result closes the screen with its code and intent.
        presenter.activityResult.observe(this, Observer { result ->
            setResult(result.resultCode, result.intent)
            finish()
        })
    }

    override fun onResume() {
        super.onResume()
        scanFragments().forEach {
            it.resumeDispatch()
            it.startNfcScanning()
        }
        // Cleared before handling, so the intent is processed only once even when onResume runs
        // again.
        pendingNfcIntent?.let {
            pendingNfcIntent = null
            handleNfcIntent(it)
        }
    }

    override fun onPause() {
        scanFragments().forEach {
            it.pauseDispatch()
            it.stopNfcScanning()
        }
        super.onPause()
    }

    /**
     * Bluetooth scanning is stopped by this activity only here, not in onPause.
     */
    override fun onDestroy() {
        (supportFragmentManager.findFragmentByTag(TAG_BLUETOOTH) as? BluetoothScanFragment)?.stopScanning()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNfcIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The user goes ahead with an offline equipment: the exercise is marked done by hand.
        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            // 15 is the presenter's code for an equipment the user picks the exercise of, sent
            // here with no equipment extra.
            presenter.setActivityResult(15, Intent())
        }
    }

    private fun handleNfcIntent(intent: Intent) {
        // An intent with no action carries no NFC event and is ignored.
        if (intent.action != null) {
            (supportFragmentManager.findFragmentByTag(TAG_NFC) as? NfcScanFragment)?.handleNfcIntent(intent)
        }
    }

    private fun scanFragments(): List<BaseScanFragment> =
            supportFragmentManager.fragments.filterIsInstance<BaseScanFragment>()

    companion object {
        private const val EXTRA_SCAN_MODE = "scan_mode"
        private const val EXTRA_BLUETOOTH_SCAN = "bluetooth_scan"
        private const val EXTRA_NFC_INTENT = "nfc_intent"

        // Fragments are looked up again by these tags, including after a recreation.
        private const val TAG_QR = "scan_qr"
        private const val TAG_NFC = "scan_nfc"
        private const val TAG_BLUETOOTH = "scan_bluetooth"

        /** Request code of the scan: its callers read the result under it. */
        const val REQUEST_SCAN = 80

        @JvmStatic
        fun createIntent(context: Context, bluetoothScan: Boolean, mode: ScanPresenter.ScanMode): Intent =
                Intent(context, ScanActivity::class.java)
                        .putExtra(EXTRA_BLUETOOTH_SCAN, bluetoothScan)
                        // by name: a launcher shortcut's extras (a PersistableBundle) hold no enum
                        .putExtra(EXTRA_SCAN_MODE, mode.name)

        @JvmStatic
        fun start(activity: Activity, bluetoothScan: Boolean, mode: ScanPresenter.ScanMode) {
            activity.startActivityForResult(createIntent(activity, bluetoothScan, mode), REQUEST_SCAN)
        }

        @JvmStatic
        fun start(fragment: Fragment, bluetoothScan: Boolean, mode: ScanPresenter.ScanMode) {
            // When started from a fragment, the result goes to that fragment's onActivityResult.
            fragment.startActivityForResult(createIntent(fragment.requireContext(), bluetoothScan, mode), REQUEST_SCAN)
        }

        /** Opens the scan with the NFC intent that launched the caller, which it then reads. */
        @JvmStatic
        fun startWithIntent(activity: Activity, bluetoothScan: Boolean, mode: ScanPresenter.ScanMode, nfcIntent: Intent) {
            // The NFC intent is nested as a parcelable extra and read back in onCreate.
            activity.startActivityForResult(
                    createIntent(activity, bluetoothScan, mode).putExtra(EXTRA_NFC_INTENT, nfcIntent),
                    REQUEST_SCAN)
        }
    }
}
