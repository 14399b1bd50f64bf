/*
 * Edit text styled from the TextStyles presets, either at inflation through the style or styleFont
 * attribute or later through setMyWellnessStyle. Setting both attributes together throws, and
 * setting neither leaves the view unchanged.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.solnotor.mywellness.resources.ids.StyleableIds;
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet.StyleSize;
import com.solnotor.mywellness.sdk.android.core.utils.style.TextStyles;

/**
 * Allows to change the style of a EditText dynamically with
 * {@link TextStyles}
 *
 */
public class MyWellnessEditText extends AppCompatEditText {

    public MyWellnessEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyleAttributes(context, attrs, 0);
    }

    public MyWellnessEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyleAttributes(context, attrs, defStyle);
    }

    private void applyStyleAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.MyWellnessEditText, defStyle, 0);

        // -1 marks an absent attribute; other values index StyleSize.values().
        final int style = a.getInt(StyleableIds.MyWellnessEditText_style, -1);
        final int styleFont = a.getInt(StyleableIds.MyWellnessEditText_styleFont, -1);
        // check if mywellness style and mywellness_style font is set both at the same time
        if (style != -1 && styleFont != -1) {
            // Raised during construction, which fails the inflation of the whole layout.
            throw new IllegalArgumentException("You use mywellness_style and mywellness_style_font as Attributes of "
                    + this.getClass().getName() + ", use one of that. Use mywellness_style if you want to set the font with text size otherwise use " +
                    "mywellness_style_font to set font");
        }

        if (style != -1) {
            // An index outside StyleSize.values() throws ArrayIndexOutOfBoundsException, and the
            // mapping follows StyleSize's declaration order.
            StyleSize textStyle = StyleSize.values()[style];
            TextStyles.applyStyleSize(this, textStyle);
        } else if (styleFont != -1) {
            StyleSize textStyle = StyleSize.values()[styleFont];
            // Per the error message above, this variant sets the font without the text size.
            TextStyles.applyStyle(this, textStyle);
        }
        a.recycle();
    }

    /**
     * Runtime counterpart of the style attribute, going through the same applyStyleSize call.
     */
    public void setMyWellnessStyle(StyleSize textStyle) {
        TextStyles.applyStyleSize(this, textStyle);
    }
}
