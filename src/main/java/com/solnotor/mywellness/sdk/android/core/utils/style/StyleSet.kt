/*
 * Defines the text-style vocabulary: nine named StyleItem slots, each a text size with an optional
 * font and a weight, and a StyleSize enum that names one slot apiece.
 */
package com.solnotor.mywellness.sdk.android.core.utils.style

public interface StyleSet {
    public val extra: StyleItem
    public val large: StyleItem
    public val standard: StyleItem
    public val standardBold: StyleItem
    public val standardMedium: StyleItem
    public val small: StyleItem
    public val smallBold: StyleItem
    public val tiny: StyleItem
    public val tinyBold: StyleItem

    /**
     * textSize is read as a dimension resource id, not a pixel value; a blank font leaves the
     * typeface to styleType alone.
     */
    public data class StyleItem(
        public val textSize: Int,
        public val font: String = "",
        val styleType: FontWeight = FontWeight.Normal
    )

    public enum class StyleSize {
        Extra,
        Large,
        Standard,
        StandardBold,
        StandardMedium,
        Small,
        SmallBold,
        Tiny,
        TinyBold
    }

    enum class FontWeight {
        Normal,
        Medium,
        Bold
    }
}
