package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonClass

/**
 * A person as the EXRP service describes them (read by PersonInfoJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class PersonInfo(
    val firstName: String? = null,
    val lastName: String? = null,
    val male: String? = null,
    val birthday: String? = null,
    val email: String? = null,
    val allowEmail: Boolean? = null,
    val wishToReceiveThirdPartyOffers: Boolean? = null,
    val wishToReceiveEmailNewsLetters: Boolean? = null,
    val centerId: String? = null,
    val personType: PersonTypes? = null,
    val address: PersonAddressInfo? = null,
    val status: String? = null,
    val personId: PersonId? = null
)
