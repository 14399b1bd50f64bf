/*
 * A progress header that shows a value out of a total, tints its texts and icon with colors read
 * from the context, and celebrates with a confetti burst and a brief solid overlay. The init block
 * inflates the layout, reads the colors and pre-draws one confetti bitmap per color. Setting max
 * may animate the total text and always passes the total to the progress view. Setting progress
 * hands the value to the progress view's animateTo, whose first callback refreshes the value and
 * total texts and whose second callback launches the confetti and the completion message. Confetti
 * appears only if confettiFrame has been set before that second callback runs.
 */
package com.solnotor.mywellness.results.features.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.solnotor.mywellness.results.features.widget.animation.OverflowProgressView
import com.solnotor.mywellness.results.features.widget.animation.getAnimatedInteger
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.getAccentColor
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor
import androidx.core.graphics.ColorUtils
import androidx.core.view.MarginLayoutParamsCompat
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.Utils
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.github.jinatonic.confetti.confetto.Confetto
import java.util.ArrayList
import java.util.Random
import kotlin.math.roundToInt

class ResultsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val accentColor: Int
    private val mainColor: Int
    private val mainColorAlpha: Int
    private val backgroundColor: Int

    /**
     * Holds the accent, secondary and faded secondary colors; createConfettiGenerator draws one
     * confetti bitmap per entry.
     */
    private val colors: IntArray
    private val confetti: ConfettoGenerator

    /**
     * Container the confetti is drawn into; while it is null, buildConfettiAnimation returns null
     * and the safe call in the progress setter skips the burst.
     */
    var confettiFrame: ViewGroup? = null
    var max = 0
        set(value) {
            // The total only counts up while progress is 0. For example, going from 0 to 20 shows
            // 0, 1, … 20 over 1000 ms; once progress is nonzero, the text is left for the progress
            // callbacks to refresh.
            if (progress == 0) {
                val colorAnimation = ValueAnimator()
                colorAnimation.setObjectValues(field, value)

                colorAnimation.addUpdateListener {
                    val anim = it.getAnimatedInteger()
                    findViewById<TextView>(ResourceIds.textTotal).text = anim.toString()
                }
                // ColorInterpolator interpolates plain integers, which the Int object values need,
                // since ValueAnimator has no built-in evaluator for them.
                colorAnimation.setEvaluator(ColorInterpolator)
                colorAnimation.duration = 1000

                colorAnimation.start()
            }
            field = value
            // The progress view's max is updated even when no count-up runs.
            findViewById<OverflowProgressView>(ResourceIds.progressView).max = value
        }
    var progress = 0
        set(value) {
            field = value
            findViewById<OverflowProgressView>(ResourceIds.progressView).animateTo(
                value,
                {
                    // The total is rewritten on each update so it shows the current max and not a
                    // count-up value.
                    findViewById<TextView>(ResourceIds.textValue).text = it.toString()
                    findViewById<TextView>(ResourceIds.textTotal).text = max.toString()
                },
                {
                    val confettiAnimation = buildConfettiAnimation(confetti)
                    confettiAnimation?.animate()
                    showCompletionMessage(it, accentColor)
                }
            )
        }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(
            com.solnotor.mywellness.southpacifichealthclub.results.R.layout.view_results_header,
            this,
            true
        )

        accentColor = context.getAccentColor()
        mainColor = context.getSecondaryColor()
        // Alpha 85 of 255 gives the secondary color at about one third opacity for the third
        // confetti color.
        mainColorAlpha = ColorUtils.setAlphaComponent(mainColor, 85)
        backgroundColor = context.getPrimaryColor()
        colors = intArrayOf(accentColor, mainColor, mainColorAlpha)
        confetti = createConfettiGenerator(colors)

        findViewById<TextView>(ResourceIds.textHeader).setTextColor(mainColor)
        findViewById<TextView>(ResourceIds.textValue).setTextColor(mainColor)
        findViewById<TextView>(ResourceIds.textSeparator).setTextColor(mainColor)
        findViewById<TextView>(ResourceIds.textTotal).setTextColor(mainColor)
        findViewById<TextView>(ResourceIds.textSubtitle).setTextColor(mainColor)
        findViewById<TextView>(ResourceIds.textTitle).setTextColor(mainColor)
        // The icon is tinted with the primary color, unlike the texts, which use the secondary
        // one.
        findViewById<ImageView>(ResourceIds.imageIcon).setColorFilter(backgroundColor)
    }

    /**
     * Sets the title to the congratulation string, then makes the solid overlay visible and hides
     * it again once its 1000 ms view animation ends.
     */
    private fun showCompletionMessage(laps: Int, flagColor: Int) {
        findViewById<TextView>(ResourceIds.textTitle).text = context.getString(R.string.my_progress_great_job)
        findViewById<FrameLayout>(ResourceIds.layoutSolid).visibility = View.VISIBLE
        findViewById<FrameLayout>(ResourceIds.layoutSolid).animate()
            .setDuration(1000)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    findViewById<FrameLayout>(ResourceIds.layoutSolid).visibility = View.GONE
                }
            }).start()
    }

    /**
     * Returns null when there is no confettiFrame, so no confetti is built.
     */
    private fun buildConfettiAnimation(generator: ConfettoGenerator): ConfettiManager? {
        return confettiFrame?.let { frame ->
            // Confetti bursts from the center of this view
            val centerX = x.toInt() -
                (if (layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(layoutParams as ViewGroup.MarginLayoutParams) else 0) +
                width / 2
            // The center is the view's position minus its leading or top margin plus half its
            // size. For example, x = 40, start margin 16 and width 300 give 40 − 16 + 150 = 174.
            val centerY = y.toInt() - ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + height / 2
            val location = ConfettiSource(centerX, centerY)

            ConfettiManager(context, generator, location, frame).apply {
                // All 90 confetti are emitted at once, as a single burst.
                setNumInitialCount(90)
                setVelocityX(0f, 315f)
                setVelocityY(-360f, 270f)
                setAccelerationY(530f, 180f)
                setTargetVelocityY(450f)
                setInitialRotation(180, 180)
                setRotationalVelocity(360f, 180f)
                setTargetRotationalVelocity(360f)
                // Confetti are bounded to a 1000 by 1400 pixel box centered on the burst point.
                setBound(
                    Rect(
                        centerX - 500, centerY - 700, centerX + 500, centerY + 700
                    )
                )
                enableFadeOut(Utils.getDefaultAlphaInterpolator())
            }
        }
    }

    /**
     * Each bitmap is a solid rectangle of one color, sized from the confettiWidth and
     * confettiHeight dimensions.
     */
    private fun createConfettiGenerator(colors: IntArray): ConfettoGenerator {
        val width = resources.getDimension(com.solnotor.mywellness.southpacifichealthclub.results.R.dimen.confettiWidth).toInt()
        val height = resources.getDimension(com.solnotor.mywellness.southpacifichealthclub.results.R.dimen.confettiHeight).toInt()
        val bitmaps = ArrayList<Bitmap>(colors.size)

        for (color in colors) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The path traces the bitmap's full outline, so the whole bitmap is filled with the
            // color.
            val path = Path().apply {
                moveTo(0f, 0f)
                lineTo(width.toFloat(), 0f)
                lineTo(width.toFloat(), height.toFloat())
                lineTo(0f, height.toFloat())
                close()
            }

            val paint = Paint().apply {
                this.color = color
            }

            canvas.drawPath(path, paint)
            bitmaps.add(bitmap)
        }
        return RandomBitmapGenerator(bitmaps)
    }

    /**
     * Linear interpolation rounded to the nearest integer. For example, from 0 to 20 at fraction
     * 0.5 gives 10.
     */
    private object ColorInterpolator : TypeEvaluator<Int> {
        override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
            val anim = startValue + (endValue - startValue) * fraction
            return anim.roundToInt()
        }
    }

    // Picks one of the pre-drawn bitmaps at random for each confetto
    private class RandomBitmapGenerator(private val bitmaps: List<Bitmap>) : ConfettoGenerator {
        /**
         * Here the list always holds three bitmaps, so the index is 0, 1 or 2.
         */
        override fun generateConfetto(random: Random): Confetto {
            return BitmapConfetto(bitmaps[random.nextInt(bitmaps.size)])
        }
    }
}
