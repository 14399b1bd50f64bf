/*
 * Immutable record of one language, holding a numeric id, its names and culture codes, and
 * compared by value.
 */
package com.solnotor.mywellness.v2.data.user.local.model

data class Language(
    val id: Int,
    val name: String,
    val nativeName: String,
    val twoLetterISOLanguageName: String,
    val defaultCulture: String,
    val localizedContentColumnName: String,
)
