package com.solnotor.mywellness.hr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.workout.model2.HeartRateZone;
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart that paints heart rate zone bands behind the plot, scaled from restingOffset(maxHr)
 * at the bottom to scaleUpperBound(maxHr) at the top, plus a dashed line at the current heart
 * rate.
 */
public class LineChartHrBackground extends LineChart implements LineDataProvider {

    float scale;
    float bottomOffset;

    private float chartMinHeight;


    private int textColor;

    float strokeWidth;

    float rightPadding;
    float labelGap;

    float bandGap;

    private float textSize;

    private String unitLabel;

    private int maxHr = -1;

    private int currentHr = -1;

    private List<HeartRateZone> zones = new ArrayList<>();

    private Paint bandPaint;
    private Paint labelPaint;
    private Paint gridPaint;

    private RectF contentRect;

    private boolean leanMode = false;


    public LineChartHrBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LineChartHrBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: zones must be stored before setMaxHr, which overwrites the last zone's upper
     * bound with scaleUpperBound(maxHr), also when maxHr is unchanged.
     */
    public void setData(List<HeartRateZone> zones, int maxHr, int currentHr){
        setCurrentHr(currentHr);
        setZones(zones);
        setMaxHr(maxHr);
        if (isLeanMode()) {
            adjustHeight(zones, maxHr, currentHr);
        }
        invalidate();

    }

    /**
     * Adjusts the layout height from the height of the second zone and the max heart rate
     *
     * @param zones     the zones
     * @param maxHr     the max heart rate
     * @param currentHr the current heart rate
     */
    private void adjustHeight(List<HeartRateZone> zones, int maxHr, int currentHr) {
        // Requires at least two zones, because zone 1 sets the pixels per beat. With a 30 dp
        // minimum and zone 1 spanning 133 to 152 (19 beats), that is about 1.58 dp per beat.
        restrainViewPort();
        LayoutParams layoutParams = getLayoutParams();
        float interval = zones.get(1).getUpperBound().floatValue() - zones.get(1).getLowerBound().floatValue();
        float heightPerLimit = chartMinHeight / interval;
        double currentZoneUpper = zones.get(zones.size() - 1).getUpperBound();
        // For maxHr 190 the offset is 60 - 19 - 1 = 40, so the height covers 150 beats, about 237
        // dp at the rate above. currentZoneUpper is not used here.
        layoutParams.height = Math.round(heightPerLimit * (maxHr - HeartRateUtils.restingOffset(maxHr)));
        setLayoutParams(layoutParams);
    }

    /**
     * Restrains the view port, adding the right padding in lean mode
     */
    private void restrainViewPort() {
        // In lean mode the right offset is set to rightPadding; updateContentRect calls this only
        // while the offset is not yet equal to rightPadding.
        mViewPortHandler.restrainViewPort(
                mViewPortHandler.offsetLeft(),
                mViewPortHandler.offsetTop(),
                isLeanMode() ? rightPadding : mViewPortHandler.offsetRight(),
                mViewPortHandler.offsetBottom());
        invalidate();
    }

    @Override
    protected void drawGridBackground(Canvas c) {
        // Nothing is drawn until a positive maxHr and at least one zone are set; maxHr starts at
        // -1.
        if (maxHr > 0 && zones.size() > 0) {
            updateContentRect();
            float lowerBound = HeartRateUtils.restingOffset(maxHr);
            float upperBound = HeartRateUtils.scaleUpperBound(maxHr);
            // Pixels per beat across the scale. For maxHr 190 the range is 209 - 40 = 169 beats.
            scale = contentRect.height() / (upperBound - lowerBound);
            // The current heart rate is measured from the scale bottom. A currentHr of -1 (unset)
            // puts the line below the content area.
            bottomOffset = (currentHr - lowerBound) * scale;
            drawZoneBands(c, scale, labelGap, bandGap);
            drawLine(c, contentRect.left, contentRect.right - rightPadding, contentRect.bottom - bottomOffset, strokeWidth);
        }
    }

