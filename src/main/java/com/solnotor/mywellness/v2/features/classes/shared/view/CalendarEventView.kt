/*
 * Shows one class as a card with an embedded CalendarEventActionView for the booking button. The
 * card holds the image, name, start and end times, staff or a virtual badge, and the room,
 * facility or a live-streaming row. bind sets everything at once and wires a single
 * CalendarEventListener both to card taps, through onEventSelected, and to the action view's
 * button callbacks. The public setOnClickListener is overridden to do nothing, so bind installs
 * its listener through super, and reset clears it the same way.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.solnotor.mywellness.ViewIds
import androidx.core.content.ContextCompat
import com.squareup.picasso.Transformation
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation as ImageTransformation
import com.solnotor.mywellness.contextutil.gone
import com.solnotor.mywellness.contextutil.visible
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterInsideDimen
import com.solnotor.mywellness.v2.utils.exercisetype.loadResource
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.sdk.theme.widget.SolnotorTextView
import app.res.ids.ThemeConfigProvider
import app.res.ids.Typography
import java.util.Locale

/**
 * A view used to display a [CalendarEvent].
 */
class CalendarEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_calendar_event, this, false)
        addView(view)
    }

    interface CalendarEventListener : CalendarEventActionView.ClickListener {
        /**
         * The user click on a class.
         *
         * @param calendarEventView the view that holds the class.
         * @param event             the [CalendarEvent] related to the view.
         */
        fun onEventSelected(calendarEventView: CalendarEventView, event: CalendarEvent)
    }

    /**
     * Bind the view to the [CalendarEvent]
     *
     * @param event    the [CalendarEvent] object holding class information.
     * @param listener object implementing [com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView.CalendarEventListener].
     *                 Cannot be null.
     */
    fun bind(
        event: CalendarEvent,
        userInFacility: Boolean = false,
        listener: CalendarEventListener,
        manageFinishedStatus: Boolean = true,
        forceShowRoom: Boolean = false
    ) {
        // The override below drops any listener, so the card's tap handler must go through super.
        super.setOnClickListener {
            listener.onEventSelected(this, event)

        }
        findViewById<CalendarEventActionView>(ViewIds.class_action).apply {
            // liveOpened stays at its default false, so the action view computes its status from
            // the event and userInFacility.
            bindEvent(event, userInFacility, manageFinishedStatus = manageFinishedStatus)
            // Inside apply this is the action view; taps on it, and the extra text's fallback
            // performClick, select the event as a tap on the card does.
            setOnClickListener { listener.onEventSelected(this@CalendarEventView, event) }
            setButtonClickListener(listener)
        }

        // The corner radius from the theme, truncated to an Int, rounds the image with zero
        // margin.
        val dimension = ThemeConfigProvider.getInstance(context).cornerRadius().toInt()
        val transformations = mutableListOf<Transformation>(ImageTransformation(dimension, 0))

        // A null or blank picture URL falls through the ?: to the placeholder, which is loaded
        // with the same rounded corners.
        event.pictureUrl?.takeIf(String::isNotBlank)?.let {
            findViewById<ImageView>(ViewIds.class_image).loadCenterInsideDimen(
                it,
                R.dimen.calendar_view_image_size,
                R.dimen.calendar_view_image_size,
                transformations
            )
        } ?: findViewById<ImageView>(ViewIds.class_image).loadResource(
            R.drawable.place_holder_card_image,
            transformations
        )

        val tvClassName: SolnotorTextView = findViewById(ViewIds.class_name)
        tvClassName.setText(event.name)

        val dateFormat = DateFormat.getTimeFormat(context)
        // Example: an event from 9:00 to 10:00 shows "09:00 • 10:00" under a 24-hour setting.
        val hour = "${dateFormat.format(event.startDate)} \u2022 ${dateFormat.format(event.endDate)}"
        val tvClassHour: SolnotorTextView = findViewById(ViewIds.class_hour)
        tvClassHour.setText(hour)


        val tvStaff: SolnotorTextView = findViewById(ViewIds.class_staff)
        // A non-virtual class shows the staff name in bold; a virtual class replaces it with an
        // upper-case label.
        val info = if (!event.virtual) {
            ThemeConfigProvider.getInstance(context).setTextStyle(tvStaff, Typography.TextStyle.StandardBold)
            event.staffName
        } else {
            ThemeConfigProvider.getInstance(context).setTextStyle(tvStaff, Typography.TextStyle.Standard)
            // The spaces around the label sit inside both spans, so the coloured background
            // extends one space beyond the text on each side.
            SpannableString(" ${tvStaff.context.getString(R.string.virtual_class)} ".uppercase(Locale.getDefault()))
                .apply {
                    setSpan(
                        BackgroundColorSpan(ContextCompat.getColor(tvStaff.context, R.color.action_colour)),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(tvStaff.context, R.color.main_colour)),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        }
        tvStaff.text = info

        val tvLocation: SolnotorTextView = findViewById(ViewIds.class_room_facility)
        tvLocation.text = when {
            // The facility subject replaces the room only when the room is not forced, the event
            // has a facility and FacilityState.isSelectedWithChain() is true.
            !forceShowRoom && event.facility != null && FacilityState.isSelectedWithChain() -> event.facility!!.subject
            else -> event.room
        }

        // A live class hides the location and shows the streaming row instead; both branches set
        // both views, since the card may be reused.
        if (event.live) {
            tvLocation.gone()
            findViewById<LinearLayout>(ViewIds.event_live_streaming).visible()
        } else {
            tvLocation.visible()
            findViewById<LinearLayout>(ViewIds.event_live_streaming).gone()
        }
    }

    /**
     * Prevent listeners to be set on this view. Use [.bind] to set a
     * [CalendarEventListener] to the object.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        // Only logs; the listener passed in is discarded.
        Log.d("CalendarEventView", "Use show instead")
    }

    /**
     * Reset the object, clearing listeners and other properties.
     */
    fun reset() {
        super.setOnClickListener(null)
        findViewById<CalendarEventActionView>(ViewIds.class_action).setOnClickListener(null)
        // updateButtonLayout restores the button width and ends any loading state on the action
        // button.
        findViewById<CalendarEventActionView>(ViewIds.class_action).updateButtonLayout()
    }

}
