/*
 * Converts a staff record into a Trainer tied to one service, packing source values into Trainer
 * fields. The service id goes in firstName, the staff id in bio, the facility id in lastName and
 * the user id in photoUrl. The names and picture go in email, phone and address.
 */
package com.solnotor.mywellness.data.mapping

import com.solnotor.mywellness.api.model.StaffProfile
import com.solnotor.mywellness.v2.data.services.local.model.Trainer
import java.util.ArrayList
import java.util.Calendar

fun StaffProfile.toServiceStaff(serviceId: String): Trainer {
    return Trainer().apply {
        // The id joins the staff and service ids, so staff s1 under service svc gives s1_svc, and
        // the same person stays distinct per service.
        id = this@toServiceStaff.getId() + "_" + serviceId
        firstName = serviceId
        bio = this@toServiceStaff.getId()
        lastName = facilityId
        photoUrl = userId
        email = user.firstName.orEmpty()
        phone = user.lastName.orEmpty()
        address = user.pictureUrl.orEmpty()
        // When both names are null, city becomes a single space.
        city = (user.firstName.orEmpty()) + " " + (user.lastName.orEmpty())


        val cal = Calendar.getInstance()
        birthDate = cal.getTime()

        title = description.orEmpty()
        website = mainPicture.orEmpty()
        fax = payOff.orEmpty()
        setSkills(this@toServiceStaff.skills ?: ArrayList())
        setExpertises(this@toServiceStaff.expertises ?: ArrayList())
        setImages(imageGallery ?: ArrayList())
    }
}

fun com.solnotor.mywellness.api.model.StaffMember.toServiceStaff(serviceId: String): Trainer {
    return Trainer().apply {
        id = staffId + "_" + serviceId
        firstName = serviceId
        bio = staffId
        lastName = facilityId
        photoUrl = userId
        email = this@toServiceStaff.firstName.orEmpty()
        phone = this@toServiceStaff.lastName.orEmpty()
        address = pictureUrl.orEmpty()
        city = displayName.orEmpty()


        val cal = Calendar.getInstance()
        birthDate = cal.getTime()

        // Unlike the StaffProfile version, this one does not set expertises, images, website or
        // fax.
        setSkills(this@toServiceStaff.skills ?: ArrayList())
        title = description.orEmpty()
    }
}
