/*
 * Text view styled from a TextStyles preset chosen by XML attribute, or later through
 * setMyWellnessStyle. The style attribute applies the preset's font and size and can enable
 * uniform auto-sizing down to minTextSize. styleFont applies the font preset alone, and setting
 * both attributes throws during construction.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.solnotor.mywellness.resources.ids.StyleableIds;
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet.StyleItem;
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet.StyleSize;
import com.solnotor.mywellness.sdk.android.core.utils.style.TextStyles;

/**
 * Allows to change the style of a TextView dynamically with
 * {@link TextStyles}
 *
 */
public class MyWellnessTextView extends AppCompatTextView {

    public MyWellnessTextView(Context context) {
        super(context);
        applyStyleAttributes(context, null, 0);
    }

    public MyWellnessTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyleAttributes(context, attrs, 0);
    }

    public MyWellnessTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyleAttributes(context, attrs, defStyle);
    }

    private void applyStyleAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.MyWellnessTextView, defStyle, 0);

        // -1 marks an absent attribute; other values index StyleSize.values().
        final int style = a.getInt(StyleableIds.MyWellnessTextView_style, -1);
        final int styleFont = a.getInt(StyleableIds.MyWellnessTextView_styleFont, -1);
        // check if mywellness style and mywellness_style font is set both at the same time
        if (style != -1 && styleFont != -1) {
            throw new IllegalArgumentException("You use mywellness_style and mywellness_style_font as Attributes of "
                    + this.getClass().getName() + ", use one of that. Use mywellness_style if you want to set the font with text size otherwise use " +
                    "mywellness_style_font to set font");
        }

        // if use mywellness_style attribute (changes also the font size) set textStyle and dynamic textSize
        if (style != -1) {
            StyleSize styleSize = StyleSize.values()[style];
            // The lookup can yield null, which is why the auto-size step below is guarded.
            StyleItem item = TextStyles.forStyle(styleSize);
            // apply style at runtime
            TextStyles.applyItemSize(this, item);
            // a minimum size below the style size enables auto-sizing between the two
            if (item != null) {
                // The preset's text size is a dimension resource id, resolved here to pixels.
                int dynamicTextSize = context.getResources().getDimensionPixelSize(item.getTextSize());
                // Defaults to the style size itself, so without minTextSize the comparison below
                // fails and auto-sizing stays off.
                int textSizeMin = a.getDimensionPixelSize(StyleableIds.MyWellnessTextView_minTextSize, dynamicTextSize);
                if (textSizeMin < dynamicTextSize) {
                    // Example: minTextSize 12px and a style size of 18px give auto-sizing from 12
                    // to 18 px in 1px steps. The final 0 is TypedValue.COMPLEX_UNIT_PX.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, textSizeMin, dynamicTextSize, 1, 0);
                }
            }
        } else if (styleFont != -1) {
            // Font-only preset: the text size is left as inflated and auto-sizing is not
            // configured.
            StyleSize textStyle = StyleSize.values()[styleFont];
            TextStyles.applyStyle(this, textStyle);
        }
        a.recycle();
    }

    public void setMyWellnessStyle(StyleSize styleSize) {
        // Goes through applyStyleSize directly; the minTextSize auto-size setup of the attribute
        // path is not repeated here.
        TextStyles.applyStyleSize(this, styleSize);
    }
}
