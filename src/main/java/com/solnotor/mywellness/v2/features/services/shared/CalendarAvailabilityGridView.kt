/*
 * Shows selectable times as a three-column grid, with morning, afternoon and evening headers above
 * rows of buttons. setData hands the dates to a DateGrouper on the disk executor, which sorts them
 * by hour and posts a GroupedDatesLayoutTask to the main thread. That task calls distributeDates,
 * which adds one button or blank cell per grid position through the addNext*Slot methods and
 * addCell. The three slot lists and their cursor indexes are shared state that distributeDates
 * resets before each layout. Button clicks are reported to the OnDateClickListener set with
 * setOnCalendarAvailabilityListener.
 */
package com.solnotor.mywellness.v2.features.services.shared

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.gridlayout.widget.GridLayout
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.GraphicUtils
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.contextutil.getCalendarField
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet
import com.solnotor.mywellness.sdk.android.core.utils.style.TextStyles
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.southpacifichealthclub.R
import java.util.Calendar
import java.util.Date

class CalendarAvailabilityGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    GridLayout(context, attrs, defStyleAttr) {
    /**
     * Formats each button label in the device's time style, 12 or 24 hour, taken from the view's
     * context.
     */
    private val timeFormatter: java.text.DateFormat = DateFormat.getTimeFormat(getContext())

    private val mainColor: Int = ViewUtils.getColor(this, R.color.main_colour)
    /**
     * The main colour run through colorWithAlphaHex with "50". It is used for header text and for
     * button borders, both normal and pressed.
     */
    private val color50: Int = GraphicUtils.colorWithAlphaHex(mainColor, "50")

    /**
     * Cursors into the three lists below. Each addNext*Slot call advances its own cursor, even
     * past the end of its list, so the loop in distributeDates can tell when a column is used up.
     */
    private var morningIndex = 0
    private var afternoonIndex = 0
    private var eveningIndex = 0
    private var morningDates: List<Date> = emptyList()
    private var afternoonDates: List<Date> = emptyList()
    private var eveningDates: List<Date> = emptyList()
    private var listener: OnDateClickListener? = null
    private val cornerWidth: Int = ViewUtils.getDimensionPixels(this, R.dimen.element_spacing_1dp)
    private val margin: Int = ViewUtils.getDimensionPixels(this, R.dimen.element_spacing_8dp)
    private val btHeight: Int = ViewUtils.getDimensionPixels(this, R.dimen.button_height_38dp)

    init {
        this.setAlignmentMode(ALIGN_BOUNDS)
        // There is one column per time of day. The headers added next take the first row, so every
        // later cell falls under its matching header.
        this.columnCount = 3
        this.setUseDefaultMargins(false)
        addHeaders()
    }

    /**
     * Places the next afternoon date, or a blank cell once the list is used up, so the row still
     * gets its afternoon position.
     */
    private fun addNextAfternoonSlot() {
        if (afternoonIndex < afternoonDates.size) {
            addDateButton(afternoonDates[afternoonIndex])
        } else {
            addEmptyCell()
        }
        afternoonIndex++
    }

    private fun addNextEveningSlot() {
        if (eveningIndex < eveningDates.size) {
            addDateButton(eveningDates[eveningIndex])
        } else {
            addEmptyCell()
        }
        eveningIndex++
    }

