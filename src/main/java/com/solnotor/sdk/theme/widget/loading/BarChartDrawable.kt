/*
 * Draws a row of filled circles that rise from the bottom edge and fall back one after another. A
 * single repeating integer animator counts animation time from 0 to duration, and each update
 * moves every circle's centerY; draw only paints the stored positions. layoutBars splits the
 * bounds into equal columns, gives each circle a staggered rise-and-fall window and builds the
 * animator, running on every bounds change and from start when cancelAnimators has cleared the
 * animator.
 */
package com.solnotor.sdk.theme.widget.loading

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

/**
 * A loading indicator whose dots rise and fall in turn
 *
 * @param view The view to invalidate while animating
 * @param color The bars color
 * @param barCount The bars count
 * @param duration The animation duration
 * @param barSpacing How long each bar takes to rise and fall back, in animation time
 */
class BarChartDrawable(private val view: View, color: Int, barCount: Int = 3, private val duration: Int = 600, private val barSpacing: Int = 400): LoadingDrawable() {
    /**
     * The animator is made on each bounds change, and again on start when it is missing.
     */
    private var running = false

    private var bars = ArrayList<Bar>(barCount)
    private var paint = Paint()
    private var drawArea = RectF()
    private var animator: ValueAnimator? = null
    private var rampLength = 0
    private var maxBarHeight = 0

    init {
        for (i in 0 until barCount) {
            bars.add(Bar())
        }

        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            this.color = color
        }
    }

    /**
     * Clearing animator makes the next start rebuild it through layoutBars.
     */
    override fun cancelAnimators() {
        animator?.apply {
            end()
            removeAllUpdateListeners()
            cancel()
        }
        animator = null
        running = false
    }

    override fun draw(canvas: Canvas) {
        for (bar in bars) {
            bar.draw(canvas)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    override fun start() {
        if (isRunning) {
            return
        }

        if (animator == null) {
            // layoutBars does not start the animator here, because running is still false at this
            // point.
            layoutBars()
        }
        running = true
        animator!!.start()
    }

    override fun stop() {
        if (!isRunning) {
            return
        }

        running = false
        // end() jumps to time = duration, which is at or past every fallEnd, so all circles come
        // to rest at the bottom.
        animator!!.end()
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        drawArea.left = bounds.left.toFloat();
        drawArea.right = bounds.right.toFloat();
        drawArea.top = bounds.top.toFloat();
        drawArea.bottom = bounds.bottom.toFloat();
        layoutBars()
    }

    fun layoutBars() {
        val totalBars = bars.size
        // Staggers the windows so the last one ends at duration: with the defaults 3, 600 and 400,
        // the offset is 100 and rampLength is 200, giving windows 0-400, 100-500 and 200-600.
        val barTimeOffset = (duration - barSpacing) / (totalBars - 1)
        rampLength = barSpacing / 2
        val partWidth = drawArea.width() / totalBars

        for (i in 0 until totalBars) {
            val bar = bars[i]

            bar.centerX = drawArea.left + partWidth / 2 + i * partWidth

            bar.centerY = drawArea.bottom - partWidth / 2

            // Leaves a gap between circles: a 300-wide area with 3 bars gives partWidth 100,
            // centers at 50, 150 and 250, and radius 37.5.
            bar.radius = partWidth / 2 - partWidth / 8

            // Each bar copies the paint, so setAlpha and setColorFilter reach the bars only at the
            // next layoutBars.
            bar.paint = Paint(paint)

            bar.startTime = i * barTimeOffset

            bar.riseEnd = bar.startTime + rampLength

            bar.fallEnd = bar.startTime + barSpacing
        }

        // At full rise centerY is bottom - radius - maxBarHeight, which works out to top +
        // partWidth/8, or 12.5 below the top for partWidth 100.
        maxBarHeight = (drawArea.height() - partWidth / 2).toInt()

        animator?.apply {
            removeAllUpdateListeners()
            cancel()
        }
        // ofInt takes the class's duration; inside apply, the qualified name is needed because a
        // bare duration is the animator's own property.
        animator = ValueAnimator.ofInt(0, duration).apply {
            duration = this@BarChartDrawable.duration.toLong()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val time = it.animatedValue as Int
                for (i in 0 until bars.size) {

                    val bar = bars[i]
                    var barFactor = 0f
                    if (time < bar.startTime || time >= bar.fallEnd) {
                        barFactor = 0f
                    } else if (time < bar.riseEnd) {
                        barFactor = (time - bar.startTime).toFloat() / rampLength
                    } else if (time < bar.fallEnd) {
                        // Linear ramp: with the defaults at time 300, bar 0 is falling at 0.5, bar
                        // 1 is at 1 because its riseEnd takes this branch, and bar 2 is rising at
                        // 0.5.
                        barFactor = 1 - (time - bar.startTime - rampLength).toFloat() / rampLength
                    }
                    val barLength = barFactor * maxBarHeight
                    bar.centerY = drawArea.bottom - bar.radius - barLength
                    view.invalidate()
                }
            }
        }
        if (running) {
            animator!!.start()
        }
    }


    private inner class Bar {
        var centerX = 0f
        var centerY = 0f
        var radius = 0f
        var startTime = 0
        var riseEnd = 0
        var fallEnd = 0
        var paint: Paint? = null

        fun draw(canvas: Canvas) {
            canvas.drawCircle(centerX, centerY, radius, paint!!)
        }
    }
}
