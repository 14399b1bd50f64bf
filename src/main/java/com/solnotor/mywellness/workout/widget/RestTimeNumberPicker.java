/*
 * NumberPicker whose text field gets the RestTimeLabel appearance: each addView overload calls the
 * superclass first and then styles the child if it is an EditText.
 */
package com.solnotor.mywellness.workout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class RestTimeNumberPicker extends NumberPicker {
    public RestTimeNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestTimeNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Children that are not EditText instances pass through unchanged.
     */
    private void applyLabelStyle(View child) {
        if (child instanceof EditText) {
            FormatUtils.UiUtils.setTextAppearanceCompat(((EditText) child), R.style.RestTimeLabel);
        }
    }

    @Override
    public void addView(View child) {
        // The superclass attaches the child before its text appearance is set.
        super.addView(child);
        applyLabelStyle(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        applyLabelStyle(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        applyLabelStyle(child);
    }
}
