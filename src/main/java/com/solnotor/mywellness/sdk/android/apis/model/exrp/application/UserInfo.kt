package com.solnotor.mywellness.sdk.android.apis.model.exrp.application

import com.squareup.moshi.JsonClass

/**
 * A user's details as the EXRP service takes them (read by UserInfoJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val countryId: String? = null,
    val gender: String? = null,
    val weight: Double? = null,
    val promoCode: String? = null,
    val phoneNumber: String? = null,
    val clubExternalId: String? = null,
    val userId: String? = null,
    val dateOfBirth: String? = null,
    val languageId: String? = null,
    val claims: UserClaims? = null,
    val source: String? = null,
    val sourceUserId: String? = null
)
