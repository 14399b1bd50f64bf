/*
 * Passes the value of each biometric measure it receives, converted to a float, to setFcMax on the
 * hr_view widget found inside the wrapped view.
 */
package com.solnotor.mywellness.vod.features.player

import android.view.View
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.ids.ResourceIds
import com.solnotor.mywellness.ui.HRView
import com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure

class HeartRateObserverAlt(private val view: View) : ResourceObserver<BiometricMeasure>() {

    override fun onResult(data: BiometricMeasure) {
        // The lookup runs on each result, so the view must still hold hr_view at that moment.
        view.findViewById<HRView>(ResourceIds.hr_view).setFcMax(data.value.toFloat())
    }
}
