/*
 * Holds the optional selections of a video filter: a fixed macro category plus criteria that can
 * be reset. From these it derives a count and a list of label ids.
 */
package com.solnotor.mywellness.vod.features.vod.filter.view

import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Trainer

data class FilterApplied(
    val macroCategory: Category? = null,
    var duration: Category? = null,
    var level: Category? = null,
    var category: Category? = null,
    var trainer: Trainer? = null,
    var language: String? = null,
    var music: Category? = null,
    var accessory: Category? = null
) {
    /**
     * macroCategory is a val and stays set, so clear keeps it while dropping all seven other
     * criteria.
     */
    fun clear() {
        duration = null
        level = null
        category = null
        trainer = null
        language = null
        music = null
        accessory = null
    }

    /**
     * Counts only the seven resettable criteria and never macroCategory, so the result is 0 right
     * after clear.
     */
    fun count(): Int {
        var count = 0
        if (category != null) {
            count++
        }
        if (duration != null) {
            count++
        }
        if (language != null) {
            count++
        }
        if (trainer != null){
            count++
        }
        if (level != null){
            count++
        }
        if (music != null){
            count++
        }
        if (accessory != null) {
            count++
        }
        return count
    }

    /**
     * Only music, accessory, level and duration contribute, in that order. With level and music
     * set the list is [music.id, level.id], and with none set it is null rather than empty.
     */
    val selectedLabels: List<String>?
        get() {
            val list = ArrayList<String>()
            music?.let {list.add(it.id)}
            accessory?.let { list.add(it.id) }
            level?.let{ list.add(it.id)}
            duration?.let {list.add(it.id)}

            return if (list.isEmpty()) null else list
        }

    fun hasMacroCategory(): Boolean {
        return macroCategory != null
    }
}
