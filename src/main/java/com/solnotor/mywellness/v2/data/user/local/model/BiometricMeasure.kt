package com.solnotor.mywellness.v2.data.user.local.model

import com.solnotor.mywellness.contextutil.addCalendarField
import java.util.Calendar
import java.util.Date

data class BiometricMeasure(
    val userMeasurementId: String,
    val measureDescriptorId: String,
    val measuredOn: Date,
    val storedValue: Double,
    val value: Double,
    val displayValue: String,
    val unitOfMeasure: String,
    val biometricDescriptorId: String,
    val name: String,
    val type: String,
    val category: String,
    val subCategory: String,
    val calculated: Boolean,
    val lastUpdate: Date?,
){

    /**
     * Returns true when lastUpdate is null; otherwise true only while the stored lastUpdate plus
     * one day is earlier than the current moment.
     */
    fun isLastUpdateNotPast(): Boolean {
        lastUpdate?.let {
            val expiry = addCalendarField(Date(lastUpdate.time), Calendar.DAY_OF_MONTH, 1)
            // Compared against the device clock at call time, so the result can change between
            // calls.
            val current = Calendar.getInstance()
            return expiry.before(current.time)
        }
        return true
    }
}
