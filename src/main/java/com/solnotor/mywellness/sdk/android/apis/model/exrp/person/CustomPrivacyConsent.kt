package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

/**
 * One of a facility's own privacy consents for the user: which consent it is (type, e.g.
 * "MARKETING") and the user's answer in value ("Si" when accepted, "No" otherwise).
 */
class CustomPrivacyConsent(
    var type: String? = null,
    var value: String? = null
)
