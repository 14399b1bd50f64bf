/*
 * Applies one process-wide StyleSet to TextViews. loadStyleSet must run first: it creates the
 * StyleSet class named by a string resource and stores it in the shared styleSet field. Until that
 * succeeds, forStyle returns null and every apply method does nothing. applyStyle and
 * applyStyleSize turn a StyleSize into its StyleItem through forStyle. applyItem then sets only
 * the typeface, while applyItemSize also sets the text size.
 */
package com.solnotor.mywellness.sdk.android.core.utils.style

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.solnotor.mywellness.sdk.android.core.utils.font.FontUtils
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet.FontWeight
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet.StyleItem
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet.StyleSize
import com.solnotor.mywellness.resources.ids.DialogStringIds

public object TextStyles {
    /**
     * Stays null until a load succeeds; a later failed load keeps whatever set was stored before.
     */
    private var styleSet: StyleSet? = null

    @JvmStatic
    public fun forStyle(style: StyleSize): StyleItem? {
        val styles = styleSet ?: return null
        return when (style) {
            StyleSize.Extra -> styles.extra
            StyleSize.Large -> styles.large
            StyleSize.Standard -> styles.standard
            StyleSize.StandardBold -> styles.standardBold
            StyleSize.StandardMedium -> styles.standardMedium
            StyleSize.Small -> styles.small
            StyleSize.SmallBold -> styles.smallBold
            StyleSize.Tiny -> styles.tiny
            StyleSize.TinyBold -> styles.tinyBold
        }
    }

    @JvmStatic
    public fun applyItem(textView: TextView, item: StyleItem?) {
        if (item != null) {
            // A named font overrides the weight entirely: a Bold item with a font set gets only
            // that font, never the bold system face.
            if (item.font.isNotBlank()) {
                FontUtils.applyFont(item.font, textView)
            } else {
                when (item.styleType) {
                    FontWeight.Normal -> textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL), Typeface.NORMAL)
                    FontWeight.Medium -> textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL), Typeface.NORMAL)
                    FontWeight.Bold -> textView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD), Typeface.BOLD)
                }
            }
        }
    }

    @JvmStatic
    public fun applyStyle(textView: TextView, style: StyleSize?) {
        if (style != null) {
            applyItem(textView, forStyle(style))
        }
    }

    @JvmStatic
    public fun applyItemSize(textView: TextView, item: StyleItem?) {
        if (item != null) {
            // getDimension converts the resource to pixels, so the size is set in pixel units and
            // not scaled a second time as sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(item.textSize))
            applyItem(textView, item)
        }
    }

    @JvmStatic
    public fun applyStyleSize(textView: TextView, style: StyleSize?) {
        if (style != null) {
            applyItemSize(textView, forStyle(style))
        }
    }

    public fun loadStyleSet(context: Context) {
        // The implementing class is named in a string resource; any failure leaves the style set unset.
        try {
            val styleSet = Class.forName(context.getString(DialogStringIds.styleClassName)).newInstance()
            this.styleSet = styleSet as StyleSet
        } catch (ignored: Exception) {
        }
    }
}
