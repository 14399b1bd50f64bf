package com.solnotor.mywellness.data.mapping

import com.solnotor.mywellness.api.model.StaffProfile
import com.solnotor.mywellness.v2.data.services.local.model.Trainer
import java.util.ArrayList
import java.util.Calendar

/**
 * Id is "<staffId>_<serviceId>", so the same staff member gets one record per service; for staff
 * 42 and service 7 the id is "42_7".
 */
fun StaffProfile.toServiceStaff(serviceId: String): Trainer {
    return Trainer().apply {
        setId(this@toServiceStaff.getId() + "_" + serviceId)
        // Fields are stored in unrelated Trainer slots: service id in first name, staff id in bio,
        // facility id in last name, user id in photo URL, and the user's names and picture in
        // email, phone and address.
        setFirstName(serviceId)
        setBio(this@toServiceStaff.getId())
        setLastName(facilityId)
        setPhotoUrl(userId)
        setEmail(user.firstName.orEmpty())
        setPhone(user.lastName.orEmpty())
        setAddress(user.pictureUrl.orEmpty())
        // Joins both names with a space, so a missing last name leaves a trailing space.
        setCity((user.firstName.orEmpty()) + " " + (user.lastName.orEmpty()))


        // birthDate holds the mapping time, not a value from the profile.
        val cal = Calendar.getInstance()
        birthDate = cal.getTime()

        setTitle(description.orEmpty())
        setWebsite(mainPicture.orEmpty());
        setFax(payOff.orEmpty());
        // Null lists are replaced with new empty lists so the Trainer never holds null for skills,
        // expertises or images.
        setSkills(this@toServiceStaff.skills ?: ArrayList());
        setExpertises(this@toServiceStaff.expertises ?: ArrayList());
        setImages(imageGallery ?: ArrayList());
    }
}

/**
 * Must use the same id scheme as the StaffProfile version so both map to one record per staff
 * member and service.
 */
fun com.solnotor.mywellness.api.model.StaffMember.toServiceStaff(serviceId: String): Trainer {
    return Trainer().apply {
        setId(staffId + "_" + serviceId)
        setFirstName(serviceId)
        setBio(staffId)
        setLastName(facilityId)
        setPhotoUrl(userId)
        setEmail(this@toServiceStaff.firstName.orEmpty())
        setPhone(this@toServiceStaff.lastName.orEmpty())
        setAddress(pictureUrl.orEmpty())
        // displayName fills the slot where the StaffProfile version builds "first last".
        setCity(displayName.orEmpty())


        val cal = Calendar.getInstance()
        setBirthDate(cal.getTime())

        setSkills(this@toServiceStaff.skills ?: ArrayList())
        setTitle(description.orEmpty())
    }
}
