package com.solnotor.mywellness.vod.data.local.model

/**
 * Contrato explícito de canal para la capa de datos local.
 */
data class Channel(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val logo: String = "",
    val timezone: String = "",
    val appType: String = "",
    val defaultLanguage: String = "",
    val facilityId: String = "",
    val facilityUrl: String = "",
    val isRootChannel: Boolean = false,
    val otherAttributes: Map<String, String> = emptyMap(),
    val assets: Map<String, String> = emptyMap(),
    val isVisible: Boolean = false,
    val videoSupportedLanguages: List<String> = emptyList(),
    val appFacilityId: String = "",
)
