/*
 * A View that draws a set of Graphic objects, each of which supplies its own draw(Canvas). A
 * private lock guards the set and the first graphic, so getFirstGraphic and the drawing pass see a
 * consistent state.
 */
package com.solnotor.mywellness.sdk.android.tg_qrcode_scan.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    private final Object lock;
    private int previewWidth;
    private int previewHeight;
    private T firstGraphic;
    private Set<T> graphics;

    public static abstract class Graphic {
        public Graphic() {
        }

        public abstract void draw(Canvas canvas);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lock = new Object();
        this.graphics = new HashSet<>();
    }

    public T getFirstGraphic() {
        synchronized(this.lock) {
            return this.firstGraphic;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized(this.lock) {
            if (this.previewWidth != 0 && this.previewHeight != 0) {
                canvas.getWidth();
                canvas.getHeight();
            }

            // The graphics sit in a HashSet, so the drawing order, and therefore which graphic
            // ends up on top, is not fixed.
            for (T graphic : this.graphics) {
                graphic.draw(canvas);
            }

        }
    }
}
