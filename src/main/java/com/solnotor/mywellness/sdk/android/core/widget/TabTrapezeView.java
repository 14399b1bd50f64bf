package com.solnotor.mywellness.sdk.android.core.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.solnotor.mywellness.resources.ids.StyleableIds;

public class TabTrapezeView extends View {
    private Paint paint;
    private Path path;
    private int viewHeight;
    private int viewWidth;
    private float strokeWidth = 2;
    private int fillColor = 0xFF888888;
    private float percentChange = 0;

    public TabTrapezeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public TabTrapezeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is passed as 0 here, so the default style attribute is not applied.
        readAttributes(context, attrs, 0);
    }

    /**
     * Funzione che genera il path da utilizzare per disegnare e che permette di modificare l'aspetto dell'oggetto disegnato a seconda della
     * percentuale impostata per il parametro percentChange.
     */

    private void updatePath() {
        // Builds a shape from the top edge down: the sides stay at half height while the bottom
        // centre point drops from half to full height as percentChange goes from 0 to 1.
        path = new Path();
        // start at top left
        path.moveTo(0, 0);
        // draw trapeze
        path.lineTo(0, (viewHeight * 0.5f) + (viewHeight * 0.0f * percentChange));
        path.lineTo(viewWidth * 0.5f, viewHeight * 0.5f + (viewHeight * 0.5f * percentChange));
        path.lineTo(viewWidth, (viewHeight * 0.5f) + (viewHeight * 0.0f * percentChange));
        path.lineTo(viewWidth, 0);
        path.lineTo(0, 0);
        path.close();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Defaults hold when attrs is null, e.g. 2 px stroke and grey fill.
        strokeWidth = 2;
        if (null != attrs) {
            // get and set parameters
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.TabTrapezeView, defStyleAttr, 0);
            fillColor = array.getColor(StyleableIds.TabTrapezeView_fillColor, 0xFF888888);
            strokeWidth = array.getDimension(StyleableIds.TabTrapezeView_strokeWidth, 2);
            array.recycle();
        }

        paint = new Paint();
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
    }

    /**
     * Metodo che permette di modificare l'aspetto del trapezio disegnato agendo sull'attributo percentChange.
     * Questo metodo utilizza delle animazioni per eseguire l'azione.
     */

    public void animateIn() {
        // Drives setPercentChange by reflection through the "percentChange" property name, from
        // the current value to 1 over 200 ms.
        ObjectAnimator animatePercentChangePropName =
                ObjectAnimator.ofFloat(this, "percentChange", percentChange, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(animatePercentChangePropName);
        set.start();
    }

    /**
     * Metodo che permette di modificare l'aspetto del trapezio disegnato agendo sull'attributo percentChange.
     * Questo metodo utilizza delle animazioni per eseguire l'azione.
     */

    public void animateOut() {
        // Animates back to 0, flattening the bottom centre point to half height.
        ObjectAnimator animatePercentChangePropName =
                ObjectAnimator.ofFloat(this, "percentChange", percentChange, 0.0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(animatePercentChangePropName);
        set.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // path is only created in onSizeChanged, so drawing relies on a layout pass having
        // happened first.
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        updatePath();
    }

    /**
     * Il metodo setFillColor() permette di modificare il colore di riempimento dell'oggetto, utilizzando il colore passato come parametro.
     *
     * @param fillColor colore da utilizzare per colorare l'oggetto
     */

    public void setFillColor(final int fillColor) {
        this.fillColor = fillColor;
        paint.setColor(fillColor);
        updatePath();
        invalidate();
    }

    /**
     * Il metodo setPercentChange() permette di modificare l'aspetto dell'oggetto disegnato, questo metodo viene utilizzato dai metodi
     * animateIn() e animateOut() e setta le proporzioni del traprezio a seconda della percentuale indicata come parametro.
     *
     * @param percentChange parametro che indica la percentuale del traprezio da disegnare.
     */

    public void setPercentChange(final float percentChange) {
        // Clamps to 0..1 so animation overshoot or callers cannot push the shape outside the view.
        this.percentChange = percentChange > 1.0f ? 1.0f : percentChange < 0.0f ? 0.0f : percentChange;
        updatePath();
        invalidate();
    }
}