    /**
     * Draws the zone bands
     *
     * @param c         the canvas
     * @param scale     current scale factor
     * @param labelGap  the gap between labels
     * @param bandGap   the gap between each band
     */
    private void drawZoneBands(Canvas c, float scale, float labelGap, float bandGap) {
        float top = contentRect.top;
        // Bands are drawn from the highest zone down, each starting where the previous one ended,
        // so the zone list must be ordered by ascending bounds.
        for (int i = zones.size() - 1; i >= 0; i--) {
            HeartRateZone zone = zones.get(i);
            // A zero lower bound marks the bottom zone; it is drawn from the resting offset, not
            // from 0, so its band stays within the scale.
            float lowerBound = (zone.getLowerBound().intValue() == 0) ? HeartRateUtils.restingOffset(maxHr) : zone.getLowerBound().floatValue();
            float upperBound = zone.getUpperBound().floatValue();
            setZoneColor(bandPaint, zone.getColor());
            float bottom = (upperBound - lowerBound) * scale + top;
            // The lowest zone always fills down to the content bottom, hiding any rounding gap in
            // the stacked heights.
            if (i == 0) {
                c.drawRect(contentRect.left, top, contentRect.right, contentRect.bottom, bandPaint);
            } else {
                c.drawRect(contentRect.left, top, contentRect.right, bottom, bandPaint);
            }
            // The bottom zone's label goes at the band top, not centred, and adds a label with the
            // current heart rate on its line.
            if (zone.getLowerBound().intValue() == 0) {
                c.drawText(formatRange(zone), contentRect.right - labelGap, textSize + top + bandGap, labelPaint);
                c.drawText(unitLabel, contentRect.right - labelGap, top + textSize * 2 + bandGap * 2, labelPaint);
                String label = currentHr + " " + unitLabel;
                // textSize / 4 roughly centres the text vertically on the dashed line.
                c.drawText(label, contentRect.right - labelGap, contentRect.bottom - (currentHr - HeartRateUtils.restingOffset(maxHr)) * scale + textSize / 4, labelPaint);
            } else {
                drawLabel(c, formatRange(zone), contentRect.right - labelGap, bottom, (upperBound - lowerBound) * scale, bandGap, labelPaint);
            }
            top = bottom;
        }
    }

    /**
     * @param zone the zone
     * @return the formatted range
     */
    private String formatRange(HeartRateZone zone) {
        return zone.getLowerBound().intValue() + " - " + zone.getUpperBound().intValue();
    }

    /**
     * Draw the label
     *
     * @param c      canvas
     * @param text   text
     * @param x      x position
     * @param y      y position
     * @param height height
     * @param margin zone margin
     * @param paint  paint
     */
    private void drawLabel(Canvas c, String text, float x, float y, float height, float margin, Paint paint) {
        // Centres the range text above the band midpoint and the unit text below it, separated by
        // margin.
        y -= height / 2;
        c.drawText(text, x, y - margin, paint);
        c.drawText(unitLabel, x, y + textSize / 2 + margin, paint);
    }

    /**
     * Draws a dashed line at the specified position
     *
     * @param c           the canvas
     * @param xStart      starting x position
     * @param xEnd        ending x position
     * @param y           y position
     * @param strokeWidth stroke width
     */
    private void drawLine(Canvas c, float xStart, float xEnd, float y, float strokeWidth) {
        // Drawn as a Path, not drawLine, so that the dash effect on gridPaint is applied. The
        // strokeWidth argument is ignored; gridPaint already carries it.
        Path path = new Path();
        path.moveTo(xStart, y);
        path.lineTo(xEnd, y);
        c.drawPath(path, gridPaint);
    }

    /**
     * Loads colors
     */
    private void loadColors() {
        textColor = ContextCompat.getColor(getContext(), R.color.charcoal_grey);
    }

    /**
     * Loads dimensions
     */
    private void loadDimens() {
        chartMinHeight = GraphicUtils.DisplayUtils.dpToPx(getResources(), 30);
        strokeWidth = GraphicUtils.DisplayUtils.dpToPx(getResources(), 1);
        rightPadding = GraphicUtils.DisplayUtils.dpToPx(getResources(), 50);
        labelGap = GraphicUtils.DisplayUtils.dpToPx(getResources(), 10);
        bandGap = GraphicUtils.DisplayUtils.dpToPx(getResources(), 2);

    }


