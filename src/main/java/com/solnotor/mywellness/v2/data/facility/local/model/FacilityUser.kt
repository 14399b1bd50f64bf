/*
 * Holds a facility user's profile, where every field defaults to empty, null or M, so an instance
 * can be built with no arguments.
 */
package com.solnotor.mywellness.v2.data.facility.local.model

import java.util.Date

data class FacilityUser(
    var id: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var nickName: String = "",
    var birthDate: Date? = null,
    var gender: Gender = Gender.M,
    var email: String = "",
    var phoneNumber: String = "",
    var mobilePhoneNumber: String = "",
    var pictureUrl: String = "",
    var thumbPictureUrl: String = ""
) {
    enum class Gender {
        M,
        F
    }
}
