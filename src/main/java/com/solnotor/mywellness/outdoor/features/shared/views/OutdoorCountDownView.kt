/*
 * Full-screen translucent overlay that counts down to a start. It shows the remaining whole
 * seconds with a zoom animation and can speak each number; it then shows go and calls the listener
 * once that animation ends. One CountDownTimer field holds the running countdown, and starting
 * again, detaching from the window or reaching go all clear it. Assign listener before
 * startCountDown to be told when the countdown is over; cancelling or detaching ends it with no
 * callback.
 */
package com.solnotor.mywellness.outdoor.features.shared.views

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet
import com.solnotor.mywellness.sdk.android.core.utils.style.TextStyles
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.outdoor.R
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor

import com.solnotor.mywellness.sdk.android.tts.TtsController

import java.util.concurrent.TimeUnit

class OutdoorCountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onFinished()
    }

    private val countDownTitle: TextView
    private val countDownText: TextView

    /**
     * Shared text-to-speech controller; every spoken value uses the same utterance id.
     */
    var tgTextToSpeach = TtsController.getInstance(context)

    /**
     * Non-null only while a countdown or its final go animation is in progress.
     */
    private var countDownTimer: CountDownTimer? = null

    var listener: Listener? = null



    init {

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER

        // Semi-transparent black in ARGB form, so the screen beneath stays faintly visible.
        setBackgroundColor(Color.parseColor("#B3000000"))

        countDownTitle = MyWellnessTextView(context)
        countDownTitle.setTextColor(Color.WHITE)
        countDownTitle.gravity = Gravity.CENTER_HORIZONTAL
        TextStyles.applyStyle(countDownTitle, StyleSet.StyleSize.Large)
        countDownTitle.setText(com.solnotor.mywellness.southpacifichealthclub.R.string.gps_ready_countdown)
        // A pixel dimension is passed as a pixel size, so it is not scaled again.
        countDownTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(R.dimen.outdoor_countdown_title_size).toFloat()
        )
        addView(countDownTitle, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))

        countDownText = MyWellnessTextView(context)
        // The digits take the primary color from the context, unlike the white title.
        countDownText.setTextColor(context.getPrimaryColor())
        countDownText.gravity = Gravity.CENTER_HORIZONTAL
        countDownText.setPadding(
            resources.getDimensionPixelSize(R.dimen.outdoor_countdown_padding),
            resources.getDimensionPixelSize(R.dimen.outdoor_countdown_padding),
            resources.getDimensionPixelSize(R.dimen.outdoor_countdown_padding),
            resources.getDimensionPixelSize(R.dimen.outdoor_countdown_padding)
        )
        TextStyles.applyStyle(countDownText, StyleSet.StyleSize.Extra)
        countDownText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(R.dimen.outdoor_countdown_value_size).toFloat()
        )
        addView(countDownText, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))

    }


    /**
     * from is in milliseconds. The first value is shown without speech and truncated to whole
     * seconds, so 3,500 shows 3.
     */
    fun startCountDown(from: Long, speak: Boolean) {
        cancelTimer()

        displayValue(
            TimeUnit.MILLISECONDS.toSeconds(from).toString(),
            null, false
        )

        countDownTimer = object :
            CountDownTimer(from, 500) {
            private var lastSeconds = ""

            // Only logs; the go step and the listener call both happen in onTick.
            override fun onFinish() {
                this.logD("onFinish")
            }

            override fun onTick(millisUntilFinished: Long) {
                this.logD("onTick $millisUntilFinished")
                // Above one second a new number is shown. At 1,000 ms or less the timer is stopped
                // and go is shown instead of a final 0.
                if (millisUntilFinished > 1000) {
                    val countingNumber = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toString()
                    // Most seconds get two ticks, so keeping the last shown text stops the same
                    // number from being shown and spoken twice.
                    if (lastSeconds != countingNumber) {
                        lastSeconds = countingNumber
                        displayValue(countingNumber, null, speak)
                    }
                } else {
                    cancel()
                    countDownTitle.hide()
                    // The timer is stopped here, so go is shown once with a single listener.
                    displayValue(
                        this@OutdoorCountDownView.context.getString(
                            com.solnotor.mywellness.southpacifichealthclub.R.string.common_go
                        ),
                        object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {}
                            override fun onAnimationRepeat(animation: Animation) {}
                            override fun onAnimationEnd(animation: Animation) {
                                // Cleared before the callback, so a later cancelTimer finds no
                                // timer to cancel.
                                countDownTimer = null
                                listener?.onFinished()
                            }
                        }, speak
                    )
                }
            }
        }.start()
    }


    /**
     * Stopping here keeps ticks from updating or speaking through a view that is no longer
     * attached; the listener is not called.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
    }

    /**
     * Also shows the title again after it was hidden at go, so a restarted countdown has its
     * heading back.
     */
    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTitle.show()
    }

    private fun displayValue(
        value: String,
        listener: Animation.AnimationListener? = null,
        speak: Boolean = true
    ) {
        // Speech starts before the text changes. Each call loads a fresh alpha_zoom animation, so
        // every new value restarts the effect.
        if (speak) {
            tgTextToSpeach.speakWithId(value, "utterance_id_gps")
        }
        countDownText.text = value
        val animation = AnimationUtils.loadAnimation(context, R.anim.alpha_zoom)
        animation.setAnimationListener(listener)
        countDownText.startAnimation(animation)
    }
}
