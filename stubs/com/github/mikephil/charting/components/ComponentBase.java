// Stand-in for MPAndroidChart (v3.0 API, not served): base of a chart's components (axes, legend, description).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    /** offsets and text size are in dp; the chart turns them into pixels when it draws */
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public float getTextSize() {
        return mTextSize;
    }

    /**
     * Kept as given; MPAndroidChart clamps the size to 6–24 dp and stores pixels, so its getter
     * returns pixels.
     */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
