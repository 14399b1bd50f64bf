package com.solnotor.mywellness.sdk.android.apis.model.assessment

/**
 * Whether the facility has prescribed the user a survey to fill in.
 */
data class PrescribedSurvey(
    val hasPrescribedSurvey: Boolean = false
)
