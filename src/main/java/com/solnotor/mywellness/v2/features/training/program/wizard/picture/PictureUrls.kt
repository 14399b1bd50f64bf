/*
 * Derives display text and image URLs for a GoalCategory. The summary loses its "<br />" tags. The
 * picture URL keeps its folder path, but its file name is rebuilt with an "mwa_" prefix in either
 * a format-based or a sport variant.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.picture

import com.solnotor.mywellness.workout.model2.GoalCategory

object PictureUrls {
    private fun replaceLineBreaks(text: String): String {
        return text.replace("<br />", " ")
    }

    @JvmStatic
    fun plainAbstractPath(item: GoalCategory): String {
        return replaceLineBreaks(item.summary)
    }

    @JvmStatic
    fun widePicturePath(item: GoalCategory): String {
        return buildFormattedPath(item.picture, PictureFormat.Wide)
    }

    @JvmStatic
    fun sportPicturePath(item: GoalCategory): String {
        return buildSportPath(item.picture)
    }

    private fun buildFormattedPath(original: String, format: PictureFormat): String {
        val urlParts = original.split("/").toMutableList()
        val fileNameParts = urlParts.last().split(".")
        // Only the text before the first dot is kept. The suffix character and the extension both
        // come from the format, so the original extension is dropped.
        val newName = String.format("mwa_%s_%c.%s", fileNameParts[0], format.value, format.ext)
        // Destructively replace the last piece
        urlParts.removeAt(urlParts.size - 1)
        urlParts.add(newName)
        // Join again
        return urlParts.joinToString("/")
    }

    private fun buildSportPath(original: String): String {
        val urlParts = original.split("/").toMutableList()
        val fileNameParts = urlParts.last().split(".")
        // Example: ".../goals/run.jpg" becomes ".../goals/mwa_sport_run.jpg". A file name with no
        // dot has no fileNameParts[1], so this line throws.
        val newName = String.format("mwa_sport_%s.%s", fileNameParts[0], fileNameParts[1])
        // Destructively replace the last piece
        urlParts.removeAt(urlParts.size - 1)
        urlParts.add(newName)
        // Join again
        return urlParts.joinToString("/")
    }
}
