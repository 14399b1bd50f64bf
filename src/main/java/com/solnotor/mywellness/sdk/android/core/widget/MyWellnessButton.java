/*
 * Button that applies one of the TextStyles presets, chosen by XML attribute, during construction.
 * The style attribute applies a preset through applyStyleSize and the styleFont attribute through
 * applyStyle. Setting both throws, and setting neither leaves the button as inflated.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.solnotor.mywellness.resources.ids.StyleableIds;
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet.StyleSize;
import com.solnotor.mywellness.sdk.android.core.utils.style.TextStyles;

/**
 * Allows to change the style of a Button with
 * {@link TextStyles}
 *
 */
public class MyWellnessButton extends AppCompatButton {

    public MyWellnessButton(Context context) {
        super(context);
        applyStyleAttributes(context, null, 0);
    }

    public MyWellnessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyleAttributes(context, attrs, 0);
    }

    public MyWellnessButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyleAttributes(context, attrs, defStyle);
    }

    private void applyStyleAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.MyWellnessButton, defStyle, 0);

        // -1 marks an absent attribute; any other value is used as an index into
        // StyleSize.values().
        final int style = a.getInt(StyleableIds.MyWellnessButton_style, -1);
        final int styleFont = a.getInt(StyleableIds.MyWellnessButton_styleFont, -1);
        // check if mywellness style and mywellness_style font is set both at the same time
        if (style != -1 && styleFont != -1) {
            // Thrown from the constructor, so inflating a layout that sets both attributes fails.
            throw new IllegalArgumentException("You use mywellness_style and mywellness_style_font as Attributes of "
                    + this.getClass().getName() + ", use one of that. Use mywellness_style if you want to set the font with text size otherwise use " +
                    "mywellness_style_font to set font");
        }

        if (style != -1) {
            // The index must be within StyleSize.values(), otherwise an
            // ArrayIndexOutOfBoundsException is thrown. Which constant a value maps to depends on
            // the declaration order of StyleSize.
            StyleSize textStyle = StyleSize.values()[style];
            TextStyles.applyStyleSize(this, textStyle);
        } else if (styleFont != -1) {
            StyleSize textStyle = StyleSize.values()[styleFont];
            // Same index rule. Per the error message above, this path sets only the font and not
            // the text size.
            TextStyles.applyStyle(this, textStyle);
        }
        a.recycle();
    }
}
