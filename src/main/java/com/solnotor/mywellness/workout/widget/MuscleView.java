/*
 * Frame layout whose single child is a vertical LinearLayout built in code during construction,
 * matching the parent's width and wrapping its content's height.
 */
package com.solnotor.mywellness.workout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solnotor.mywellness.AttributeIds;

import java.util.Hashtable;

@SuppressWarnings("unused")
public class MuscleView extends FrameLayout {

    private LinearLayout container;

    public MuscleView(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        new Hashtable<>();

        init(context, attrSet, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // The container comes from ViewUtils.createVerticalLayout and is attached with addView at
        // the end of init.
        container = ViewUtils.createVerticalLayout(context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, AttributeIds.themeAttrsQ, defStyle, 0);
        a.getColor(0, 0xFFFFFFFF);
        addView(container);
    }
}
