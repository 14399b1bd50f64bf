/*
 * Draws an inline image so that its vertical middle lines up with the middle of the surrounding
 * text rather than with the baseline. getSize widens the line metrics to fit the image around that
 * middle, and draw places it there.
 */
package com.solnotor.mywellness.v2.features.shared;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable d) {
        super(d);
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The text middle relative to the baseline is descent - (descent - ascent) / 2. For ascent
        // -40, descent 10 and a 20-pixel image, that is 10 - 25 = -15. Moving up half the image
        // gives a top of y - 25, so the image spans y - 25 to y - 5 and is centred on y - 15.
        canvas.translate(x, ((float) (((fontMetricsInt.descent - ((fontMetricsInt.descent - fontMetricsInt.ascent) / 2)) - ((drawable.getBounds().bottom - drawable.getBounds().top) / 2)) + y)));
        drawable.draw(canvas);
        canvas.restore();
    }

    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int centerY = fmPaint.ascent + (fontHeight / 2);
            // With ascent -40 and descent 10, centerY is -40 + 25 = -15. A 20-pixel image then
            // sets ascent and top to -25 and bottom and descent to -5, so the line is tall enough
            // for the centred image.
            fm.ascent = centerY - ((rect.bottom - rect.top) / 2);
            fm.top = fm.ascent;
            fm.bottom = centerY + ((rect.bottom - rect.top) / 2);
            fm.descent = fm.bottom;
        }
        // The right edge of the drawable bounds is used as the advance.
        return rect.right;
    }
}
