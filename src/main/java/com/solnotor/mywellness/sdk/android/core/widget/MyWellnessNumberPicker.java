/*
 * Number picker that styles its text children with a TextStyles preset chosen by the style or
 * styleFont XML attribute. Every overridden addView overload styles the child it attaches.
 * Children added by NumberPicker's own constructor arrive before the attributes are read and are
 * skipped then. readStyleAttributes styles all current children once the indices are known, and
 * setting both attributes throws when a child is styled.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solnotor.mywellness.resources.ids.StyleableIds;
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet.StyleSize;
import com.solnotor.mywellness.sdk.android.core.utils.style.TextStyles;

/**
 * Applies the style of {@link TextStyles} to the text views
 * added to this NumberPicker
 *
 */
public class MyWellnessNumberPicker extends NumberPicker {

    /**
     * Index into StyleSize.values(), or -1 when the attribute is absent.
     */
    private int styleIndex = -1;
    private int styleFontIndex = -1;
    // Children that NumberPicker adds inside its own constructor arrive before the field values
    // above are set and the attributes are read, so they are styled once the attributes are read.
    private boolean attributesRead;

    public MyWellnessNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs, 0, 0);
    }

    public MyWellnessNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs, defStyle, 0);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {


        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.MyWellnessNumberPicker, defStyle, 0);

        styleIndex = a.getInt(StyleableIds.MyWellnessNumberPicker_style, -1);
        styleFontIndex = a.getInt(StyleableIds.MyWellnessNumberPicker_styleFont, -1);

        a.recycle();
        // Set before the loop, so applyStyle does not return early for the existing children.
        attributesRead = true;
        // Styles the children that were attached before the attributes were known.
        for (int i = 0; i < getChildCount(); i++) {
            applyStyle(getChildAt(i));
        }
    }

    private void applyStyle(View child) {
        if (!attributesRead) {
            return;
        }
        // check if mywellness style and mywellness_style font is set both at the same time
        if (styleIndex != -1 && styleFontIndex != -1) {
            throw new IllegalArgumentException("You use mywellness_style and mywellness_style_font as Attributes of "
                    + this.getClass().getName() + ", use one of that. Use mywellness_style if you want to set the font with text size otherwise use " +
                    "mywellness_style_font to set font");
        }

        if (styleIndex != -1) {
            // EditText is tested before TextView because an EditText is also a TextView, and each
            // branch casts so the matching TextStyles overload is chosen. Children that are not
            // text views are left untouched.
            if (child instanceof EditText) {
                TextStyles.applyStyleSize((EditText) child, StyleSize
                        .values()[styleIndex]);
            } else if (child instanceof TextView) {
                TextStyles.applyStyleSize((TextView) child, StyleSize
                        .values()[styleIndex]);
            }
        } else if (styleFontIndex != -1) {
            // Same dispatch as above, using the preset that per the error message only sets the
            // font.
            if (child instanceof EditText) {
                TextStyles.applyStyle((EditText) child, StyleSize
                        .values()[styleFontIndex]);
            } else if (child instanceof TextView) {
                TextStyles.applyStyle((TextView) child, StyleSize
                        .values()[styleFontIndex]);
            }

        }
    }

    @Override
    public void addView(View child) {
        // The child is styled right after being attached; before the attributes are read,
        // applyStyle does nothing.
        super.addView(child);
        applyStyle(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        applyStyle(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        applyStyle(child);
    }

}
