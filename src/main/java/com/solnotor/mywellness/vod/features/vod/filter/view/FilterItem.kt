/*
 * Data class pairing an id and a value string with any object; equality compares all three.
 */
package com.solnotor.mywellness.vod.features.vod.filter.view

data class FilterItem(val id: String, val value: String, val obj: Any)
