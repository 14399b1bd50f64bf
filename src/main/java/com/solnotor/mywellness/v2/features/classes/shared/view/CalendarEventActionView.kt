/*
 * Renders the action area of a class card from a CalendarEvent status. It shows either a
 * booking-opens row with a follow bell, or an action button with a line of extra text. bindEvent
 * stores the event and the userInFacility and liveOpened flags, then either fills the
 * booking-opens row itself or hands off to applyStatus. applyStatus resets the button and picks a
 * label and ButtonStyle for each status, and styleButton turns that style into SolnotorButton
 * colour customizations. Clicks go through ClickHandler, which recomputes the status from the
 * stored event at click time and forwards it to the ClickListener installed by
 * setButtonClickListener. onPrimaryColorBackground and showExtraInfo are read only while binding,
 * so they must be set before bindEvent for that bind to use them.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.contextutil.getDimen
import com.solnotor.mywellness.contextutil.getDrawable
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.isThirdPartyAccount
import com.solnotor.mywellness.contextutil.setVisible
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.utils.exercisetype.getActionColor
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorTextView
import app.res.ids.ThemeConfigProvider

class CalendarEventActionView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
        // Theme lookup kept for the life of the view; its primary, on-primary, contrast and
        // on-contrast colours feed styleButton and the booking-opens row.
        private val solnotorTheme = ThemeConfigProvider.getInstance(context)

        // Default button colour when neither onPrimaryColorBackground nor a third-party account
        // picks a theme colour.
        private val mainColour = ContextCompat.getColor(context, R.color.main_colour)
        // Fill and border colour for ButtonStyle.Locked, which the penalty and permission statuses
        // use.
        private val lockedColor = context.getActionColor()
        // Colour int 0 is fully transparent, so Border buttons show only their outline and text
        // over what lies behind them.
        private var transparentColour = 0
        // When true, buttons and the bell row take the theme contrast colours instead of the main
        // colour; it is read only during binding, so change it before bindEvent.
        var onPrimaryColorBackground = false
        // Set by bindEvent before applyStatus runs; applyStatus dereferences it with !!, while
        // ClickHandler returns early as long as it is null.
        private var currentEvent: CalendarEvent? = null
        // Kept from the last bind so ClickHandler and the extra-text tap can recompute the status
        // from the same inputs at click time.
        private var userInFacility = false
        // Passed to getStatus only at click time; the status shown by default comes from
        // getStatus(userInFacility) without it.
        private var liveOpened = false

        init {
            // Inflated with attachToRoot false and then added, so the layout root becomes this
            // FrameLayout's child and every findViewById below searches it.
            addView(LayoutInflater.from(context).inflate(R.layout.view_calendar_event_action, this, false))
        }

        // Fills the button container for every status except BookingNotOpen, which bindEvent
        // handles itself. manageFinishedStatus gates the buttons for Ended, Completed and
        // JoinLive; without it those statuses show only text or nothing.
        private fun applyStatus(status: CalendarEvent.Status, manageFinishedStatus: Boolean) {
            Log.d("CalendarEventAction", currentEvent.toString())
            // Undo everything a previous bind may have changed, since the view can be rebound to
            // another event: hide the booking-opens row, show and enable the button, strip the
            // lock icon that Locked adds, and show and empty the extra text.
            findViewById<LinearLayout>(R.id.class_action_open_container).hide()
            findViewById<LinearLayout>(R.id.class_action_button_container).show()
            findViewById<SolnotorButton>(R.id.class_action_button).show()
            findViewById<SolnotorButton>(R.id.class_action_button).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0,
            )
            // Ties the button to the bound event's id, which requires currentEvent to be set
            // first.
            findViewById<SolnotorButton>(R.id.class_action_button).setEventId(
                currentEvent!!.id,
            )
            findViewById<SolnotorButton>(R.id.class_action_button).isEnabled = true
            findViewById<SolnotorTextView>(R.id.class_action_button_extra).show()
            findViewById<SolnotorTextView>(R.id.class_action_button_extra).text = ""
            when (status) {
                is CalendarEvent.Status.CanBook -> {
                    // A known place count means booking is offered; null means reminders only, and
                    // ClickHandler routes the same null case to onRemindClicked.
                    if (status.availablePlaces != null) {
                        val buttonStyle = ButtonStyle.Border
                        styleButton(buttonStyle, context.getString(R.string.class_book))
                        // Example: 3 places shows the spots-left text with 3; 0 hides the extra
                        // line.
                        if (status.availablePlaces!! > 0) {
                            findViewById<SolnotorTextView>(R.id.class_action_button_extra).text =
                                context.getString(R.string.class_spots_left, status.availablePlaces)
                        } else {
                            findViewById<SolnotorTextView>(R.id.class_action_button_extra).hide()
                        }
                    } else {
                        val buttonStyle = ButtonStyle.Border
                        styleButton(buttonStyle, context.getString(R.string.class_detail_remind))

                        val participants = currentEvent!!.participants
                        // With 0 participants the line is hidden rather than reporting zero
                        // interested people.
                        if (participants > 0) {
                            findViewById<SolnotorTextView>(R.id.class_action_button_extra).text =
                                context.getString(R.string.class_people_interested, participants)
                        } else {
                            findViewById<SolnotorTextView>(R.id.class_action_button_extra).hide()
                        }
                    }
                }
                is CalendarEvent.Status.BookingClosed -> {
                    // Closed, full and in-progress statuses hide the button and leave only an
                    // explanation in the extra text; setButtonClickListener makes a tap on the
                    // booking-closed or cancellation-closed text open the booking rules.
                    styleButton(ButtonStyle.Hidden, "")
                    findViewById<SolnotorTextView>(R.id.class_action_button_extra).setText(R.string.class_booking_closed)
                }
                is CalendarEvent.Status.CancellationClosed -> {
                    styleButton(ButtonStyle.Hidden, "")
                    findViewById<SolnotorTextView>(R.id.class_action_button_extra).setText(R.string.class_unbooking_closed)
                }
                is CalendarEvent.Status.Full -> {
                    styleButton(ButtonStyle.Hidden, "")
                    findViewById<SolnotorTextView>(R.id.class_action_button_extra).setText(R.string.class_to_much_participants)
                }
                is CalendarEvent.Status.CanJoinWaitingList -> {
                    styleButton(ButtonStyle.Border, context.getString(R.string.class_join_waiting_list))
                    // The counter is converted to text first, so the resource template receives it
                    // as a string argument.
                    findViewById<SolnotorTextView>(R.id.class_action_button_extra).text =
                        String.format(context.getString(R.string.class_waiting_count), status.waitingListCounter.toString())
                }
                is CalendarEvent.Status.InProgress -> {
                    styleButton(ButtonStyle.Hidden, "")
                    findViewById<SolnotorTextView>(R.id.class_action_button_extra).setText(
                        R.string.class_ongoing,
                    )
                }
                is CalendarEvent.Status.Ended -> {
                    // The mark-as-done button appears only when the caller manages finished
                    // classes and the event allows it; otherwise the class is just reported as
                    // over.
                    if (manageFinishedStatus && status.canMarkAsCompleted) {
                        styleButton(ButtonStyle.Border, context.getString(R.string.mark_as_done))
                        findViewById<SolnotorTextView>(R.id.class_action_button_extra).hide()
                    } else {
                        styleButton(ButtonStyle.Hidden, "")
                        findViewById<SolnotorTextView>(R.id.class_action_button_extra).setText(R.string.class_over)
                    }
                }
                is CalendarEvent.Status.Completed -> {
                    // A completed class can be unmarked only when it was not live; live
                    // completions show only the done text.
                    if (manageFinishedStatus && status.notLive) {
                        styleButton(ButtonStyle.Filled, context.getString(R.string.class_unmark))
                        findViewById<SolnotorTextView>(R.id.class_action_button_extra).hide()
                    } else {
                        styleButton(ButtonStyle.Hidden, "")
                        findViewById<SolnotorTextView>(R.id.class_action_button_extra).setText(R.string.class_done)
                    }
                }

                is CalendarEvent.Status.Booked -> {
                    // bookingAvailable chooses between unbooking and removing from my classes, and
                    // ClickHandler uses the same flag after confirmation to call onUnbookClicked
                    // or onMarkAsDoneClicked.
                    val toUnbook = status.bookingAvailable
                    val text = if (toUnbook) R.string.class_unbook else R.string.class_remove_from_myclasses
                    styleButton(ButtonStyle.Filled, context.getString(text))
                    val station = currentEvent!!.station
                    // A chosen station takes priority over the participant count in the extra
                    // text.
                    if (station.isNotBlank()) {
                        findViewById<SolnotorTextView>(R.id.class_action_button_extra).text =
                            context.getString(R.string.class_number_short) + " " + station
                    } else {
                        val participants = currentEvent!!.participants
                        if (participants > 0) {
                            // available chooses between the participants wording and the
                            // interested wording for the same count.
                            if (currentEvent!!.available) {
                                findViewById<SolnotorTextView>(R.id.class_action_button_extra).text =
                                    context.getString(R.string.eventdetail_participants, participants)
                            } else {
                                findViewById<SolnotorTextView>(R.id.class_action_button_extra).text =
                                    context.getString(R.string.class_people_interested, participants)
                            }
                        } else {
                            findViewById<SolnotorTextView>(R.id.class_action_button_extra).hide()
                        }
                    }
                }
                is CalendarEvent.Status.InWaitingList -> {
                    // With free places a waiting-list user gets a Book button, whose tap
                    // ClickHandler routes to onRemindClicked; without free places the button
                    // offers leaving the list, behind a confirmation step.
                    if (status.hasFreePlaces) {
                        val buttonStyle = ButtonStyle.Border

                        styleButton(buttonStyle, context.getString(R.string.class_book))

                        val participants = currentEvent!!.participants

                        if (participants > 0) {
                            findViewById<SolnotorTextView>(R.id.class_action_button_extra).text =
                                context.getString(R.string.class_people_interested, participants)
                        } else {
                            findViewById<SolnotorTextView>(R.id.class_action_button_extra).hide()
                        }
                    } else {
                        val buttonStyle = ButtonStyle.Filled
                        styleButton(buttonStyle, context.getString(R.string.class_remove_from_waiting_list))
                        val position = status.position
                        // A null position falls back to the generic waiting-list text.
                        if (position != null) {
                            findViewById<SolnotorTextView>(R.id.class_action_button_extra).text =
                                context.getString(R.string.class_waitinglist_position, position)
                        } else {
                            findViewById<SolnotorTextView>(R.id.class_action_button_extra).setText(R.string.common_waiting_list)
                        }
                    }
                }
                is CalendarEvent.Status.InPenalty, is CalendarEvent.Status.WrongPermissions -> {
                    // Only a user who is not a participant sees the Locked button with its lock
                    // icon; a user already on the class gets no button, only the reason text.
                    val text = if (currentEvent!!.userStatus == CalendarEvent.UserStatus.NotParticipant) ButtonStyle.Locked else ButtonStyle.Hidden
                    styleButton(text, "")
                    if (status is CalendarEvent.Status.InPenalty) {
                        findViewById<SolnotorTextView>(R.id.class_action_button_extra).setText(R.string.class_penalty)
                    } else {
                        findViewById<SolnotorTextView>(R.id.class_action_button_extra).setText(R.string.class_premium)
                    }
                }
                is CalendarEvent.Status.CheckInWithoutBooking -> {
                    val buttonStyle = ButtonStyle.Border
                    styleButton(buttonStyle, context.getString(R.string.class_book))
                    findViewById<SolnotorTextView>(R.id.class_action_button_extra).hide()
                }
                is CalendarEvent.Status.CheckInOpen, is CalendarEvent.Status.CheckInLate -> {
                    // ClickHandler sends a tap in CheckInOpen to onRemindClicked.
                    val buttonStyle = ButtonStyle.Border
                    styleButton(buttonStyle, context.getString(R.string.class_checkin))
                    findViewById<SolnotorTextView>(R.id.class_action_button_extra).hide()
                }
                is CalendarEvent.Status.CheckedInWaitingListBeforeStart -> {
                    // Hidden still receives the label, but the button is hidden, so these
                    // waiting-list check-in states show no button; the emptied extra text stays
                    // blank even if showExtraInfo shows it again at the end.
                    val buttonStyle = ButtonStyle.Hidden
                    styleButton(buttonStyle, context.getString(R.string.class_checkin_waiting_for_pass))
                    findViewById<SolnotorTextView>(R.id.class_action_button_extra).hide()
                }
                is CalendarEvent.Status.CheckedInWaitingList -> {
                    val buttonStyle = ButtonStyle.Hidden
                    styleButton(buttonStyle, context.getString(R.string.class_checkin_no_ticket))
                    findViewById<SolnotorTextView>(R.id.class_action_button_extra).hide()
                }
                is CalendarEvent.Status.CheckedIn -> {
                    // ClickHandler answers a tap here with onShowPassClicked.
                    val buttonStyle = ButtonStyle.Filled
                    styleButton(buttonStyle, context.getString(R.string.class_showPass))
                    findViewById<SolnotorTextView>(R.id.class_action_button_extra).hide()
                }
                is CalendarEvent.Status.JoinLive -> {
                    // Example: with manageFinishedStatus true and no facility selected in
                    // FacilityState, the join button uses the theme primary colours of
                    // FilledAccent; with a facility selected it uses Filled.
                    if (manageFinishedStatus) {
                        val buttonStyle = if (!FacilityState.selected) ButtonStyle.FilledAccent else ButtonStyle.Filled
                        styleButton(buttonStyle, context.getString(R.string.class_join_now))
                        findViewById<SolnotorTextView>(R.id.class_action_button_extra).hide()
                    } else {
                        styleButton(ButtonStyle.Hidden, "")
                        findViewById<SolnotorTextView>(R.id.class_action_button_extra).hide()
                    }
                }
                else -> {
                    // Only logs; the reset steps at the top of this method are all that apply to
                    // such a status.
                    Log.d("CalendarEventActionView", "Unknown type $status")
                }
            }
            // Runs after every branch, so setVisible(showExtraInfo) has the final say over the
            // extra text, after each branch's own show or hide call.
            findViewById<SolnotorTextView>(R.id.class_action_button_extra).setVisible(showExtraInfo)
        }

        // Turns a ButtonStyle into one SolnotorButton customization and applies it with a single
        // call at the end; text becomes the label for every style. For Filled and Border the
        // colour source is chosen in order: onPrimaryColorBackground first, then a third-party
        // account, then the app's main and accent colours.
        private fun styleButton(
            style: ButtonStyle,
            text: String,
        ) {
            val customizer =
                when (style) {
                    ButtonStyle.Filled -> {
                        val buttonColour =
                            when {
                                onPrimaryColorBackground -> solnotorTheme.contrastColor()
                                context.isThirdPartyAccount() && onPrimaryColorBackground -> solnotorTheme.onPrimaryColor()
                                context.isThirdPartyAccount() -> solnotorTheme.primaryColor()
                                else -> mainColour
                            }
                        val textColour =
                            when {
                                onPrimaryColorBackground -> solnotorTheme.onContrastColor()
                                context.isThirdPartyAccount() && onPrimaryColorBackground -> solnotorTheme.primaryColor()
                                context.isThirdPartyAccount() -> solnotorTheme.onPrimaryColor()
                                else -> ContextCompat.getColor(context, R.color.accent_colour)
                            }
                        // Alpha 85 out of 255 is about one third opacity, used for the pressed and
                        // disabled shades of the same colour.
                        SolnotorButton.builder()
                            .withEnabledBackgroundColor(buttonColour)
                            .withEnabledBorderColor(buttonColour)
                            .withPressedBackgroundColor(ColorUtils.setAlphaComponent(buttonColour, 85))
                            .withDisabledBackgroundColor(buttonColour)
                            .withDisabledBorderColor(buttonColour)
                            .withPressedBorderColor(ColorUtils.setAlphaComponent(buttonColour, 85))
                            .withEnabledTextColor(textColour)
                            .withPressedTextColor(textColour)
                            .withDisabledTextColor(ColorUtils.setAlphaComponent(textColour, 85))
                            .withTextIsVisible(true)
                            .withRippleColor(buttonColour)
                            .withLabelRes(text)
                    }
                    ButtonStyle.Border -> {
                        val textColour =
                            when {
                                onPrimaryColorBackground -> solnotorTheme.onContrastColor()
                                context.isThirdPartyAccount() -> solnotorTheme.primaryColor()
                                else -> ContextCompat.getColor(context, R.color.accent_colour)
                            }
                        val buttonColour =
                            when {
                                onPrimaryColorBackground -> solnotorTheme.contrastColor()
                                context.isThirdPartyAccount() -> solnotorTheme.primaryColor()
                                else -> mainColour
                            }

                        // Border keeps a transparent fill and uses buttonColour for border and
                        // text; textColour is used only while the button is pressed, over the
                        // one-third-opacity pressed background.
                        SolnotorButton.builder()
                            .withEnabledBackgroundColor(transparentColour)
                            .withEnabledBorderColor(buttonColour)
                            .withPressedBackgroundColor(ColorUtils.setAlphaComponent(buttonColour, 85))
                            .withDisabledBackgroundColor(transparentColour)
                            .withDisabledBorderColor(buttonColour)
                            .withPressedBorderColor(transparentColour)
                            .withEnabledTextColor(buttonColour)
                            .withPressedTextColor(textColour)
                            .withDisabledTextColor(ColorUtils.setAlphaComponent(buttonColour, 85))
                            .withRippleColor(buttonColour)
                            .withTextIsVisible(true)
                            .withLabelRes(text)
                    }
                    ButtonStyle.Hidden -> {
                        // Hidden only hides the button and sets the label; applyStatus shows the
                        // button again at the start of each bind, so a later status can reuse it.
                        findViewById<SolnotorButton>(R.id.class_action_button).hide()
                        SolnotorButton.builder()
                            .withLabelRes(text)
                    }

                    ButtonStyle.FilledAccent -> {
                        // FilledAccent ignores onPrimaryColorBackground and the account type and
                        // always uses the theme primary and on-primary colours.
                        val buttonColour = solnotorTheme.primaryColor()
                        val textColour = solnotorTheme.onPrimaryColor()
                        SolnotorButton.builder()
                            .withEnabledBackgroundColor(buttonColour)
                            .withEnabledBorderColor(buttonColour)
                            .withPressedBackgroundColor(ColorUtils.setAlphaComponent(buttonColour, 85))
                            .withDisabledBackgroundColor(buttonColour)
                            .withDisabledBorderColor(buttonColour)
                            .withPressedBorderColor(ColorUtils.setAlphaComponent(buttonColour, 85))
                            .withEnabledTextColor(textColour)
                            .withPressedTextColor(textColour)
                            .withDisabledTextColor(ColorUtils.setAlphaComponent(textColour, 85))
                            .withTextIsVisible(true)
                            .withRippleColor(buttonColour)
                            .withLabelRes(text)
                    }
                    ButtonStyle.Locked -> {
                        // Places the lock icon above the label, in the second of the start, top,
                        // end and bottom slots; applyStatus clears it on the next bind.
                        findViewById<SolnotorButton>(R.id.class_action_button).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.ic_locked,
                            0,
                            0,
                        )
                        // Locked sets only fill, border and ripple colours, with no text colours.
                        SolnotorButton.builder()
                            .withEnabledBackgroundColor(lockedColor)
                            .withEnabledBorderColor(lockedColor)
                            .withPressedBackgroundColor(ColorUtils.setAlphaComponent(lockedColor, 85))
                            .withDisabledBackgroundColor(lockedColor)
                            .withDisabledBorderColor(lockedColor)
                            .withPressedBorderColor(ColorUtils.setAlphaComponent(lockedColor, 85))
                            .withRippleColor(solnotorTheme.primaryColor())
                            .withTextIsVisible(true)
                            .withLabelRes(text)
                    }
                }
            // The width is applied separately by updateButtonLayout, which bindEvent calls after
            // this.
            findViewById<SolnotorButton>(R.id.class_action_button).setCustomizations(customizer)
        }

        // Visual treatment that applyStatus picks for each status and styleButton resolves to
        // colours.
        enum class ButtonStyle {
            FilledAccent,
            Filled,
            Hidden,
            Locked,
            Border,
        }

        // When false, bindEvent hides the booking-open title and date and tints the bell, and
        // applyStatus ends with the extra text hidden; it is read only during binding.
        var showExtraInfo = true

        // Entry point for each bind. status defaults to event.getStatus(userInFacility);
        // ClickHandler does not read this argument but recomputes the status on every click from
        // the stored event, userInFacility and liveOpened. updateButtonLayout runs at the end on
        // both paths.
        fun bindEvent(
            event: CalendarEvent,
            userInFacility: Boolean = false,
            liveOpened: Boolean = false,
            manageFinishedStatus: Boolean = true,
            status: CalendarEvent.Status = event.getStatus(userInFacility),
        ) {
            currentEvent = event
            this.userInFacility = userInFacility
            this.liveOpened = liveOpened
            // BookingNotOpen swaps the button container for the booking-opens row, so applyStatus
            // is not called for it.
            if (status is CalendarEvent.Status.BookingNotOpen) {
                findViewById<LinearLayout>(R.id.class_action_open_container).show()
                findViewById<LinearLayout>(R.id.class_action_button_container).hide()
                val followingStatus = status
                // The !! requires a bookingOpenDate on every event whose status is BookingNotOpen.
                val date = event.bookingOpenDate!!
                // Builds "<day> - <time>", where the time follows the device's 12- or 24-hour
                // setting through DateFormat.getTimeFormat.
                var startingString = date.formatDate("EEE dd") + " - "
                startingString += DateFormat.getTimeFormat(getContext()).format(date)
                findViewById<SolnotorTextView>(R.id.class_action_open_at).text = startingString
                // The bell is filled when notifications are on and outlined otherwise; without
                // extra info it is also coloured to match the button text.
                val image: Drawable? =
                    if (showExtraInfo) {
                        ContextCompat.getDrawable(
                            context,
                            if (followingStatus.notificationEnabled) R.drawable.ic_bell_new else R.drawable.ic_bell_outlined_new,
                        )
                    } else {
                        // mutate gives this drawable its own state, so colouring it does not
                        // change other uses of the same bell resource.
                        ContextCompat.getDrawable(
                            context,
                            if (followingStatus.notificationEnabled) R.drawable.ic_bell_new else R.drawable.ic_bell_outlined_new,
                        )?.mutate()?.getDrawable(if (onPrimaryColorBackground) solnotorTheme.contrastColor() else mainColour)
                    }
                findViewById<SolnotorTextView>(R.id.class_action_open_button).setCompoundDrawablesRelativeWithIntrinsicBounds(image, null, null, null)
                findViewById<SolnotorTextView>(R.id.class_action_open_button).text =
                    if (followingStatus.notificationEnabled) {
                        context.getString(R.string.class_do_not_follow)
                    } else {
                        context.getString(R.string.class_follow)
                    }
                // The text colour follows the same rule as the bell: contrast colour on a primary
                // background, main colour otherwise.
                findViewById<SolnotorTextView>(R.id.class_action_open_button).setTextColor(if (onPrimaryColorBackground) solnotorTheme.contrastColor() else mainColour)
                findViewById<SolnotorTextView>(R.id.class_action_open_at_title).setVisible(showExtraInfo)
                findViewById<SolnotorTextView>(R.id.class_action_open_at).setVisible(showExtraInfo)
            } else {
                applyStatus(
                    status,
                    manageFinishedStatus,
                )
            }
            // Runs for BookingNotOpen too, so the width is set and any loading state is cleared
            // even when the button container is hidden.
            updateButtonLayout()
        }

        // Applies the fixed button width and stops a loading indicator left by a listener;
        // onDetachedFromWindow and CalendarEventView.reset also call it.
        fun updateButtonLayout() {
            findViewById<SolnotorButton>(R.id.class_action_button).setCustomizations(
                SolnotorButton.builder()
                    .withWidth(getDimen(R.dimen.calendar_event_bt_width)),
            )
            if (findViewById<SolnotorButton>(R.id.class_action_button).isLoading()) {
                findViewById<SolnotorButton>(R.id.class_action_button).hideLoading()
            }
        }

        fun getActionButton(): SolnotorButton = findViewById(R.id.class_action_button)

        // A view detached while its button is loading comes back without the spinner.
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            updateButtonLayout()
        }

        // Callbacks for the action button. The SolnotorButton is passed so the receiver can show
        // loading on it. updateButtonLayout clears that loading on the next bind.
        interface ClickListener {
            fun onBookClicked(
                event: CalendarEvent,
                btFollow: SolnotorButton,
            )

            fun onUnbookClicked(
                event: CalendarEvent,
                btFollow: SolnotorButton,
            )

            fun onMarkAsDoneClicked(
                event: CalendarEvent,
                btFollow: SolnotorButton,
            )

            fun onShowPassClicked(
                event: CalendarEvent,
                btFollow: SolnotorButton,
            )

            /**
             * confirmationResult must be invoked with true for ClickHandler to go on to the unbook
             * or mark-as-done call; false drops the action.
             */
            fun onConfirmedAction(
                event: CalendarEvent,
                btFollow: SolnotorButton,
                confirmationResult: (confirmed: Boolean) -> Unit,
            )

            fun onRemindClicked(
                event: CalendarEvent,
                btFollow: SolnotorButton,
            )

            /**
             * ClickHandler passes the action button here, for a class with a room layout and no
             * selected station.
             */
            fun openRoomLayout(
                event: CalendarEvent,
                button: SolnotorButton?,
            )

            /**
             * The button is nullable because the extra-text tap calls this with null.
             */
            fun openBookingRules(
                event: CalendarEvent,
                button: SolnotorButton?,
            )
        }

        // Null until setButtonClickListener, which is also the only place ClickHandler is
        // attached; every call on it uses ?.
        private var actionListener: ClickListener? = null

        // The open-row button and the action button share one ClickHandler, so the current status,
        // not the widget that was tapped, decides the callback.
        fun setButtonClickListener(listener: ClickListener) {
            this.actionListener = listener
            findViewById<SolnotorTextView>(R.id.class_action_open_button).setOnClickListener(clickListener)
            findViewById<SolnotorButton>(R.id.class_action_button).setOnClickListener(clickListener)
            // The extra text tells when booking or cancelling is closed: a tap on it shows the
            // booking rules; elsewhere it selects the event as a tap on this view does.
            findViewById<SolnotorTextView>(R.id.class_action_button_extra).setOnClickListener {
                // Recomputes the status at tap time; with no event bound the status is null and
                // the tap falls through to performClick.
                val status = currentEvent?.getStatus(userInFacility, liveOpened)
                if (status is CalendarEvent.Status.BookingClosed || status is CalendarEvent.Status.CancellationClosed) {
                    listener.openBookingRules(currentEvent!!, null)
                } else {
                    // performClick runs this view's own OnClickListener, set by the caller, so the
                    // text acts like the rest of the view.
                    performClick()
                }
            }
        }

        // One handler per view, created during construction and reused across binds, since it
        // reads its state from the view on each click.
        private val clickListener = ClickHandler(this)

        // Resolves the current status of the bound event and forwards the click to the listener.
        private class ClickHandler(
            val view: CalendarEventActionView,
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                // Nothing happens before the first bind. The first matching branch wins, and
                // statuses with no branch, such as CheckInLate, trigger no callback.
                val status = view.currentEvent?.getStatus(view.userInFacility, view.liveOpened) ?: return
                when {
                    // A live class is joined through onShowPassClicked, the same callback
                    // CheckedIn uses.
                    status is CalendarEvent.Status.JoinLive -> {
                        view.actionListener?.onShowPassClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                        return
                    }

                    status is CalendarEvent.Status.BookingNotOpen -> {
                        view.actionListener?.onRemindClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                        return
                    }

                    status is CalendarEvent.Status.Booked -> {
                        // Leaving a booked class needs confirmation; the lambda acts only when the
                        // listener reports true.
                        view.actionListener?.onConfirmedAction(
                            view.currentEvent!!,
                            view.findViewById(R.id.class_action_button),
                        ) {
                            if (it) {
                                // This is the same flag that picked the label in applyStatus:
                                // unbook when bookingAvailable, otherwise the
                                // remove-from-my-classes action, sent as mark-as-done.
                                if (status.bookingAvailable) {
                                    view.actionListener?.onUnbookClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                                } else {
                                    view.actionListener?.onMarkAsDoneClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                                }
                            }
                        }
                        return
                    }

                    status is CalendarEvent.Status.Completed -> {
                        // notLive matches the case where applyStatus showed the unmark button, so
                        // that tap goes straight to onMarkAsDoneClicked; other completed classes
                        // ask for confirmation first.
                        if (status.notLive) {
                            view.actionListener?.onMarkAsDoneClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                        } else {
                            view.actionListener?.onConfirmedAction(
                                view.currentEvent!!,
                                view.findViewById(R.id.class_action_button),
                            ) {
                                if (it) {
                                    view.actionListener?.onMarkAsDoneClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                                }
                            }
                        }
                        return
                    }

                    status is CalendarEvent.Status.Ended -> {
                        // canMarkAsCompleted is checked here as it is in applyStatus;
                        // manageFinishedStatus is not.
                        if (status.canMarkAsCompleted) {
                            view.actionListener?.onMarkAsDoneClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                        }
                        return
                    }

                    status is CalendarEvent.Status.CheckedIn -> {
                        view.actionListener?.onShowPassClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                        return
                    }

                    status is CalendarEvent.Status.CheckInOpen -> {
                        view.actionListener?.onRemindClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                        return
                    }

                    status is CalendarEvent.Status.InWaitingList -> {
                        // Free places lead to onRemindClicked; otherwise leaving the waiting list
                        // is confirmed first and then sent as onUnbookClicked.
                        if (status.hasFreePlaces) {
                            view.actionListener?.onRemindClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                        } else {
                            view.actionListener?.onConfirmedAction(
                                view.currentEvent!!,
                                view.findViewById(R.id.class_action_button),
                            ) {
                                if (it) {
                                    view.actionListener?.onUnbookClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                                }
                            }
                        }
                        return
                    }

                    // Joining the waiting list uses the same callback as booking.
                    status is CalendarEvent.Status.CanJoinWaitingList -> {
                        view.actionListener?.onBookClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                        return
                    }

                    // A class with a room layout is booked by choosing a station on it first.
                    status is CalendarEvent.Status.CanBook && status.availablePlaces != null && view.currentEvent!!.hasLayout &&
                        view.currentEvent!!.selectedStation.isNullOrBlank() -> {
                        view.actionListener?.openRoomLayout(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                        return
                    }

                    // With its station chosen, it is booked through mark-as-done, which the room layout
                    // books with selectedStation.
                    status is CalendarEvent.Status.CanBook && status.availablePlaces != null && view.currentEvent!!.hasLayout -> {
                        view.actionListener?.onMarkAsDoneClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                        return
                    }

                    // Reached only for classes without a room layout or with unknown places: a
                    // place count books and null reminds, matching the book and remind labels.
                    status is CalendarEvent.Status.CanBook -> {
                        if (status.availablePlaces != null) {
                            view.actionListener?.onBookClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                        } else {
                            view.actionListener?.onRemindClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                        }
                        return
                    }
                    // The action button is hidden for this status, and the extra text's own tap
                    // opens the booking rules instead.
                    status is CalendarEvent.Status.BookingClosed -> {
                        view.actionListener?.onRemindClicked(view.currentEvent!!, view.findViewById(R.id.class_action_button))
                        return
                    }
                }
            }
        }
    }
