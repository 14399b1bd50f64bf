// Stand-in for MPAndroidChart (v3.0 API, not served): maps data values to pixels inside the content rectangle.
package com.github.mikephil.charting.utils;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private float xStart = 0f;
    private float xRange = 1f;
    private float yMin = 0f;
    private float yRange = 1f;
    private float phaseY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** x values from xStart over xRange fill the content width; y values from yMin over yRange its height. */
    public void prepareMatrixValuePx(float xStart, float xRange, float yMin, float yRange) {
        // The arguments here are xStart, xRange, yMin, yRange. MPAndroidChart's method takes x
        // minimum, x range, y range, y minimum, and it also applies the zoom and pan that this
        // stub ignores.
        this.xStart = xStart;
        this.xRange = xRange == 0f ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange == 0f ? 1f : yRange;
    }

    public void setPhaseY(float phaseY) {
        this.phaseY = phaseY;
    }

    public float getPixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - xStart) / xRange * mViewPortHandler.contentWidth();
    }

    public float getPixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - yMin) / yRange * mViewPortHandler.contentHeight() * phaseY;
    }

    /** Turns (x, y) value pairs into pixel pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = getPixelX(pts[i]);
            pts[i + 1] = getPixelY(pts[i + 1]);
        }
    }

    public float getValueX(float pixelX) {
        float width = mViewPortHandler.contentWidth();
        return width == 0f ? xStart : xStart + (pixelX - mViewPortHandler.contentLeft()) / width * xRange;
    }

    public float getValueY(float pixelY) {
        float height = mViewPortHandler.contentHeight() * phaseY;
        return height == 0f ? yMin : yMin + (mViewPortHandler.contentBottom() - pixelY) / height * yRange;
    }
}
