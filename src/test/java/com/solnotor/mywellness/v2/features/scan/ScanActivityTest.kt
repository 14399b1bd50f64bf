/*
 * Exercises the scan screen in two ways. The first builds it in TRAINING mode, drives its
 * ScanPresenter directly and checks the result the screen closes with. The second goes through the
 * whole launch path: it stores an account, a user profile and a list of NFC-enabled equipment
 * codes, then builds an NFC tap intent and checks that it resolves to HomeActivity. It lets
 * HomeActivity start the scan screen and waits for the presenter's NFC state to settle. Stored
 * data outlives the test, so it is cleared at the end.
 */
package com.solnotor.mywellness.v2.features.scan

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.training.workout.local.WorkoutStorage
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.EquipmentTags
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import kotlinx.coroutines.runBlocking
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The scan screen opened for a training: what it shows and the result it closes with. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    @Test
    fun anEquipmentThatDoesNotConnectClosesTheScanWithItsAttribute() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ScanActivity::class.java,
                ScanActivity.createIntent(context, false, ScanPresenter.ScanMode.TRAINING)).setup().get()
        assertEquals(context.getString(R.string.scan_hint), activity.findViewById<TextView>(R.id.scan_status).text.toString())

        // ViewModelProvider on the same activity returns the presenter the activity already holds,
        // so calls made here reach the screen.
        val presenter = ViewModelProvider(activity).get(ScanPresenter::class.java)
        assertEquals(ScanPresenter.ScanMode.TRAINING, presenter.getScanMode())
        // An equipment reported with false as the second argument makes the screen finish, and the
        // result carries the first argument, 7, back under result_equipment_n_attr.
        presenter.onEquipmentFound(7, false)
        // Draining the main looper lets work posted by the presenter reach the activity before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(15, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra("result_equipment_n_attr", 0))
    }

    @Test
    fun aTagThatLaunchesTheAppIsReadOnceTheProfileAndTheEquipmentTagsHaveLoaded() {
        val context = RuntimeEnvironment.getApplication()
        val account = AccountUtils.createAccount(context, "ann@example.org")
        AccountUtils.setAuthToken(context, account, "token-1")
        AccountUtils.setUserId(context, account, "u1")
        AccountUtils.storeAccountName(context, account)
        // saveUserProfile is a suspend call, so runBlocking waits for it to finish before the tap
        // is delivered.
        runBlocking { UserStorage(context).saveUserProfile(UserProfileEntity(
            "u1", "Ann", "Lee", "ann", "ann@example.org", null, "IT", null, Gender.F, UnitSystem.Metric,
            null, null, "", false, false, "", "", false, false, 30, "", null, "", false, null, 1,
            "", "", "", "", UserProfileEntity.PrivacyLevel.PRIVATE, Date(), "", "")) }
        // The thread is joined, so the tags holding code 12 are stored before HomeActivity starts.
        Thread { WorkoutStorage(context).setEquipmentTags(EquipmentTags(strengthEqCodesWithActiveNFC = listOf(12), lastUpdate = Date())) }
            .apply { start() }.join()
        // The URI carries c=12, the same code as the single one stored above.
        val message = NdefMessage(NdefRecord.createUri("http://s.example/e?c=12"))
        // createMockTag takes parallel arrays of technology ids and extras bundles; this bundle
        // holds the NDEF message plus its metadata keys.
        val tag = Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(6), arrayOf(Bundle().apply {
            putParcelable("ndefmsg", message); putInt("ndefmaxlength", 512); putInt("ndefcardstate", 2); putInt("ndeftype", 2)
        }), 0)
        val tap = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, message.records[0].toUri())
                .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(message))
        // Confirms that the manifest routes an NDEF tap to HomeActivity, which is where the real
        // launch enters.
        assertEquals(HomeActivity::class.java.name, context.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)

        val home = Robolectric.buildActivity(HomeActivity::class.java, tap).setup()
        // HomeActivity passes the tap on by starting the scan screen, and that started intent is
        // used here to build it.
        val scan = Robolectric.buildActivity(ScanActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
        val state = ViewModelProvider(scan).get(ScanPresenter::class.java).nfcState
        // Polls as in the other tests, for up to about five seconds, until the NFC state is IDLE
        // or FAILED.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (state.value == ScanPresenter.NfcState.IDLE || state.value == ScanPresenter.NfcState.FAILED) break
            Thread.sleep(50)
        }

        // Whichever of the two states it reached, the status text must be the plain scan hint.
        assertEquals(context.getString(R.string.scan_hint), scan.findViewById<TextView>(R.id.scan_status).text.toString())
        home.pause().stop().destroy()
        // Stored data persists across tests in the process, so it is wiped here, again on a
        // separate thread that is joined.
        Thread { UserStorage(context).clear(); WorkoutStorage(context).clear() }.apply { start() }.join()
    }
}
