// Stand-in for MPAndroidChart (v3.0 API, not served): a chart with x and y axes; draws grid, limit lines, bars, lines, labels; drags and flings along x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

public abstract class BarLineChartBase<T extends ChartData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;

    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected final Paint mGridBackgroundPaint = new Paint();
    protected final Paint mBorderPaint = new Paint();
    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Every drawn value uses this fixed one-decimal pattern, while MPAndroidChart formats values
     * with each data set's value formatter.
     */
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    protected boolean mDragEnabled = true;
    /**
     * The scale, pinch-zoom and double-tap flags below are only stored, so this chart never zooms,
     * while MPAndroidChart zooms by pinch and double tap when they are on.
     */
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    /**
     * Only stored, so dragging never highlights a value here, which MPAndroidChart can do when
     * this is on.
     */
    protected boolean mHighlightPerDragEnabled = true;

    private boolean mCustomViewPortEnabled = false;
    private float mCustomLeft, mCustomTop, mCustomRight, mCustomBottom;

    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mVisibleXRangeMinimum = 0f;
    /** the lowest x value shown at the content's left edge */
    private float mViewXStart = Float.NaN;

    // touch
    private VelocityTracker mVelocityTracker;
    private float mTouchStartX, mTouchStartY, mLastTouchX, mLastTouchY;
    private ChartTouchListener.ChartGesture mLastGesture = ChartTouchListener.ChartGesture.NONE;
    private float mDecelerationVelocity = 0f;
    private long mDecelerationLastTime = 0L;
    private MotionEvent mDecelerationEvent;

    public BarLineChartBase(Context context) {
        super(context);
        initAxes();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAxes();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAxes();
    }

    private void initAxes() {
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    // region ranges and offsets

    /** Space added left and right of the data's x range (bars need half a slot each side). */
    protected float getXSpace() {
        return 0f;
    }

    protected void calcMinMax() {
        float space = getXSpace();
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
        }
        mXAxis.calculate(xMin - space, xMax + space);
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        calcMinMax();
        calculateOffsets();
        clampViewStart();
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomViewPortEnabled) {
            mViewPortHandler.restrainViewPort(mCustomLeft, mCustomTop, mCustomRight, mCustomBottom);
            return;
        }
        float left = 0f, right = 0f, top = 0f, bottom = 0f;
        Paint label = new Paint();
        if (needsOutsideSpace(mAxisLeft)) {
            label.setTextSize(Utils.convertDpToPixel(mAxisLeft.getTextSize()));
            left += Utils.calcTextWidth(label, mAxisLeft.getLongestLabel()) + Utils.convertDpToPixel(mAxisLeft.getXOffset()) * 2f;
        }
        if (needsOutsideSpace(mAxisRight)) {
            label.setTextSize(Utils.convertDpToPixel(mAxisRight.getTextSize()));
            right += Utils.calcTextWidth(label, mAxisRight.getLongestLabel()) + Utils.convertDpToPixel(mAxisRight.getXOffset()) * 2f;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            label.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
            float height = Utils.calcTextHeight(label, "Q") + Utils.convertDpToPixel(mXAxis.getYOffset()) * 2f;
            switch (mXAxis.getPosition()) {
                case BOTTOM:
                    bottom += height;
                    break;
                case TOP:
                    top += height;
                    break;
                case BOTH_SIDED:
                    bottom += height;
                    top += height;
                    break;
                default:
                    break;
            }
        }
        if (hasLegendEntries()) {
            bottom += Utils.convertDpToPixel(mLegend.getTextSize() + mLegend.getYOffset() * 2f);
        }
        float min = Utils.convertDpToPixel(10f);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right), Math.max(min, bottom));
    }

    private boolean needsOutsideSpace(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled() && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private boolean hasLegendEntries() {
        if (!mLegend.isEnabled() || mData == null) return false;
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) return true;
        }
        return false;
    }

    /** The x range shown at once: the whole axis, or less when a maximum visible range is set. */
    private float getVisibleXRange() {
        float full = mXAxis.mAxisRange;
        float range = Math.min(full, mVisibleXRangeMaximum);
        if (range < mVisibleXRangeMinimum) range = Math.min(full, mVisibleXRangeMinimum);
        return range <= 0f ? 1f : range;
    }

    private void clampViewStart() {
        float range = getVisibleXRange();
        float min = mXAxis.mAxisMinimum;
        float max = mXAxis.mAxisMaximum - range;
        if (Float.isNaN(mViewXStart)) mViewXStart = min;
        if (mViewXStart > max) mViewXStart = max;
        if (mViewXStart < min) mViewXStart = min;
    }

    private void prepareTransformers() {
        clampViewStart();
        float xRange = getVisibleXRange();
        mLeftAxisTransformer.prepareMatrixValuePx(mViewXStart, xRange, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
        mRightAxisTransformer.prepareMatrixValuePx(mViewXStart, xRange, mAxisRight.mAxisMinimum, mAxisRight.mAxisRange);
        mLeftAxisTransformer.setPhaseY(mPhaseY);
        mRightAxisTransformer.setPhaseY(mPhaseY);
    }

    // endregion

    // region drawing

    @Override
    protected void drawChart(Canvas canvas) {
        if (!mViewPortHandler.hasChartDimens()) return;
        calcMinMax();
        prepareTransformers();
        mXAxisRenderer.computeAxis(getLowestVisibleX(), getHighestVisibleX());

        drawGridBackground(canvas);

        mXAxisRenderer.renderGridLines(canvas);
        drawYGridLines(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYGridLines(canvas, mAxisRight, mRightAxisTransformer);

        drawLimitLines(canvas, true);

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        canvas.restoreToCount(save);

        drawLimitLines(canvas, false);
        drawZeroLine(canvas, mAxisLeft, mLeftAxisTransformer);
        drawZeroLine(canvas, mAxisRight, mRightAxisTransformer);

        mXAxisRenderer.renderAxisLine(canvas);
        drawYAxisLine(canvas, mAxisLeft);
        drawYAxisLine(canvas, mAxisRight);

        mXAxisRenderer.renderAxisLabels(canvas);
        drawYLabels(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYLabels(canvas, mAxisRight, mRightAxisTransformer);

        drawLegend(canvas);
    }

    /** Fills the content area when asked to, and draws the border around it. */
    protected void drawGridBackground(Canvas c) {
        if (mDrawGridBackground) {
            c.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            c.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
    }

    /** Draws the data sets; each chart type draws its own kinds. */
    protected abstract void drawData(Canvas c);

    protected Transformer transformerFor(IDataSet<?> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    protected void drawBarDataSet(Canvas c, IBarDataSet set, float barWidth) {
        if (!set.isVisible()) return;
        Transformer trans = transformerFor(set);
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (e == null) continue;
            float left = trans.getPixelX(e.getX() - barWidth / 2f);
            float right = trans.getPixelX(e.getX() + barWidth / 2f);
            if (right < mViewPortHandler.contentLeft() || left > mViewPortHandler.contentRight()) continue;
            float top = trans.getPixelY(Math.max(e.getY(), 0f));
            float bottom = trans.getPixelY(Math.min(e.getY(), 0f));
            mRenderPaint.setColor(set.getColor(i));
            c.drawRect(left, top, right, bottom, mRenderPaint);
            if (set.isDrawValuesEnabled()) {
                mValuePaint.setColor(set.getColor(i));
                c.drawText(mValueFormat.format(e.getY()), (left + right) / 2f, top - Utils.convertDpToPixel(4f), mValuePaint);
            }
        }
    }

    protected void drawLineDataSet(Canvas c, ILineDataSet set) {
        int count = set.getEntryCount();
        if (!set.isVisible() || count < 1) return;
        Transformer trans = transformerFor(set);
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY();
        }
        trans.pointValuesToPixel(pts);

        if (count > 1) {
            Path line = buildLinePath(pts, set.getMode(), set.getCubicIntensity());
            if (set.isDrawFilledEnabled()) {
                drawFill(c, set, line, pts, trans);
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mLinePaint.setAntiAlias(true);
            c.drawPath(line, mLinePaint);
        }

        if (set.isDrawCirclesEnabled()) {
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            float hole = Utils.convertDpToPixel(set.getCircleHoleRadius());
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                mRenderPaint.setColor(set.getCircleColor(i));
                c.drawCircle(pts[i * 2], pts[i * 2 + 1], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && hole < radius && hole > 0f) {
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(pts[i * 2], pts[i * 2 + 1], hole, mRenderPaint);
                }
            }
        }

        if (set.isDrawValuesEnabled()) {
            mValuePaint.setColor(set.getColor());
            for (int i = 0; i < count; i++) {
                c.drawText(mValueFormat.format(set.getEntryForIndex(i).getY()), pts[i * 2], pts[i * 2 + 1] - Utils.convertDpToPixel(6f), mValuePaint);
            }
        }
    }

    /** The line through the pixel points: straight, stepped, or smoothed by the given intensity. */
    private Path buildLinePath(float[] pts, LineDataSet.Mode mode, float intensity) {
        Path path = new Path();
        int n = pts.length / 2;
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < n; i++) {
            float x = pts[i * 2], y = pts[i * 2 + 1];
            float px = pts[(i - 1) * 2], py = pts[(i - 1) * 2 + 1];
            if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, py);
                path.lineTo(x, y);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mx = px + (x - px) / 2f;
                path.cubicTo(mx, py, mx, y, x, y);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                int before = Math.max(i - 2, 0);
                int after = Math.min(i + 1, n - 1);
                float c1x = px + (x - pts[before * 2]) * intensity;
                float c1y = py + (y - pts[before * 2 + 1]) * intensity;
                float c2x = x - (pts[after * 2] - px) * intensity;
                float c2y = y - (pts[after * 2 + 1] - py) * intensity;
                path.cubicTo(c1x, c1y, c2x, c2y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }

    /** Fills between the line and the axis' zero (or its nearest bound), with the drawable or the fill colour. */
    private void drawFill(Canvas c, ILineDataSet set, Path line, float[] pts, Transformer trans) {
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        float base = axis.mAxisMinimum > 0f ? axis.mAxisMinimum : (axis.mAxisMaximum < 0f ? axis.mAxisMaximum : 0f);
        float baseY = trans.getPixelY(base);
        Path fill = new Path(line);
        fill.lineTo(pts[pts.length - 2], baseY);
        fill.lineTo(pts[0], baseY);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = c.save();
            c.clipPath(fill);
            Rect bounds = new Rect();
            mViewPortHandler.getContentRect().roundOut(bounds);
            drawable.setBounds(bounds);
            drawable.draw(c);
            c.restoreToCount(save);
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getFillColor());
            mRenderPaint.setAlpha(set.getFillAlpha());
            c.drawPath(fill, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
    }

    private void drawYGridLines(Canvas c, YAxis axis, Transformer trans) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) return;
        mLinePaint.setColor(axis.getGridColor());
        mLinePaint.setStrokeWidth(axis.getGridLineWidth());
        mLinePaint.setAntiAlias(false);
        for (int i = 0; i < axis.mEntryCount; i++) {
            float y = trans.getPixelY(axis.mEntries[i]);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
        }
    }

    private void drawZeroLine(Canvas c, YAxis axis, Transformer trans) {
        if (!axis.isEnabled() || !axis.isDrawZeroLineEnabled()) return;
        if (axis.mAxisMinimum > 0f || axis.mAxisMaximum < 0f) return;
        mLinePaint.setColor(axis.getZeroLineColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(axis.getZeroLineWidth()));
        float y = trans.getPixelY(0f);
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
    }

    private void drawLimitLines(Canvas c, boolean behindData) {
        drawLimitLines(c, mAxisLeft, mLeftAxisTransformer, behindData);
        drawLimitLines(c, mAxisRight, mRightAxisTransformer, behindData);
    }

    private void drawLimitLines(Canvas c, YAxis axis, Transformer trans, boolean behindData) {
        if (axis.isDrawLimitLinesBehindDataEnabled() != behindData) return;
        for (LimitLine l : axis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            mLinePaint.setColor(l.getLineColor());
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(l.getLineWidth()));
            mLinePaint.setAntiAlias(true);
            float y = trans.getPixelY(l.getLimit());
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
        }
    }

    private void drawYAxisLine(Canvas c, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled() || axis.getAxisLineWidth() <= 0f) return;
        mLinePaint.setColor(axis.getAxisLineColor());
        mLinePaint.setStrokeWidth(axis.getAxisLineWidth());
        float x = axis.getAxisDependency() == YAxis.AxisDependency.LEFT ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
    }

    private void drawYLabels(Canvas c, YAxis axis, Transformer trans) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        Paint paint = mValuePaint;
        paint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        paint.setColor(axis.getTextColor());
        float xOffset = Utils.convertDpToPixel(axis.getXOffset());
        float half = Utils.calcTextHeight(paint, "A") / 2f;
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float x;
        if (left) {
            x = inside ? mViewPortHandler.contentLeft() + xOffset : mViewPortHandler.contentLeft() - xOffset;
            paint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        } else {
            x = inside ? mViewPortHandler.contentRight() - xOffset : mViewPortHandler.contentRight() + xOffset;
            paint.setTextAlign(inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        }
        int last = axis.isDrawTopYLabelEntryEnabled() ? axis.mEntryCount : axis.mEntryCount - 1;
        for (int i = 0; i < last; i++) {
            float y = trans.getPixelY(axis.mEntries[i]) + half + Utils.convertDpToPixel(axis.getYOffset());
            c.drawText(axis.getFormattedLabel(i), x, y, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(9f));
    }

    /**
     * The legend is one unwrapped row of square forms at the bottom-left, while MPAndroidChart can
     * place, shape and wrap its legend by its settings.
     */
    private void drawLegend(Canvas c) {
        if (!hasLegendEntries()) return;
        float size = Utils.convertDpToPixel(mLegend.getFormSize());
        float textSize = Utils.convertDpToPixel(mLegend.getTextSize());
        float x = mViewPortHandler.contentLeft();
        float y = getHeight() - Utils.convertDpToPixel(mLegend.getYOffset());
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(textSize);
        text.setColor(mLegend.getTextColor());
        for (IDataSet<?> set : mData.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) continue;
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor());
            c.drawRect(x, y - size, x + size, y, mRenderPaint);
            x += size + Utils.convertDpToPixel(3f);
            c.drawText(label, x, y, text);
            x += text.measureText(label) + Utils.convertDpToPixel(10f);
        }
    }

    // endregion

    // region touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopDeceleration();
                mTouchStartX = mLastTouchX = event.getX();
                mTouchStartY = mLastTouchY = event.getY();
                mLastGesture = ChartTouchListener.ChartGesture.NONE;
                if (mGestureListener != null) mGestureListener.onChartGestureStart(event, mLastGesture);
                break;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // A drag starts only once the finger passes the touch slop along x, so vertical
                // movement alone never starts one, while MPAndroidChart measures the distance in
                // both directions.
                if (mDragEnabled && (mLastGesture == ChartTouchListener.ChartGesture.DRAG
                        || Math.abs(event.getX() - mTouchStartX) > slop)) {
                    mLastGesture = ChartTouchListener.ChartGesture.DRAG;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    float dX = event.getX() - mLastTouchX;
                    float dY = event.getY() - mLastTouchY;
                    translateByPixels(dX);
                    if (mGestureListener != null) mGestureListener.onChartTranslate(event, dX, dY);
                }
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mLastGesture == ChartTouchListener.ChartGesture.DRAG) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()
                            && mDragDecelerationFrictionCoef > 0f) {
                        startDeceleration(event, velocity);
                    }
                } else {
                    // A tap only reaches the listener and performClick, while MPAndroidChart also
                    // highlights the tapped value, and a double tap here is just two single taps
                    // rather than a zoom.
                    if (mGestureListener != null) mGestureListener.onChartSingleTapped(event);
                    performClick();
                }
                if (mGestureListener != null) mGestureListener.onChartGestureEnd(event, mLastGesture);
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) mGestureListener.onChartGestureEnd(event, mLastGesture);
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the visible window by a drag of dX pixels (dragging right shows lower x values). */
    private boolean translateByPixels(float dX) {
        float width = mViewPortHandler.contentWidth();
        if (width <= 0f) return false;
        float before = mViewXStart;
        mViewXStart -= dX / width * getVisibleXRange();
        clampViewStart();
        invalidate();
        return before != mViewXStart;
    }

    private void startDeceleration(MotionEvent event, float velocity) {
        mDecelerationEvent = MotionEvent.obtain(event);
        mDecelerationVelocity = velocity;
        mDecelerationLastTime = android.os.SystemClock.uptimeMillis();
        postOnAnimation(mDecelerationStep);
    }

    private void stopDeceleration() {
        mDecelerationVelocity = 0f;
        removeCallbacks(mDecelerationStep);
    }

    private final Runnable mDecelerationStep = new Runnable() {
        @Override
        public void run() {
            if (mDecelerationVelocity == 0f) return;
            long now = android.os.SystemClock.uptimeMillis();
            mDecelerationVelocity *= mDragDecelerationFrictionCoef;
            float dX = mDecelerationVelocity * (now - mDecelerationLastTime) / 1000f;
            mDecelerationLastTime = now;
            boolean moved = translateByPixels(dX);
            if (mGestureListener != null && mDecelerationEvent != null) {
                mGestureListener.onChartTranslate(mDecelerationEvent, dX, 0f);
            }
            if (moved && Math.abs(mDecelerationVelocity) >= 0.01f) {
                postOnAnimation(this);
            } else {
                mDecelerationVelocity = 0f;
            }
        }
    };

    // endregion

    // region settings

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public boolean isDrawBordersEnabled() {
        return mDrawBorders;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleXEnabled || mScaleYEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    /** Fixed distances, in pixels, from the chart's edges to the content area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mCustomLeft = left;
        mCustomTop = top;
        mCustomRight = right;
        mCustomBottom = bottom;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    public void resetViewPortOffsets() {
        mCustomViewPortEnabled = false;
        calculateOffsets();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        clampViewStart();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        clampViewStart();
    }

    /** Shows x at the content's left edge, as far as the axis allows. */
    public void moveViewToX(float xValue) {
        mViewXStart = xValue;
        clampViewStart();
        invalidate();
    }

    /** Back to the whole x range from its start. */
    public void fitScreen() {
        mViewXStart = Float.NaN;
        if (mData != null) clampViewStart();
        invalidate();
    }

    public float getLowestVisibleX() {
        clampViewStart();
        return Math.max(mXAxis.mAxisMinimum, mViewXStart);
    }

    public float getHighestVisibleX() {
        clampViewStart();
        return Math.min(mXAxis.mAxisMaximum, mViewXStart + getVisibleXRange());
    }

    // endregion
}
