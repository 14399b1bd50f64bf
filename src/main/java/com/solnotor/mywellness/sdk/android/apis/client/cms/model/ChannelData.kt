package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * The VOD channel of a facility.
 */
data class ChannelData(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val logo: String? = null,
    val timezone: String? = null,
    val appType: String? = null,
    val defaultLanguage: String? = null,
    val facilityId: String? = null,
    val facilityUrl: String? = null,
    val isRootChannel: Boolean? = null,
    val otherAttributes: Map<String, String>? = null,
    val assets: Map<String, String>? = null,
    val isVisible: Boolean? = null,
    val videoSupportedLanguages: List<String>? = null,
)
