// Stand-in for MPAndroidChart (v3.0 API, not served): a chart of bar and line data together (bars below, lines on top).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    private boolean mDrawBarShadow = false;
    private final Paint mShadowPaint = new Paint();

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getXSpace() {
        return mData != null && mData.getBarData() != null ? 0.5f : 0f;
    }

    @Override
    protected void drawData(Canvas c) {
        // Bars are always drawn first and lines over them here, and no other data kind is drawn;
        // the library's CombinedChart follows an order set with setDrawOrder, with bars below
        // lines by default.
        BarData bars = mData.getBarData();
        if (bars != null) {
            for (IBarDataSet set : bars.getDataSets()) {
                if (mDrawBarShadow) drawBarShadows(c, set, bars.getBarWidth());
                drawBarDataSet(c, set, bars.getBarWidth());
            }
        }
        LineData lines = mData.getLineData();
        if (lines != null) {
            for (ILineDataSet set : lines.getDataSets()) {
                drawLineDataSet(c, set);
            }
        }
    }

    private void drawBarShadows(Canvas c, IBarDataSet set, float barWidth) {
        Transformer trans = transformerFor(set);
        mShadowPaint.setColor(set.getBarShadowColor());
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            c.drawRect(trans.getPixelX(e.getX() - barWidth / 2f), mViewPortHandler.contentTop(),
                    trans.getPixelX(e.getX() + barWidth / 2f), mViewPortHandler.contentBottom(), mShadowPaint);
        }
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public CombinedData getCombinedData() {
        return mData;
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }
}