    /**
     * Loads textSizes
     */
    private void loadTextSizes() {
        textSize = GraphicUtils.DisplayUtils.spToPx(getResources(), 9);
        unitLabel = getResources().getString(R.string.logbook_item_chart_heart_rate_um);
    }


    private void initPaints() {
        bandPaint = new Paint();

        labelPaint = new Paint();
        labelPaint.setColor(textColor);
        // Alpha 177 of 255 is about 69 % opacity for labels; 38 is about 15 % for the grid line.
        labelPaint.setAlpha(177);
        labelPaint.setTextSize(textSize);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        gridPaint = new Paint();
        gridPaint.setColor(textColor);
        gridPaint.setAlpha(38);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(strokeWidth);
        // Dash pattern in pixels: a 10 px dash, then a 20 px gap.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
    }

    /**
     * Initializes view
     */
    private void initView() {
        // textColor and textSize must be loaded before initPaints reads them.
        loadColors();
        loadTextSizes();
        loadDimens();
        initPaints();
    }

    /**
     * Sets the zone color
     *
     * @param paint the paint
     * @param color the color string
     */
    private void setZoneColor(Paint paint, String color) {
        // Zone colors are hex strings, parsed on every draw.
        paint.setColor(FormatUtils.UiUtils.parseColor(color));
    }

    /**
     * @return whether the lean mode is on or off
     */
    public boolean isLeanMode() {
        return leanMode;
    }

    /**
     * Sets the current heart rate
     *
     * @param currentHr the current heart rate
     * @return true if the current heart rate is different from the previous one
     */
    public boolean setCurrentHr(int currentHr) {
        boolean updated = false;
        if (currentHr != this.currentHr) {
            updated = true;
            this.currentHr = currentHr;
        }
        return updated;
    }

    /**
     * Sets the current zones
     *
     * @param zones the current zones
     * @return false if the zones are null, true otherwise
     */
    public boolean setZones(List<HeartRateZone> zones) {
        boolean updated = false;
        // A null list leaves the current zones unchanged and returns false. Any other list
        // replaces them and returns true, even if the content is the same.
        if (zones == null) return updated;
        this.zones.clear();
        // Zones are copied into the internal list, but the HeartRateZone objects are shared, so
        // setMaxHr changes the caller's last zone.
        this.zones.addAll(zones);
        return updated = true;

    }

    /**
     * Updates the content rect
     */
    private void updateContentRect() {
        float right = mViewPortHandler.getContentRect().right;
        if (isLeanMode()) {
            // Widens the rect only once the viewport already carries the padding; otherwise it
            // adds the padding, and this frame uses the unpadded width.
            if (mViewPortHandler.offsetRight() == rightPadding) {
                right += rightPadding;
            } else {
                restrainViewPort();
            }
        }
        contentRect = new RectF(
                mViewPortHandler.getContentRect().left,
                mViewPortHandler.getContentRect().top,
                right,
                mViewPortHandler.getContentRect().bottom);
    }

    /**
     * Sets the max heart rate
     *
     * @param maxHr the max heart rate
     * @return true if the current max heart rate is != the previous one
     */
    public boolean setMaxHr(int maxHr) {
        boolean updated = false;
        if (maxHr != this.maxHr) {
            updated = true;
            this.maxHr = maxHr;
        }
        if (zones != null && zones.size() > 0) {
            zones.get(zones.size() - 1).setUpperBound((double) (HeartRateUtils.scaleUpperBound(maxHr)));
        }
        return updated;
    }


    /**
     * Sets the lean mode
     *
     * @param leanMode if true the lean mode is on
     */
    public void setLeanMode(boolean leanMode) {
        // Toggling lean mode only triggers a redraw. The layout height is adjusted on the next
        // setData.
        if (this.leanMode != leanMode) {
            this.leanMode = leanMode;
            invalidate();
        }
    }

}
