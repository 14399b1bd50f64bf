/*
 * Copies a bookable activity into a MemberProfile record, using that type's fields as storage
 * slots. The facility id goes in name, the activity name in email, the title in address, the
 * description in city and the picture URL in phone. The numeric and flag settings go in level,
 * points, active, sessions, notified and visits. Null inputs become empty strings, 0 or false, and
 * product groups become NamedKey entries.
 */
package com.solnotor.mywellness.data.mapping

import com.solnotor.mywellness.api.model.ServiceActivity
import com.solnotor.mywellness.api.model.EditableActivity
import com.solnotor.mywellness.v2.data.services.local.model.MemberProfile
import com.solnotor.mywellness.v2.data.services.local.model.NamedKey
import java.util.Calendar

fun ServiceActivity.toServiceDetails(facilityId: String): MemberProfile {
    val id = getId()

    return MemberProfile().apply {
        this.id = id
        name = facilityId
        // The label is needed because a plain name inside apply would read the profile's name,
        // which was just set to the facility id.
        email = this@toServiceDetails.name.orEmpty()
        address = title.orEmpty()
        city = description.orEmpty()
        phone = pictureUrl.orEmpty()
        level = duration ?: 0
        points = maxNumberOfParticipants ?: 0
        active = canBeBookedByMembers ?: false
        sessions = bookingInterval ?: 0
        notified = available ?: false
        visits = cancellationMinutesInAdvance ?: 0

        val cal = Calendar.getInstance()
        // expiresOn holds the time of mapping, not a value taken from the activity.
        expiresOn = cal.getTime()

        // A null group list leaves entries as constructed; otherwise each group is appended in
        // order, and duplicates are kept.
        productGroups?.forEach {
            entries.add(NamedKey(it.name, it.key))
        }

    }
}

/**
 * Same field mapping as the ServiceActivity version; the two must be kept in step for stored profiles
 * to read the same way.
 */
fun EditableActivity.toServiceDetails(facilityId: String): MemberProfile {
    val id = getId()

    return MemberProfile().apply {
        this.id = id
        name = facilityId
        email = this@toServiceDetails.name.orEmpty()
        address = title.orEmpty()
        city = description.orEmpty()
        phone = pictureUrl.orEmpty()
        level = duration ?: 0
        points = maxNumberOfParticipants ?: 0
        active = canBeBookedByMembers ?: false
        sessions = bookingInterval ?: 0
        notified = available ?: false
        visits = cancellationMinutesInAdvance ?: 0

        val cal = Calendar.getInstance()
        expiresOn = cal.getTime()

        productGroups?.forEach {
            entries.add(NamedKey(it.name, it.key))
        }

    }
}
