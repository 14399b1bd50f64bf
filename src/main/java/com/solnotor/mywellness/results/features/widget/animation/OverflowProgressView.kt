/*
 * A circular progress widget that shows one full ring per max units. Once progress reaches max,
 * the main ring stays full and dimmed in the accent color while a second bar draws the remainder.
 * Setting progress chooses between the normal and the overflow display and rotates the indicator
 * to match, restyling only when the mode actually changes. animateTo walks progress toward a
 * target one loop boundary at a time, running a sweep first when it starts from zero, and reports
 * every value and every completed loop through callbacks. SavedState carries progress and max
 * across instance-state save and restore.
 */
package com.solnotor.mywellness.results.features.widget.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.graphics.ColorUtils
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.southpacifichealthclub.results.R
import com.solnotor.mywellness.v2.utils.exercisetype.getAccentColor
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class OverflowProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {


    private val accentColor: Int = context.getAccentColor()

    private val mainColor: Int = context.getSecondaryColor()
    /**
     * A copy of the secondary color with its alpha set to 85 of 255, used for the dashed
     * background and for the outline in normal mode.
     */
    private val mainColorAlpha: Int = ColorUtils.setAlphaComponent(mainColor, 85)

    private val backgroundColor: Int = context.getPrimaryColor()

    /**
     * Tracks the current mode so the progress setter calls setOverflowing only on a transition,
     * not on every update.
     */
    private var overflowing = false

    /**
     * Only the two bars are updated here and progress is not re-applied, so max must be set before
     * progress, as onRestoreInstanceState does.
     */
    var max = 0
        set(value) {
            field = value
            findViewById<ProgressBar>(ResourceIds.pb).max = value
            findViewById<ProgressBar>(ResourceIds.over).max = value
        }

    var progress: Int = 0
        set(value) {
            field = value
            // With max 0, progress is forced to 0 and nothing is rotated, which avoids dividing or
            // taking a modulo by zero below.
            if (max == 0) {
                field = 0
                setOverflowing(false)
            } else if (value < max) {
                findViewById<ProgressBar>(ResourceIds.pb).progress = field
                // The indicator angle is the fraction of one ring, e.g. max 100 and progress 25
                // give 90 degrees.
                findViewById<FrameLayout>(ResourceIds.layoutIndicator).rotation = field * 360f / max
                if (overflowing)
                    setOverflowing(false)
            } else {
                val mainBar = findViewById<ProgressBar>(ResourceIds.pb)
                if (mainBar.progress != max) {
                    mainBar.progress = max
                }
                // Only the part past the last full loop is drawn, e.g. max 100 and progress 250
                // give delta 50, a half-full overflow bar and 180 degrees; exactly 200 gives an
                // empty overflow bar at 0 degrees.
                val delta = field % max
                findViewById<ProgressBar>(ResourceIds.over).progress = delta
                findViewById<FrameLayout>(ResourceIds.layoutIndicator).rotation =
                    delta * 360f / max
                if (!overflowing)
                    setOverflowing(true)
            }
        }

    init {
        // Attaching to this view lets every later findViewById call resolve the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_progress_overflow, this, true)
        isSaveEnabled = true

        // The casts below assume the layout's drawables have these exact types; any other drawable
        // throws ClassCastException.
        findViewById<ProgressBar>(ResourceIds.pb).setProgressColor(mainColor)
        findViewById<ProgressBar>(ResourceIds.over).setProgressColor(accentColor)
        val indicator = findViewById<ImageView>(ResourceIds.imageIndicator)
        (indicator.drawable as GradientDrawable).setColor(backgroundColor)

        val background = findViewById<FrameLayout>(ResourceIds.layoutBackground)
        (background.background as RotateDrawable).setStroke(
            resources.getDimensionPixelSize(R.dimen.circleStroke),
            mainColorAlpha,
            resources.getDimension(R.dimen.lineWidth),
            resources.getDimension(R.dimen.dashGap)
        )

        findViewById<SweepProgressBar>(ResourceIds.sweep).setInnerRadiusSizeRes(R.dimen.circleStroke)
        findViewById<ProgressBar>(ResourceIds.pb).setInnerRadiusSizeRes(R.dimen.circleStroke)
        findViewById<ProgressBar>(ResourceIds.over).setInnerRadiusSizeRes(R.dimen.circleStroke)

        // Applies the normal-mode colors and strokes so the first display matches overflowing =
        // false.
        setOverflowing(false)
    }

    private fun setOverflowing(value: Boolean) {
        if (value) {
            findViewById<ProgressBar>(ResourceIds.pb).apply {
                progress = this@OverflowProgressView.max
                alpha = 0.5f
                setProgressColor(accentColor)
            }
            findViewById<ImageView>(ResourceIds.imageOutline).apply {
                (drawable as GradientDrawable).setStroke(resources.getDimensionPixelSize(R.dimen.lineWidth), accentColor)
            }
            findViewById<ImageView>(ResourceIds.imageIndicator).apply {
                (drawable as GradientDrawable).setStroke(resources.getDimensionPixelSize(R.dimen.indicatorStroke), accentColor)
            }
        } else {
            // Clears the remainder when leaving overflow so a stale overflow arc does not stay on
            // screen.
            findViewById<ProgressBar>(ResourceIds.over).progress = 0
            findViewById<ProgressBar>(ResourceIds.pb).apply {
                alpha = 1f
                setProgressColor(mainColor)
            }
            findViewById<ImageView>(ResourceIds.imageOutline).apply {
                (drawable as GradientDrawable).setStroke(resources.getDimensionPixelSize(R.dimen.lineWidth), mainColorAlpha)
            }
            findViewById<ImageView>(ResourceIds.imageIndicator).apply {
                (drawable as GradientDrawable).setStroke(resources.getDimensionPixelSize(R.dimen.indicatorStroke), mainColor)
            }
        }
        overflowing = value
    }

    fun animateTo(
        endProgress: Int,
        onProgressUpdate: (progress: Int) -> Unit,
        onLoopCompleted: (newOverflowCount: Int) -> Unit,
    ) {

        // Captured once per animateTo call, so the sweep intro runs only before the first step and
        // only when starting from zero.
        var firstFullLoop = progress == 0

        // Animates up to the next loop boundary (or to endProgress) and continues until endProgress is reached
        fun animateStep() {
            // Without a loop size no step can be computed, so the sweep runs and the current value
            // is reported once.
            if (max == 0) {
                runSweep { onProgressUpdate(progress) }
                return
            }
            // Example with max 100, from 30 to 250: loopDelta 2 gives a target of 100, then 200,
            // then loopDelta 0 ends at 250. Going down from 250 to 30, the targets are 100, then
            // max(30, 0) = 30.
            val loopDelta = (endProgress / max) - (progress / max)
            val progressTarget: Int = when {
                loopDelta > 0 -> min(endProgress, max * ((progress / max) + 1))
                loopDelta < 0 -> max(endProgress, max * ((progress / max) - 1))
                else -> endProgress
            }

            fun onSweepEnd() {
                ValueAnimator().apply {
                    setObjectValues(progress, progressTarget)
                    setEvaluator(TypeEvaluator<Int> { fraction, startValue, endValue ->
                        (startValue + (endValue - startValue) * fraction).roundToInt()
                    })
                    // Duration scales at 2000 ms per full loop, e.g. 70 units with max 100 take
                    // 1400 ms.
                    duration = abs(progressTarget - progress) * 2000L / max
                    interpolator = DecelerateInterpolator()
                    addUpdateListener {
                        // Assigning progress runs its setter, so the rings and indicator redraw on
                        // every frame.
                        progress = (it.animatedValue as Number).toInt()
                        onProgressUpdate(progress)
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // Each step starts the next one from its own end, and a step with
                            // loopDelta 0 ends the chain. The loop callback runs after the next
                            // step is started and gets the new loop count, e.g. 200 / 100 = 2.
                            if (loopDelta != 0)
                                animateStep()
                            if (loopDelta > 0) {
                                onLoopCompleted(if (max == 0) 0 else progress / max)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                    })
                    start()
                }
            }

            if (firstFullLoop) {
                runSweep { onSweepEnd() }
                // Cleared so that later recursive steps start their value animation directly.
                firstFullLoop = !firstFullLoop
            } else {
                onSweepEnd()
            }
        }

        animateStep()
    }

    /**
     * Hides the indicator and animates the sweep bar from 0 to max over 1332 ms.
     */
    fun runSweep(onAnimationEnd: () -> Unit) {
        var triggered = false
        findViewById<SweepProgressBar>(ResourceIds.sweep).apply {
            progress = 0
            this@OverflowProgressView.findViewById<FrameLayout>(ResourceIds.layoutIndicator).visibility = View.GONE
            ObjectAnimator.ofInt(this,
                "progress",
                max)
                .setDuration(1332)
                .apply {
                    // The callback fires once, when the sweep passes two thirds of its max, so the
                    // next animation overlaps the sweep's last third. With a max of 100, the
                    // threshold is 100 / 3 * 2 = 66 in integer math.
                    addUpdateListener { animation ->
                        if (!triggered && animation.getAnimatedInteger() > (this@OverflowProgressView.findViewById<SweepProgressBar>(
                                ResourceIds.sweep).max / 3 * 2)) {
                            triggered = true
                            // The indicator reappears at the same moment the handed-over animation
                            // begins.
                            this@OverflowProgressView.findViewById<FrameLayout>(ResourceIds.layoutIndicator).visibility = View.VISIBLE
                            onAnimationEnd()
                        }
                    }
                    start()
                }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // max is restored first so that the progress setter divides by the saved limit rather
            // than the current one.
            max = state.max
            progress = state.progress
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // When the superclass returns no state, nothing is saved, and progress and max fall back
        // to their defaults.
        val state = super.onSaveInstanceState() ?: return null
        return SavedState(state, progress, max)
    }

    data class SavedState(
        private val parcelable: Parcelable,
        val progress: Int,
        val max: Int,
    ) : BaseSavedState(parcelable) {
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // The write order, progress then max, must match the two reads in CREATOR.
            out.writeInt(progress)
            out.writeInt(max)
        }

        companion object {
            // The base state reads back what BaseSavedState wrote ahead of the two values.
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) =
                    BaseSavedState(source, SavedState::class.java.classLoader).let {
                        // The arguments are evaluated left to right, so the first readInt gets
                        // progress and the second gets max.
                        SavedState(it.superState, source.readInt(), source.readInt())
                    }

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }
}
