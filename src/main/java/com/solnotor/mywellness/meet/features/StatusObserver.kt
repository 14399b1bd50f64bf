/*
 * On a successful biometric result, sets the heart-rate view's fcMax to the measure's value
 * converted to float; only onSuccess is overridden here.
 */
package com.solnotor.mywellness.meet.features

import android.view.View
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.meet.ViewIds
import com.solnotor.mywellness.ui.HRView
import com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure

class StatusObserver(private val view: View) : ResourceObserver<BiometricMeasure>() {
    override fun onSuccess(data: BiometricMeasure) {
        view.findViewById<HRView>(ViewIds.hrView).fcMax = data.value.toFloat()
    }
}
