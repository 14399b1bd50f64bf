/*
 * Declares text-style slots, each a size, font and bold flag, and lets callers pick one through
 * the TextStyle enum instead of naming the property directly.
 */
package app.res.ids

interface Typography {

    val tinyBold: StyleItem

    val smallBold: StyleItem

    val tiny: StyleItem

    val small: StyleItem

    val standardBold: StyleItem

    val standard: StyleItem

    val large: StyleItem

    val extra: StyleItem

    val extra2: StyleItem

    /**
     * The when has no else branch, so adding a TextStyle constant will not compile until it is
     * mapped to a property here.
     */
    fun getStyleItem(style: TextStyle) : StyleItem =
        when(style){
            Typography.TextStyle.Extra -> extra
            Typography.TextStyle.Large -> large
            Typography.TextStyle.Small -> small
            Typography.TextStyle.SmallBold -> smallBold
            Typography.TextStyle.Standard -> standard
            Typography.TextStyle.StandardBold -> standardBold
            Typography.TextStyle.Tiny -> tiny
            Typography.TextStyle.TinyBold -> tinyBold
            Typography.TextStyle.Extra2 -> extra2
        }

    /**
     * Only textSize is required; an empty font and isBold false are the defaults when not given.
     */
    data class StyleItem(val textSize: Int, val font: String = "", val isBold:Boolean=false){
        override fun toString(): String {
            return "StyleItem(textSize=$textSize, font=$font, isBold=$isBold)"
        }
    }

    enum class TextStyle{
        Extra2,
        Extra,
        Large,
        Standard,
        StandardBold,
        Small,
        SmallBold,
        Tiny,
        TinyBold
    }
}
