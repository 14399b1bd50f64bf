/*
 * Room entity for a coach linked to a user and facility, with hand-written equality, hashing and
 * text form over every field, and a staleness check on lastUpdate.
 */
package com.solnotor.mywellness.v2.data.user.local.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.solnotor.mywellness.contextutil.addCalendarField
import java.util.Calendar
import java.util.Date

@Entity(tableName = "UserCoach")
open class UserCoach {
    @PrimaryKey
    var staffId: String = ""
    var facilityId: String = ""
    var userId: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var pictureUrl: String = ""
    var thumbPictureUrl: String = ""
    var displayFullName: String = ""
    /**
     * Room does not store this field, so it stays null after a load until code sets it, yet it
     * still takes part in equals, hashCode and toString.
     */
    @Ignore
    var facilityItem: UserProfile? = null
    var lastUpdate: Date? = null

    /**
     * Same rule as in UserActionPlan: a null lastUpdate, or an expiry strictly before now, means
     * stale.
     */
    fun isExpired(): Boolean {
        lastUpdate?.let { date ->
            val expiry = Date(date.time).addCalendarField(Calendar.MINUTE, 10)
            val now = Calendar.getInstance()
            if (expiry.before(now.time))
                return true
        } ?: run { return true }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass of this open class never
        // equals a plain UserCoach, even when every field matches.
        if (UserCoach::class.java != other?.javaClass) return false

        other as UserCoach

        if (staffId != other.staffId) return false
        if (facilityId != other.facilityId) return false
        if (userId != other.userId) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (pictureUrl != other.pictureUrl) return false
        if (thumbPictureUrl != other.thumbPictureUrl) return false
        if (displayFullName != other.displayFullName) return false
        if (facilityItem != other.facilityItem) return false
        if (lastUpdate != other.lastUpdate) return false

        return true
    }

    /**
     * Combines the same fields that equals checks, using the 31-multiplier pattern and 0 for a
     * null facilityItem or lastUpdate, so objects that are equal hash equally.
     */
    override fun hashCode(): Int {
        var result = staffId.hashCode()
        result = 31 * result + facilityId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        result = 31 * result + thumbPictureUrl.hashCode()
        result = 31 * result + displayFullName.hashCode()
        result = 31 * result + (facilityItem?.hashCode() ?: 0)
        result = 31 * result + (lastUpdate?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field, nesting facilityItem through its own toString or printing null.
     */
    override fun toString(): String {
        return "UserCoach(staffId='$staffId', facilityId='$facilityId', userId='$userId', firstName='$firstName', lastName='$lastName', email='$email', pictureUrl='$pictureUrl', thumbPictureUrl='$thumbPictureUrl', displayFullName='$displayFullName', facilityItem=$facilityItem, lastUpdate=$lastUpdate)"
    }
}
