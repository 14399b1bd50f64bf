/*
 * Holds one user's sign-in and profile data as the forms edit it, and converts it both ways.
 * Companion factories build it from a social profile or server user details, and two mappers turn
 * it into the profile-save and registration requests. Gender is kept as the male flag and the unit
 * system as measurementSystemMetric, turned back into enums only in the outgoing requests.
 */
package com.solnotor.mywellness.sdk.android.login.core.model

import com.solnotor.mywellness.api.model.FacebookProfile
import com.solnotor.mywellness.api.model.UserDetails
import com.solnotor.mywellness.api.model.GooglePlusProfile
import com.solnotor.mywellness.api.request.UserRegistrationRequest
import com.solnotor.mywellness.api.request2.UserProfileRequest
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.UnitSystem
import java.util.Date

/**
 * The user as the sign-in and sign-up forms edit it: credentials, social ids and profile fields.
 * Weight is in kilograms and height in centimetres.
 */
class UserModel {
    var userId: String? = null
    /**
     * Email and password are not nullable; the factories turn a missing email into an empty
     * string.
     */
    var email: String = ""
    var password: String = ""
    var token: String? = null
    var nickname: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var dateOfBirth: Date? = null
    var male: Boolean = true
    var measurementSystemMetric: Boolean = true
    var weight: Double? = null
    var height: Double? = null
    var pictureContent: String? = null
    var pictureUrl: String? = null
    var phoneNumber: String? = null
    var isoCountryCode: String? = null
    var facebookId: String? = null
    var facebookAccessToken: String? = null
    var googleId: String? = null
    var googleAccessToken: String? = null

    companion object {

        @JvmStatic
        fun fromFacebookUserData(data: FacebookProfile): UserModel = UserModel().apply {
            email = data.email ?: ""
            firstName = data.facebookName
            lastName = data.facebookSurname
            dateOfBirth = data.facebookDateOfBirth
            // Any gender other than F, a missing one included, counts as male.
            male = data.facebookGender != Gender.F
            isoCountryCode = data.isoCountryCode
            facebookId = data.userId
            facebookAccessToken = data.accessToken
        }

        /**
         * The Google profile sets no gender, so male keeps its default true; no factory sets
         * measurementSystemMetric, so every model starts metric.
         */
        @JvmStatic
        fun fromGooglePlusUserData(data: GooglePlusProfile): UserModel = UserModel().apply {
            email = data.email ?: ""
            firstName = data.firstName
            lastName = data.lastName
            dateOfBirth = data.dateOfBirth
            isoCountryCode = data.isoCountryCode
            googleId = data.id
            googleAccessToken = data.accessToken
        }

        /**
         * Same as fromUserProfileResult, then the given token, possibly null, is attached.
         */
        @JvmStatic
        fun fromUserInfo(userInfo: UserDetails, token: String?): UserModel =
            fromUserProfileResult(userInfo).apply { this.token = token }

        @JvmStatic
        fun fromUserProfileResult(profile: UserDetails): UserModel = UserModel().apply {
            userId = profile.userId
            email = profile.email ?: ""
            nickname = profile.nickName
            firstName = profile.firstName
            lastName = profile.lastName
            dateOfBirth = profile.birthDate
            male = profile.gender != Gender.F
            weight = profile.weight
            height = profile.height
            pictureUrl = profile.pictureUrl
            phoneNumber = profile.phoneNumber
        }

        /**
         * Profile update: sends the phone number but not the country code or password, while
         * toCreateEndUserInput does the reverse.
         */
        @JvmStatic
        fun toSaveUserProfileInput(model: UserModel): UserProfileRequest = UserProfileRequest()
            .setEmail(model.email)
            .setFirstName(model.firstName)
            .setLastName(model.lastName)
            .setNickName(model.nickname)
            .setGender(if (model.male) Gender.M else Gender.F)
            .setBirthDate(model.dateOfBirth)
            .setHeight(model.height)
            .setWeight(model.weight)
            .setPhoneNumber(model.phoneNumber)
            .setMeasurementSystem(unitSystem(model))

        /**
         * As in the save request, height and weight go out unchanged, whatever the unit flag says.
         */
        @JvmStatic
        fun toCreateEndUserInput(model: UserModel): UserRegistrationRequest = UserRegistrationRequest()
            .setEmail(model.email)
            .setFirstName(model.firstName)
            .setLastName(model.lastName)
            .setGender(if (model.male) Gender.M else Gender.F)
            .setDateOfBirth(model.dateOfBirth)
            .setHeight(model.height)
            .setWeight(model.weight)
            .setNickName(model.nickname)
            .setMeasurementSystem(unitSystem(model))
            .setIsoCountryCode(model.isoCountryCode)
            .setPassword(model.password)

        /**
         * true maps to Metric and false to UsStandard; both request builders use this, so they
         * agree.
         */
        private fun unitSystem(model: UserModel): UnitSystem =
            if (model.measurementSystemMetric) UnitSystem.Metric else UnitSystem.UsStandard
    }
}
