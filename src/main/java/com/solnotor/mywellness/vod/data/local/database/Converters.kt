/*
 * Turns lists of Aggregator, Image and Video, and single Song and LocalUserBookingDetails values,
 * into JSON strings and back with Gson, with one to-and-from pair per type. Each method builds its
 * own Gson instance, so the methods share no state and can be called in any order.
 */
package com.solnotor.mywellness.vod.data.local.database

import app.converter.GsonConverters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.vod.data.local.model.Aggregator
import com.solnotor.mywellness.vod.data.local.model.Image
import com.solnotor.mywellness.vod.data.local.model.Song
import com.solnotor.mywellness.vod.data.local.model.LocalUserBookingDetails
import com.solnotor.mywellness.vod.data.local.model.Video

private class Converters : GsonConverters() {

    /**
     * Gson writes a null argument as the text "null" rather than returning null.
     */
    fun toJsonCategories(categoryEntities: List<Aggregator>?): String? {
        val gson = Gson()
        return gson.toJson(categoryEntities)
    }

    fun toJsonEvents(eventEntities: List<Image>?): String? {
        val gson = Gson()
        return gson.toJson(eventEntities)
    }

    fun toJsonContentBox(contentBox: Song?): String? {
        val gson = Gson()
        return gson.toJson(contentBox)
    }

    fun toJsonSearchEvent(searchEvent: LocalUserBookingDetails?): String? {
        val gson = Gson()
        return gson.toJson(searchEvent)
    }

    fun toJsonItems(channelEntities: List<Video>?): String? {
        val gson = Gson()
        return gson.toJson(channelEntities)
    }

    /**
     * A null input string makes Gson return null rather than throw.
     */
    fun fromJsonCategories(categoryEntitiesJson: String?): List<Aggregator>? {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the full type List<Aggregator>, which a plain
        // class literal would lose to erasure, so Gson builds Aggregator objects instead of
        // generic maps.
        val type = object : TypeToken<List<Aggregator>>() {}.type
        return gson.fromJson(categoryEntitiesJson, type)
    }

    fun fromJsonEvents(eventEntitiesJson: String?): List<Image>? {
        val gson = Gson()
        val type = object : TypeToken<List<Image>>() {}.type
        return gson.fromJson(eventEntitiesJson, type)
    }

    fun fromJsonContentBox(contentBoxJson: String?): Song? {
        val gson = Gson()
        // For a non-generic type such as Song, the TypeToken yields the same type as
        // Song::class.java.
        val type = object : TypeToken<Song>() {}.type
        return gson.fromJson(contentBoxJson, type)
    }

    fun fromJsonSearchEvent(searchEventJson: String?): LocalUserBookingDetails? {
        val gson = Gson()
        val type = object : TypeToken<LocalUserBookingDetails>() {}.type
        return gson.fromJson(searchEventJson, type)
    }

    fun fromJsonItems(channelEntitiesJson: String?): List<Video>? {
        val gson = Gson()
        val type = object : TypeToken<List<Video>>() {}.type
        return gson.fromJson(channelEntitiesJson, type)
    }
}
