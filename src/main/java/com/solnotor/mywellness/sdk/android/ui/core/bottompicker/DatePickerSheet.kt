package com.solnotor.mywellness.sdk.android.ui.core.bottompicker

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.util.SparseArray
import java.util.Calendar

/**
 * Create a set of {@link PickerSection} to be used as a date picker view.
 *
 * @param dateListener the listener used for sheet specific callback
 * @param selectedDate the selectedDate to be display
 * @param minDate the earliest date that can be selected
 * @param maxDate the latest date that can be selected
 * @param title the title of picker
 * @param datePattern the picker will be ordered according to this specific pattern
 * @param dateSeparator the separator of the picker
 * @param cancelable true to enable cancel button on bottom bar, false otherwise
 * @param wrapSelector true to wrap selector, false otherwise
 */
class DatePickerSheet(context: Context,
                      private val dateListener: DatePickerListener? = null,
                      private val selectedDate: Calendar = Calendar.getInstance(),
                      private val minDate: Calendar? = null,
                      private val maxDate: Calendar? = null,
                      title: String = formatLongDate(context, selectedDate),
                      datePattern: String? = null,
                      dateSeparator: String = (datePattern?.find {
                          /**
                           * The default separator is the first pattern character from space to
                           * '/', which covers punctuation such as '-', '.' and '/'. With no
                           * pattern, or no such character, it falls back to "/".
                           */
                          it in ' '..'/'
                      } ?: '/').toString(),
                      wrapSelector: Boolean = true,
                      cancelable: Boolean = true)
    : PickerBottomSheet(context,
    createSections(context, minDate, maxDate, selectedDate, datePattern, dateSeparator).asList(),
    null,
    title,
    wrapSelector,
    cancelable), PickerListener {

    /**
     * Get the maxDate set in parameter
     */
    fun getMaxDate() = maxDate

    /**
     * Get the minDate set in parameter
     */
    fun getMinDate() = minDate

    /**
     * Get the current date associated with this [DatePickerSheet].
     */
    fun getCurrentDate() = currentDate

    override fun onSelected(values: ArrayList<String>) {
        dateListener?.onDateChanged(currentDate)
    }

    // The title follows the date only when the caller kept the default title and gave no custom
    // pattern.
    private val showTitle = title == formatLongDate(context, selectedDate) && datePattern == null

    // The starting date is selectedDate clamped into [minDate, maxDate]. Calendar.after and before
    // return false for a null bound, so a missing limit never clamps.
    private val currentDate: Calendar = Calendar.getInstance().apply {
        time = when {
            selectedDate.after(maxDate) -> maxDate?.time
                    ?: selectedDate.time
            selectedDate.before(minDate) -> minDate?.time
                    ?: selectedDate.time
            else -> selectedDate.time
        }
    }

    init {
        // This sheet receives the callbacks of its own sections
        withListener(this)
    }

    override fun onValueChanged(section: Int, value: String) {

        /**
         * Update the picker date that can be selected by the user
         *
         * @param dayValue the new day selected by user
         */
        fun updateDay(dayValue: Int) {
            // A negative id means the pattern has no day section, so there is nothing to rebuild.
            if (getDayId() >= 0) {
                var day = dayValue
                val daySelected: Int
                val maxDay = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                // The day is clamped to the new month's length, e.g. 31 becomes 28 when moving to
                // February in a non-leap year.
                if (day > maxDay) day = maxDay
                currentDate.set(Calendar.DAY_OF_MONTH, day)
                var dayFromInt: Int? = null
                minDate?.let {
                    // Only when the current month and year equal the minDate's does the day list
                    // start at minDate's day instead of 1.
                    if (currentDate[Calendar.MONTH] == it[Calendar.MONTH] &&
                            currentDate[Calendar.YEAR] == it[Calendar.YEAR]) {
                        dayFromInt = it[Calendar.DAY_OF_MONTH]
                        currentDate[Calendar.DAY_OF_MONTH] = if (day < dayFromInt!!) dayFromInt!! else day
                    }
                }
                var dayToInt: Int? = null
                maxDate?.let {
                    if (currentDate[Calendar.MONTH] == it[Calendar.MONTH] &&
                            currentDate[Calendar.YEAR] == it[Calendar.YEAR]) {
                        dayToInt = it[Calendar.DAY_OF_MONTH]
                        currentDate[Calendar.DAY_OF_MONTH] = if (day > dayToInt!!) dayToInt!! else day
                    }
                }
                daySelected = currentDate[Calendar.DAY_OF_MONTH]
                sections.let {
                    // The day wheel is rebuilt with the allowed range, e.g. 15..31 when minDate is
                    // the 15th of this month.
                    it[getDayId()]?.updateValues(
                            dayFromInt ?: 1,
                            dayToInt ?: maxDay,
                            selectedValue = daySelected)
                }
            }
        }

        /**
         * Update the picker month that can be selected by the user
         *
         * @param monthValue the new month selected by user
         */
        fun updateMonth(monthValue: Int) {
            if (getMonthId() >= 0) {
                val monthSelected: Int
                var monthFromInt: Int? = null
                var month = monthValue

                // The month is only limited in the year of a bound. Calendar.MONTH is 0-based,
                // while the wheel shows 1..12, hence the +1.
                minDate?.let {
                    if (currentDate[Calendar.YEAR] == it[Calendar.YEAR]) {
                        val minMonth = it[Calendar.MONTH]
                        currentDate[Calendar.MONTH] = if (month < minMonth) minMonth else month
                        monthFromInt = minMonth + 1
                    }
                }

                var monthToInt: Int? = null
                maxDate?.let {
                    if (currentDate[Calendar.YEAR] == it[Calendar.YEAR]) {
                        val maxMonth = it[Calendar.MONTH]
                        currentDate[Calendar.MONTH] = if (month > maxMonth) maxMonth else month
                        monthToInt = maxMonth + 1
                    }
                }

                monthSelected = currentDate[Calendar.MONTH] + 1
                sections.let { it[getMonthId()]?.updateValues(monthFromInt ?: 1, monthToInt ?: 12, selectedValue = monthSelected) }
            }
        }

        /**
         * Set the day of the current calendar to the first of the month.
         *
         * @return the day of month the calendar had before.
         */
        fun resetDay():Int{
            // Despite the name, this holds the day of month that was saved before the reset.
            val month = currentDate[Calendar.DAY_OF_MONTH]
            currentDate[Calendar.DAY_OF_MONTH] = 1
            return month
        }
        when (section) {
            // A day change does not rebuild any wheel, because the day list already fits the
            // current month.
            DAY_ID -> currentDate[Calendar.DAY_OF_MONTH] = value.toInt()
            MONTH_ID -> {
                // The day is set to 1 before the month or year changes, so Calendar does not roll
                // over (for example, 31 + February would turn into March). Then updateDay restores
                // the day, clamped.
                val day = resetDay()
                val monthInt = value.toInt() - 1
                currentDate[Calendar.MONTH] = monthInt
                updateDay(day)
            }
            YEAR_ID -> {
                val day = resetDay()
                val year = value.toInt()
                currentDate[Calendar.YEAR] = year
                // Changing the year can move the month inside or outside a min/max bound, so the
                // month is re-clamped before the day.
                updateMonth(currentDate[Calendar.MONTH])
                updateDay(day)
            }
            else -> {
            }
        }

        dateListener?.onDateSelected(currentDate)

        if (showTitle)
            withTitle(formatLongDate(context, currentDate))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaying a year change on creation applies the min/max limits to the month and day
        // wheels before the user touches them.
        onValueChanged(YEAR_ID, currentDate[Calendar.YEAR].toString())
    }

    companion object {
        /**
         * Index of each part of the date in the picker.
         * These properties get updated when sections are created.
         */
        private var DAY_ID: Int = 0
        private var MONTH_ID: Int = 2
        private var YEAR_ID: Int = 4

        /**
         * Create the sections needed by the picker and returns it
         *
         * @param context the context
         * @param minDate the earliest date that can be selected
         * @param maxDate the latest date that can be selected
         * @param selected the initially selected date
         * @param datePattern the order of the picker sections
         * @param separator the separator to be displayed on the picker
         *
         * @return [SparseArray] that contains all the different sections created
         */
        private fun createSections(
            context: Context,
            minDate: Calendar?,
            maxDate: Calendar?,
            selected: Calendar,
            datePattern: String?,
            separator: String): SparseArray<PickerSection> {
            // The order is probed once and the exception is caught, because getDateFormatOrder
            // throws IllegalArgumentException on a format it cannot parse. In that case it falls
            // back to d, M, y.
            fun isDateOrderAvailable() = try {
                DateFormat.getDateFormatOrder(context)
                true
            } catch (e: IllegalArgumentException) {
                false
            }
            val patternArray = datePattern?.let { it.getDatePatternFormatOrder() } ?: if (isDateOrderAvailable())
                DateFormat.getDateFormatOrder(context)
            else
                charArrayOf('d', 'M', 'y')
            // Each index is doubled so odd keys stay free for separators. With d, M, y the keys
            // are day 0, month 2, year 4. A missing letter gives -2, and that section is skipped.
            YEAR_ID = patternArray.indexOf('y') * 2
            MONTH_ID = patternArray.indexOf('M') * 2
            DAY_ID = patternArray.indexOf('d') * 2

            // Sections are keyed by their position in the pattern, separators go in between
            val sections: SparseArray<PickerSection> = SparseArray()
            if (YEAR_ID >= 0) {
                sections.put(YEAR_ID,
                        PickerSection(minDate?.get(Calendar.YEAR) ?: 1900,
                                maxDate?.get(Calendar.YEAR) ?: 2100,
                                selectedValue = selected[Calendar.YEAR], wrapSelector = false))
            }
            if (MONTH_ID >= 0) {
                sections.put(MONTH_ID,
                        PickerSection(1, 12,
                                selectedValue = selected[Calendar.MONTH] + 1, wrapSelector = false))
            }
            if (DAY_ID >= 0) {
                // The first day range follows the month of the initially selected date. Later
                // changes rebuild it through updateDay.
                sections.put(DAY_ID, PickerSection(1,
                        selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                        selectedValue = selected[Calendar.DAY_OF_MONTH],
                        wrapSelector = false))
            }
            if (separator.isNotEmpty()) {
                val section = PickerSection(separator)
                // Separators go only between sections that exist. The same PickerSection instance
                // is placed at both 1 and 3.
                if (sections.get(2) != null) sections.put(1, section)
                if (sections.get(4) != null) sections.put(3, section)
            }
            return sections
        }

        /**
         * Permit to get [DAY_ID] outside of the class without having to save it
         */
        fun getDayId(): Int {
            return DAY_ID
        }

        /**
         * Permit to get [MONTH_ID] outside of the class without having to save it
         */
        fun getMonthId(): Int {
            return MONTH_ID
        }

        /**
         * Permit to the programmer to get the fully formatted String from a [Calendar] instance specific to the device
         * language. This String is the long date format, so including the day name
         *
         * @param context the context
         * @param calendar the [Calendar] to format
         *
         * @return the fully formatted date [String]
         */
        fun formatLongDate(context: Context, calendar: Calendar): String =
                DateFormat.getLongDateFormat(context).format(calendar.time)
    }
}
