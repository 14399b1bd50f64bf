package com.solnotor.mywellness.v2.features.scan

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.southpacifichealthclub.R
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

        val presenter = ViewModelProvider(activity).get(ScanPresenter::class.java)
        assertEquals(ScanPresenter.ScanMode.TRAINING, presenter.getScanMode())
        presenter.onEquipmentFound(7, false)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(15, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra("result_equipment_n_attr", 0))
    }
}
