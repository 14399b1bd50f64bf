/*
 * Splits long chat text into message-sized pieces by recursing on the remaining tail, and reads an
 * image file's dimensions from its header only.
 */
package com.solnotor.mywellness.v2.utils.exercisetype

import android.graphics.BitmapFactory
import java.io.File

/**
 * Chat text and image helpers: a long text goes out as several messages, and an image's size is
 * read without loading it.
 */
object MessageTextUtils {

    /** The longest text one chat message carries. */
    const val MAX_MESSAGE_LENGTH = 1000

    /**
     * Adds the pieces of [remaining] to [out]: each at most [MAX_MESSAGE_LENGTH] characters, cut at
     * the last white space inside the limit where there is one. [text] is the whole text the pieces
     * come from.
     */
    fun splitText(text: String, remaining: String, out: MutableList<String>) {
        if (remaining.length <= MAX_MESSAGE_LENGTH) {
            if (remaining.isNotBlank()) out.add(remaining)
            return
        }
        // Searches backward from index MAX_MESSAGE_LENGTH for the ' ' character only; other white
        // space, such as newlines, is never a cut point.
        val space = remaining.lastIndexOf(' ', MAX_MESSAGE_LENGTH)
        // A space at index 0, or no space at all, gives a hard cut; for example, 2500 letters
        // without spaces become pieces of 1000, 1000 and 500.
        val cut = if (space > 0) space else MAX_MESSAGE_LENGTH
        out.add(remaining.substring(0, cut))
        // The space at the cut starts the next piece, and a final piece that is only blank is
        // dropped by the length check.
        splitText(text, remaining.substring(cut), out)
    }

    /** The image's width and height, or null when the file is no image. */
    fun imageSize(file: File): Pair<Int, Int>? {
        // inJustDecodeBounds makes decodeFile fill outWidth and outHeight without allocating
        // pixels; on failure they are -1, which the check below treats as no image.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        return if (options.outWidth > 0 && options.outHeight > 0) Pair(options.outWidth, options.outHeight) else null
    }
}
