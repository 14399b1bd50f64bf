/*
 * Draws one odometer digit that can slide vertically between its neighbours. Each cell keeps the
 * current digit plus the next and previous ones, wrapping within 0 to maxDigit, and draws all
 * three stacked, with next one view height above and previous one view height below. setOffset
 * shifts the stack by a fraction of the height, so animating it from 0 to -1 lifts the previous
 * digit into view. showPreviousDigit then makes that digit current and resets the offset.
 */
package com.solnotor.mywellness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.solnotor.mywellness.AttributeIds;

public class CountDownCellWidget extends View {
    /**
     * Static, so setCurrentDigit calls on all cells in the process are serialized against each
     * other.
     */
    private static Object lock = new Object();
    private float centerX;
    private int currentDigit;
    private String currentText;
    private float digitY;
    private int maxDigit = 7;
    private int nextDigit;
    private float nextY;
    private String nextText;
    private float offset = 0.0f;
    private Paint paint;
    private int previousDigit;
    private float previousY;
    private String previousText;
    private float viewHeight;
    private float viewWidth;

    public CountDownCellWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(attrs);
    }

    public CountDownCellWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(attrs);
    }

    // Baseline that vertically centers the digit in the cell
    private float computeDigitY(int digitToComputed) {
        String currentDigitText = String.valueOf(digitToComputed);
        Rect r = new Rect();
        this.paint.getTextBounds(currentDigitText, 0, currentDigitText.length(), r);
        // Example: a 100 px cell whose digit bounds are 70 px tall gives 100 - (100 - 70) / 2 =
        // 85, leaving 15 px above and below.
        return this.viewHeight - ((this.viewHeight - ((float) Math.abs(r.height()))) / 2.0f);
    }

    private void initPaint(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttributeIds.countDownCellWidget);
        int accentColor_attr = typedArray.getColor(0, Color.WHITE);
        typedArray.recycle();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(accentColor_attr);
        this.paint.setTextAlign(Paint.Align.CENTER);
        setCurrentDigit(0);
    }

    /**
     * Needs viewHeight, which stays 0 until the first onSizeChanged, so positions computed earlier
     * are redone there.
     */
    private void updatePositions() {
        this.digitY = computeDigitY(this.currentDigit);
        // Next sits one cell above the current digit and previous one cell below, so a negative
        // offset brings the previous digit into place.
        this.nextY = computeDigitY(this.nextDigit) - this.viewHeight;
        this.previousY = computeDigitY(this.previousDigit) + this.viewHeight;
    }

    public void showPreviousDigit() {
        setCurrentDigit(this.previousDigit);
    }

    public int getCurrentDigit() {
        return this.currentDigit;
    }

    public float getOffset() {
        return this.offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(this.currentText, this.centerX, this.digitY + (this.viewHeight * this.offset), this.paint);
        canvas.drawText(this.nextText, this.centerX, this.nextY + (this.viewHeight * this.offset), this.paint);
        canvas.drawText(this.previousText, this.centerX, this.previousY + (this.viewHeight * this.offset), this.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int actualWidth = MeasureSpec.getSize(widthMeasureSpec);
        int actualHeight = MeasureSpec.getSize(heightMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
        // Height is capped at 1.66 times the width. A 60 px wide cell offered 200 px ends up 99 px
        // tall, while a smaller offered height is kept.
        int heightRequired = (int) (((float) actualWidth) * 1.66f);
        if (heightRequired < actualHeight) {
            actualHeight = heightRequired;
        }
        setMeasuredDimension(actualWidth, actualHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = (float) w;
        // Text size equals the cell height, and the height is stored for the position and offset
        // maths.
        paint.setTextSize((this.viewHeight = (float) h));
        this.centerX = this.viewWidth / 2.0f;
        updatePositions();
    }

    /**
     * Input is clamped to 0..maxDigit. Next wraps past maxDigit to 0 and previous wraps below 0 to
     * maxDigit, so with maxDigit 5 and digit 0 the neighbours are 1 and 5. The offset is reset so
     * the new digit is drawn centred.
     */
    public void setCurrentDigit(int digit) {
        synchronized (lock) {
            if (digit < 0) {
                digit = 0;
            }
            if (digit > this.maxDigit) {
                digit = this.maxDigit;
            }
            this.currentDigit = digit;
            this.nextDigit = this.currentDigit + 1;
            if (this.nextDigit > this.maxDigit) {
                this.nextDigit = 0;
            }
            this.previousDigit = this.currentDigit - 1;
            if (this.previousDigit < 0) {
                this.previousDigit = this.maxDigit;
            }
            this.currentText = String.valueOf(this.currentDigit);
            this.nextText = String.valueOf(this.nextDigit);
            this.previousText = String.valueOf(this.previousDigit);
            this.offset = 0.0f;
            updatePositions();
            invalidate();
        }
    }

    public void setIndex(int index) {
    }

    /**
     * Affects only later setCurrentDigit calls, so the neighbours already computed keep the old
     * bound.
     */
    public void setMaxDigit(int maxDigit) {
        this.maxDigit = maxDigit;
    }

    /**
     * Offset is a fraction of the view height, so -1 moves every digit up by one cell.
     */
    public void setOffset(float offset) {
        this.offset = offset;
        invalidate();
    }
}