    private fun addHeaderTitle(@StringRes titleRes: Int) {
        val headerText = MyWellnessTextView(context).apply {
            setTextColor(color50)
            this.gravity = Gravity.CENTER
            this.setText(titleRes)
            this.isAllCaps = true
            setPaddingRelative(0, margin, 0, margin)
        }
        TextStyles.applyStyleSize(headerText, StyleSet.StyleSize.SmallBold)
        // Both specs use weight 1 and FILL, with width 0, so the three headers split the width
        // evenly. addCell copies these params for every slot.
        val params = GridLayout.LayoutParams(
            GridLayout.spec(
                GridLayout.UNDEFINED,
                1,
                GridLayout.FILL,
                1.0f
            ),
            GridLayout.spec(
                GridLayout.UNDEFINED,
                1,
                GridLayout.FILL,
                1.0f
            )
        ).apply {
            width = 0
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        addView(headerText, params)
    }

    private fun addNextMorningSlot() {
        if (morningIndex < morningDates.size) {
            addDateButton(morningDates[morningIndex])
        } else {
            addEmptyCell()
        }
        morningIndex++
    }

    /**
     * Uses the layout params of child 0 as a template, which is the first header when headers are
     * present, so each slot keeps its column weighting. It then sets the button height and
     * margins. Both lookups use the staff_availability_grid id, so this relies on this grid or a
     * descendant carrying that id and on child 0 existing.
     */
    private fun addCell(slot: View) {
        val params = findViewById<CalendarAvailabilityGridView>(ViewIds.staff_availability_grid)
            .getChildAt(0).layoutParams as GridLayout.LayoutParams
        val btParams = GridLayout.LayoutParams(params).also {
            it.height = btHeight
            it.leftMargin = margin
            it.rightMargin = margin
            it.topMargin = margin
            it.marginStart = margin
            it.marginEnd = margin
        }
        findViewById<CalendarAvailabilityGridView>(ViewIds.staff_availability_grid).addView(slot, btParams)
    }

    private fun addDateButton(date: Date) {
        val button = RoundButton(context!!).apply {
            setCustomizations(RoundButton.newBuilder().apply {
                this.setText(timeFormatter.format(date))
                // A zero colour gives a transparent fill, so only the border and text show until
                // the button is pressed.
                this.setBackgroundColor(0)
                this.setTextColor(mainColor)
                this.setBorderColor(color50)
                this.setPressedBorderColor(color50)
                this.setBorderWidth(cornerWidth)
                this.setPressedTextColor(Color.WHITE)
                this.setPressedBackgroundColor(mainColor)
            })
            // Each button captures its own date, and the listener is read at click time, so a
            // listener set after layout still receives clicks.
            setOnClickListener { listener?.onDateClick(date) }
        }
        TextStyles.applyStyleSize(button, StyleSet.StyleSize.TinyBold)
        addCell(button)
    }

    private fun addEmptyCell() {
        addCell(View(context!!))
    }

    private fun addHeaders() {
        addHeaderTitle(R.string.service_timeselect_morning)
        addHeaderTitle(R.string.service_timeselect_afternoon)
        addHeaderTitle(R.string.service_timeselect_evening)
    }

    /**
     * Distribute dates into the 3 columns, one row at a time
     */
    private fun distributeDates(size: Int, morning: List<Date>, afternoon: List<Date>, evening: List<Date>) {
        morningDates = morning
        afternoonDates = afternoon
        eveningDates = evening
        morningIndex = 0
        afternoonIndex = 0
        eveningIndex = 0
        // index counts grid positions from zero, and count tracks the position within the current
        // row, flipping odd after every three. Index parity alternates from row to row, and
        // flipping odd keeps the column order the same. Index 1 (odd, flag false) and index 2
        // (even, flag false) give afternoon then evening. In the next row, index 4 (even, flag
        // true) and index 5 (odd, flag true) again give afternoon then evening. Multiples of three
        // always take morning.
        var count = 0
        var odd = false
        var index = 0

        while (true) {
            if (count == 3) {
                //reset count and swap pattern
                odd = !odd
                count = 0
            }
            //Fill up this row
            count++
            if ((index != 0) && (index % 3 != 0)) {
                if (index % 2 == 0) {
                    if (odd) {
                        addNextAfternoonSlot()
                    } else {
                        addNextEveningSlot()
                    }
                } else {
                    Log.d("GridView", "else")
                    if (odd) {
                        addNextEveningSlot()
                    } else {
                        addNextAfternoonSlot()
                    }
                }
            } else {
                addNextMorningSlot()
            }
            index++

            if (morningIndex >= morning.size && afternoonIndex >= afternoon.size && eveningIndex >= evening.size)
                // The loop stops once all three cursors have passed their lists, which can happen
                // in the middle of a row. With three empty lists, one blank morning cell is still
                // added before this check.
                break
        }
    }

    /**
     * Remove all cells and add the headers again
     */
    fun resetHeaders() {
        // Used before laying out new data, since setData only appends cells after the ones already
        // present.
        removeAllViews()
        addHeaders()
    }

    /**
     * Group the dates by time of day and lay them out in the grid
     */
    fun setData(dates: List<Date>) {
        // Grouping runs off the main thread, and the layout work is posted back to the main
        // thread, so views are only touched there. setData returns before the grid changes.
        AppExecutors.diskIO().execute(DateGrouper(this, dates))
    }

    fun setOnCalendarAvailabilityListener(listener: OnDateClickListener?) {
        this.listener = listener
    }

    interface OnDateClickListener {
        fun onDateClick(date: Date)
    }

    private class DateGrouper(
        private val view: CalendarAvailabilityGridView,
        private val dates: List<Date>
    ) : Runnable {
        override fun run() {
            //Group by evening (20-23), afternoon (13-19) and morning (any other hour)
            val morning: MutableList<Date> = ArrayList()
            val afternoon: MutableList<Date> = ArrayList()
            val evening: MutableList<Date> = ArrayList()
            for (date in dates) {
                val hh = date.getCalendarField(Calendar.HOUR_OF_DAY)
                // For example, hour 21 is outside 13..19, then inside 20..23, so it goes to
                // evening. Hour 9 is outside both ranges and goes to morning. Hour 13 goes to
                // afternoon.
                if (13 > hh || 19 < hh) {
                    if (20 > hh || 23 < hh) {
                        morning.add(date)
                    } else {
                        evening.add(date)
                    }
                } else {
                    afternoon.add(date)
                }
            }
            //Position in grid View
            AppExecutors.mainThread().execute(GroupedDatesLayoutTask(this, morning, afternoon, evening))
        }

        /**
         * Carries the grouped lists back to the main thread and reaches the view through the
         * grouper that produced them.
         */
        private class GroupedDatesLayoutTask(
            private val grouper: DateGrouper,
            private val morning: List<Date>,
            private val afternoon: List<Date>,
            private val evening: List<Date>
        ) : Runnable {
            override fun run() {
                grouper.view.distributeDates(grouper.dates.size, morning, afternoon, evening)
            }

        }

    }

}
