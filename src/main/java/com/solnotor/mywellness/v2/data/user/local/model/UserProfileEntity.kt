/*
 * A mutable user profile record: account identity, personal data, measurement and privacy choices,
 * paired device names and the time of the last update. isLastUpdateExpired reports whether the
 * stored profile is more than an hour old, so a caller can decide to fetch it again. PrivacyLevel
 * maps the two visibility levels to their strings.
 */
package com.solnotor.mywellness.v2.data.user.local.model

import com.solnotor.mywellness.contextutil.addCalendarField
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.data.workout.UnitSystem
import java.util.Calendar
import java.util.Date

/**
 * equals and hashCode cover every constructor field, including the var ones, so changing a field
 * of an instance held in a hash set or map key breaks lookups.
 */
data class UserProfileEntity(
    val id: String,
    var firstName: String,
    var lastName: String,
    var nickName: String,
    var email: String,
    var birthDate: Date?,
    val country: String,
    var timeZoneId: Int?,
    var gender: Gender,
    var measurementSystem: UnitSystem,
    val weight: PropertyMeasurement?,
    val height: PropertyMeasurement?,
    val pictureUrl: String,
    val mwcJoinExpoChallenge: Boolean,
    var marketingActivities: Boolean,
    val btleAdvertiseId: String,
    val nfcAdvertiseId: String,
    val sHealth: Boolean,
    val googleFit: Boolean,
    val age: Int,
    val color: String,
    val createdOn: Date?,
    var phoneNumber: String,
    val pushNotificationCoaches: Boolean,
    val zwfConnected: Int?,
    var languageId: Int,
    var hrLastConnectedMAC: String,
    var hrLastConnectedName: String,
    val headphonesLastConnectedMAC: String,
    val headphonesLastConnectedName: String,
    var privacy: PrivacyLevel,
    val lastUpdate: Date?,
    val city: String,
    val address: String
) {

    // true when there is no last update or it lies more than 60 minutes before now
    fun isLastUpdateExpired() = lastUpdate?.let {
        // The lastUpdate Date shifted by 60 minutes is compared against the current time.
        val expiry = Date(it.time).addCalendarField(Calendar.MINUTE, 60)
        // Date.before compares instants, so the default time zone of this Calendar does not affect
        // the result.
        val now = Calendar.getInstance()
        // Example: a lastUpdate at 10:00 gives an expiry of 11:00. At 11:01 the expiry lies before
        // now, so the result is true, and at 10:59 it is false. Because before is strict, exactly
        // 11:00 also gives false.
        expiry.before(now.time)
    } ?: true

    /**
     * Each level pairs with a fixed string; value is a var on a shared enum constant, so changing
     * it changes it for every user of that level.
     */
    enum class PrivacyLevel(var value: String){
        /**
         * PUBLIC maps to visible and PRIVATE to notvisible, and any comparison against stored
         * strings depends on these exact spellings.
         */
        PUBLIC("visible"),
        PRIVATE("notvisible")
    }
}
