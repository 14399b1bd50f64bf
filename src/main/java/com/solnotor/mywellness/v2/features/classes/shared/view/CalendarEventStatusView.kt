/*
 * Draws the two status banners of a class: on the right the check-in window, from
 * event.checkInStatus and the passed status, and on the left the user's participation, from
 * event.userStatus. showStatus makes both banners visible first and then hides any banner whose
 * state is None or NotParticipant, so a reused view does not keep a banner hidden by an earlier
 * event. The left text ends with a bullet separator only when the right banner is also shown.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import java.util.Locale
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.contextutil.gone
import com.solnotor.mywellness.contextutil.visible
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent

class CalendarEventStatusView : FrameLayout {

    /**
     * Both constructors inflate the same layout and add it as the view's child.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(LayoutInflater.from(context).inflate(R.layout.view_calendar_event_staus, this, false))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(LayoutInflater.from(context).inflate(R.layout.view_calendar_event_staus, this, false))
    }

    /**
     * status comes from the caller and is used only to tell checked-in states apart when check-in
     * is neither None nor Early.
     */
    fun showStatus(event: CalendarEvent, status: CalendarEvent.Status) {
        val bookingWindow = event.checkInStatus
        val rvBookingWindow: RelativeLayout = findViewById(ViewIds.status_right)
        // Made visible first so a banner hidden for a previous event reappears when this event
        // needs it.
        rvBookingWindow.visible()
        when (bookingWindow) {
            CalendarEvent.CheckInStatus.None -> {
                rvBookingWindow.gone()
            }
            CalendarEvent.CheckInStatus.Early -> {
                // A null checkInOpenDate leaves the text empty, while the checkmark icon is still
                // set.
                val holdDate = event.checkInOpenDate
                var info = ""
                if (holdDate != null) {
                    // Date and time go as two arguments into the check_in_opens string; the time
                    // follows the device's 12- or 24-hour setting.
                    val date = holdDate.formatDate("EEE dd")
                    val time = DateFormat.getTimeFormat(context).format(holdDate)
                    info = context.getString(com.solnotor.mywellness.southpacifichealthclub.R.string.check_in_opens, date, time)
                }
                val tvBookingWindow: MyWellnessTextView = findViewById(ViewIds.status_right_text)
                tvBookingWindow.setText(info)
                val ivBookingWindow: ImageView = findViewById(ViewIds.status_right_icon)
                ivBookingWindow.setImageResource(com.solnotor.mywellness.southpacifichealthclub.R.drawable.ic_checkmark)
            }
            else -> {
                // The three checked-in statuses, including both waiting-list ones, count as
                // confirmed; any other status shows not confirmed with the plain checkmark.
                when (status) {
                    is CalendarEvent.Status.CheckedIn,
                    is CalendarEvent.Status.CheckedInWaitingListBeforeStart,
                    is CalendarEvent.Status.CheckedInWaitingList -> {
                        val tvBookingWindow: MyWellnessTextView = findViewById(ViewIds.status_right_text)
                        tvBookingWindow.setText(com.solnotor.mywellness.southpacifichealthclub.R.string.check_in_confirmed)
                        val ivBookingWindow: ImageView = findViewById(ViewIds.status_right_icon)
                        ivBookingWindow.setImageResource(com.solnotor.mywellness.southpacifichealthclub.R.drawable.ic_checkmark_filled)
                    }
                    else -> {
                        val tvBookingWindow: MyWellnessTextView = findViewById(ViewIds.status_right_text)
                        tvBookingWindow.setText(com.solnotor.mywellness.southpacifichealthclub.R.string.check_in_not_confirmed)
                        val ivBookingWindow: ImageView = findViewById(ViewIds.status_right_icon)
                        ivBookingWindow.setImageResource(com.solnotor.mywellness.southpacifichealthclub.R.drawable.ic_checkmark)
                    }
                }
            }
        }
        val participationStatusBanner: LinearLayout = findViewById(ViewIds.status_left)
        // Like the right banner, it is reset to visible before NotParticipant can hide it.
        participationStatusBanner.visible()
        val participationStatus = event.userStatus

        when (participationStatus) {
            CalendarEvent.UserStatus.NotParticipant -> {
                participationStatusBanner.gone()
            }

            CalendarEvent.UserStatus.WaitingList -> {
                val ivParticipationStatus: ImageView = findViewById(ViewIds.status_left_icon)
                ivParticipationStatus.setImageResource(com.solnotor.mywellness.southpacifichealthclub.R.drawable.ic_stop_watch)
                val tvParticiPationStatus: MyWellnessTextView = findViewById(ViewIds.status_left_text)
                val positionWaitingList = event.waitingListPosition
                var info = ""
                // Example: position 3 gives the waiting-list text for 3 in upper case, plus the
                // bullet when a check-in banner is shown; a null position leaves the text empty
                // and without a bullet.
                if (positionWaitingList != null) {
                    info = context.getString(com.solnotor.mywellness.southpacifichealthclub.R.string.class_waitinglist_position, positionWaitingList)
                    // Upper-cased with the default locale, as the booked and over labels below
                    // are.
                    info = info.uppercase(Locale.getDefault())

                    if (bookingWindow != CalendarEvent.CheckInStatus.None) {
                        info += " \u2022 "
                    }
                }

                tvParticiPationStatus.setText(info)
            }
            CalendarEvent.UserStatus.Participant -> {
                val ivParticipationStatus: ImageView = findViewById(ViewIds.status_left_icon)
                ivParticipationStatus.setImageResource(com.solnotor.mywellness.southpacifichealthclub.R.drawable.ic_booked)
                var info = context.getString(com.solnotor.mywellness.southpacifichealthclub.R.string.class_booked).uppercase(Locale.getDefault())
                // The bullet is added only when the right banner stays shown, that is when
                // check-in status is not None.
                info += if (bookingWindow != CalendarEvent.CheckInStatus.None) " \u2022 " else ""
                val tvParticiPationStatus: MyWellnessTextView = findViewById(ViewIds.status_left_text)
                tvParticiPationStatus.setText(info)
            }
            // A completed user gets the booked icon with the class-over text.
            CalendarEvent.UserStatus.Completed -> {
                val ivParticipationStatus: ImageView = findViewById(ViewIds.status_left_icon)
                ivParticipationStatus.setImageResource(com.solnotor.mywellness.southpacifichealthclub.R.drawable.ic_booked)
                var info = context.getString(com.solnotor.mywellness.southpacifichealthclub.R.string.class_over).uppercase(Locale.getDefault())
                info += if (bookingWindow != CalendarEvent.CheckInStatus.None) " \u2022 " else ""
                val tvParticiPationStatus: MyWellnessTextView = findViewById(ViewIds.status_left_text)
                tvParticiPationStatus.setText(info)
            }
        }
    }
}
