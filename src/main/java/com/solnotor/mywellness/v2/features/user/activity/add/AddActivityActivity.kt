/*
 * Lets the user log a performed activity: it reads an activity id from the launching intent, has
 * the view model load that activity, and wires pickers for time, date, location, duration and
 * distance to the view model's setters. The view model's LiveData drive every displayed value, so
 * the screen only renders them and forwards picker choices back. Durations travel as a Double
 * count of minutes, split into hours, minutes and seconds by TimeValue for display and picking,
 * then recombined and clamped to the activity's allowed range. When the view model publishes a
 * save result, the screen broadcasts a local change, returns summary extras with RESULT_OK and
 * finishes.
 */
package com.solnotor.mywellness.v2.features.user.activity.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.data.workout.ValueRange
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.core.android.util.extensions.applyDefaults
import com.solnotor.mywellness.contextutil.getCalendarField
import com.solnotor.mywellness.workout.model2.TrackingActivity
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.DatePickerListener
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.DatePickerSheet
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerBottomSheet
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerListener
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.shared.ToolbarColorController
import com.solnotor.mywellness.v2.utils.exercisetype.formatDateTime
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import com.solnotor.mywellness.v2.utils.exercisetype.padTimeUnit
import com.solnotor.mywellness.v2.utils.exercisetype.setCustomizations
import kotlinx.android.synthetic.main.activity_add_activity.*
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class AddActivityActivity : BaseActivity() {

    companion object {
        /**
         * The id goes under the same key that onCreate reads back, and onCreate finishes the
         * screen with an error when the key is absent.
         */
        fun createIntent(context: Context, physicalActivityId: String): Intent =
            Intent(context, AddActivityActivity::class.java)
                .putExtra("EXTRA_ACTIVITY_ID", physicalActivityId)
    }

    /**
     * Holds a duration split into whole hours, minutes and seconds, with value-based equals and
     * hashCode so two splits of the same duration compare equal.
     */
    private class TimeValue(val hours: Int, val minutes: Int, val seconds: Int) {

        companion object {
            /**
             * Each part is truncated, not rounded. For example 125.5 minutes gives hours 2,
             * minutes 125.5 % 60 = 5.5 → 5, seconds (125.5 - 125) * 60 = 30. For 1.01 minutes the
             * seconds come to 0.6, which truncates to 0, so fractions of a second are dropped.
             */
            fun fromMinutes(minutes: Double): TimeValue =
                TimeValue(
                    hours = (minutes / 60).toInt(),
                    minutes = (minutes % 60).toInt(),
                    seconds = ((minutes - minutes.toInt()) * 60).toInt()
                )
        }

        /**
         * Inverse of fromMinutes: 2h 5m 30s gives 5 + 0.5 + 120 = 125.5. Because fromMinutes
         * truncates seconds, a round trip can lose a sub-second remainder.
         */
        fun toTotalMinutes() = minutes + seconds / 60.0 + hours * 60

        /**
         * Pads each part to at least two digits, e.g. "02:05:30". Hours of 100 or more print with
         * more digits.
         */
        override fun toString(): String =
            okhttp3.internal.format("%02d:%02d:%02d", hours, minutes, seconds)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TimeValue) return false
            return hours == other.hours &&
                minutes == other.minutes &&
                seconds == other.seconds
        }

        override fun hashCode(): Int {
            var result = hours
            result = 31 * result + minutes
            result = 31 * result + seconds
            return result
        }
    }

    /**
     * Pairs the split forms of a range's lower and upper bounds. bindDurationPicker checks which
     * units are non-zero in the bounds to choose which picker columns to show.
     */
    private class TimeRange(val min: TimeValue, val max: TimeValue) {

        companion object {
            /**
             * Both bounds are in minutes, the same unit as the duration property's displayValue.
             */
            fun createRange(min: Double, max: Double): TimeRange =
                TimeRange(
                    TimeValue.fromMinutes(min),
                    TimeValue.fromMinutes(max)
                )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TimeRange) return false
            return min == other.min && max == other.max
        }

        override fun hashCode(): Int {
            return 31 * min.hashCode() + max.hashCode()
        }

        override fun toString(): String = "TimeRange(min=$min, max=$max)"
    }

    /**
     * Lazy, so the provider is only reached once the activity is created. ViewModelProvider scopes
     * the instance to this activity, so the same instance survives configuration changes.
     */
    private val viewModel: AddActivityViewModel by lazy {
        ViewModelProvider(this).get(AddActivityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_activity)

        // Without an id nothing can be loaded, so the screen finishes and returns before any view
        // or observer is set up.
        val activityId =
            intent.extras?.getString("EXTRA_ACTIVITY_ID") ?: run {
                finishWithError()
                return
            }

        // Pull-to-refresh gestures are off. The widget only serves as a loading spinner, driven by
        // the loading observer.
        swipeRefresh.isEnabled = false

        setupToolbar()
        bindPickers()
        setupObservers(activityId)
    }

    private fun setupToolbar() {
        setupToolbar(
            toolbar,
            true,
            true,
            true
        )
        // Titles start empty and are filled with the activity's name by applyTitleAndImage once
        // the activity arrives.
        supportActionBar?.title = ""

        val collapsingToolbarLayout: CollapsingToolbarLayout =
            collapsingToolbar
        collapsingToolbarLayout.title = ""

        val mainTitle: MyWellnessTextView = textTitle

        // The controller recolours the status bar, toolbar and the big title as the app bar
        // collapses. It is fed by the offset listener registered below.
        val toolbarColorController = ToolbarColorController(
            activity = this,
            statusBarColor = getPrimaryColor(),
            extraText = listOf(mainTitle),
            toolbar = toolbar
        )

        // Initial state of collapsing toolbar
        toolbarColorController.expanded = true

        // The controller was set to expanded first, so its state matches the app bar before any
        // offset change is reported.
        appBar.addOnOffsetChangedListener(
            toolbarColorController
        )
    }

    /**
     * Every observer is registered before loadActivity runs, so values emitted during loading
     * reach the views.
     */
    private fun setupObservers(activityId: String): AddActivityViewModel {
        with(viewModel) {
            loading.observe(
                this@AddActivityActivity,
                Observer {
                    swipeRefresh.isRefreshing =
                        it
                }
            )

            error.observe(
                this@AddActivityActivity,
                Observer { (hasError, message) ->
                    if (hasError) {
                        // Shows the server message when it has text. Otherwise, including a null
                        // or blank message, it falls back to the generic error.
                        message.takeIf { !it.isNullOrBlank() }?.let { showErrorMessage(it) }
                            ?: showGenericError()
                    }
                }
            )

            activity.observe(
                this@AddActivityActivity,
                Observer {

                    with(it) {
                        // The picture URL has every ".jpg" replaced by "_large.jpg", e.g.
                        // "x/run.jpg" becomes "x/run_large.jpg". A URL without ".jpg" is used
                        // unchanged. The result observer applies the same rewrite.
                        applyTitleAndImage(
                            name,
                            pictureUrl.replace(".jpg", "_large.jpg")
                        )

                        // Each emission of the activity rebinds the distance and duration fields
                        // and replaces the save button's click listener.
                        bindDistanceFields(this)
                        bindDurationPicker(this)
                        bindSaveButton { viewModel.save() }
                    }
                }
            )

            date.observe(
                this@AddActivityActivity,
                Observer {
                    // Shows the time as hour and minute read from the Calendar, each padded by
                    // padTimeUnit and joined with a colon.
                    activityTime.value = (
                        getCalendarField(it, Calendar.HOUR_OF_DAY)
                            .padTimeUnit(2, 2)
                            .plus(":") +
                            getCalendarField(it, Calendar.MINUTE)
                                .padTimeUnit(2, 2)
                        )
                    // Shows the weekday together with the date, formatted through DateUtils flags.
                    activityDate.value =
                        it.formatDateTime(this@AddActivityActivity,
                            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE)
                }
            )

            location.observe(
                this@AddActivityActivity,
                Observer {
                    // Each location carries a string resource id, which is resolved here for
                    // display.
                    activityLocation.value =
                        getString(it.text)
                }
            )

            duration.observe(
                this@AddActivityActivity,
                Observer {
                    // displayValue is in minutes and is shown split, e.g. 90.0 becomes "01:30:00".
                    activityDuration.value =
                        TimeValue.fromMinutes(it.displayValue).toString()
                }
            )

            distance.observe(
                this@AddActivityActivity,
                Observer {
                    activityDistance.updateValue(it.displayValue.toString())
                }
            )

            // A saved result signals a local change for results, then passes a summary back to the
            // caller. A null move or calorie count is sent as 0, while the duration extra can be
            // null if duration holds no value.
            result.observe(
                this@AddActivityActivity,
                Observer { result ->
                    LocalChangesManager.sendChanges("com.solnotor.mywellness.results")
                    setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra("EXTRA_ACTIVITY_ID", result.performedPhysicalActivityId)
                            .putExtra("EXTRA_ACTIVITY_TITLE", result.activityName)
                            .putExtra("EXTRA_ACTIVITY_MOVES", result.move ?: 0)
                            .putExtra("EXTRA_ACTIVITY_CALORIES", result.calories ?: 0)
                            .putExtra("EXTRA_ACTIVITY_DURATION", duration.value?.value)
                            .putExtra(
                                "EXTRA_ACTIVITY_IMAGE",
                                viewModel.activity.value?.pictureUrl?.replace(".jpg", "_large.jpg")
                            )
                    )
                    // Finishes only after setResult, so the caller receives these extras.
                    finish()
                }
            )

            loadActivity(activityId)

            return this
        }
    }

    private fun bindPickers() {
        with(viewModel) {
            // Defaults are the current date and time and the Gym location, shown until the user
            // picks otherwise.
            setDate(Calendar.getInstance())
            setLocation(ActivityLocation.Gym)
            // The hour and minute sections start at the current time.
            val hoursSection = PickerSection(
                from = 0,
                to = 23,
                selectedValue = getCalendarField(Date(), Calendar.HOUR_OF_DAY)
            )
            val minutesSection = PickerSection(
                from = 0,
                to = 59,
                selectedValue = getCalendarField(Date(), Calendar.MINUTE)
            )

            // The picker's sections are hours, a ":" separator, then minutes, so indexes 0 and 2
            // hold the chosen hour and minute.
            activityTime.onClick = {
                PickerBottomSheet(
                    context = this@AddActivityActivity,
                    sections = arrayListOf(hoursSection, PickerSection(":"), minutesSection),
                    listener = object : PickerListener {
                        override fun onValueChanged(sectionIndex: Int, value: String) {
                        }

                        override fun onSelected(values: ArrayList<String>) {
                            setTime(values[0].toInt(), values[2].toInt())
                        }
                    }
                ).show()
            }

            // The date is applied on every change rather than on final selection, and maxDate set
            // to now blocks future dates.
            activityDate.onClick = {
                DatePickerSheet(
                    context = this@AddActivityActivity,
                    dateListener = object : DatePickerListener {
                        override fun onDateChanged(date: Calendar) {
                            setDate(date)
                        }

                        override fun onDateSelected(date: Calendar) {
                        }
                    },
                    minDate = null,
                    maxDate = Calendar.getInstance()
                ).show()
            }

            // Labels follow the enum's declaration order, so a selected index maps straight back
            // through ActivityLocation.values(). The empty fallback only applies when
            // enumConstants is null.
            val locationPicker = PickerSection(
                ArrayList(
                    ActivityLocation::class.java.enumConstants?.map {
                        getString(it.text)
                    } ?: emptyList()
                )
            )

            activityLocation.onClick = {
                PickerBottomSheet(
                    context = this@AddActivityActivity,
                    sections = arrayListOf(locationPicker),
                    listener = object : PickerListener {
                        override fun onValueChanged(sectionIndex: Int, value: String) {
                        }

                        override fun onSelected(values: ArrayList<String>) {
                            setLocation(ActivityLocation.values()[locationPicker.getSelectedIndex()])
                        }
                    },
                    title = getString(R.string.add_activity_location)
                ).show()
            }
        }
    }

    /**
     * The field binds to whichever of the two distance metrics the activity offers. Moving on from
     * it focuses the save button.
     */
    private fun bindDistanceFields(activity: TrackingActivity) {
        activityDistance.bindResult(
            activity = activity,
            properties = listOf(WorkoutMetricType.HDistance, WorkoutMetricType.RowingDistance),
            nextFocus = buttonAdd.id,
            select = { viewModel.updateDistance(it) }
        )
    }

    /**
     * The three sections are created once per binding and captured by both setupSections and
     * select. A section that setupSections never fills keeps an empty list, so select reads null
     * for it and counts that part as 0.
     */
    private fun bindDurationPicker(activity: TrackingActivity) {
        val hoursSection = PickerSection(ArrayList())
        val minutesSection = PickerSection(ArrayList())
        val secondsSection = PickerSection(ArrayList())
        activityDuration.bindSections(
            activity = activity,
            properties = listOf(WorkoutMetricType.Duration),
            setupSections = { property, constraints ->
                val pickersSections = arrayListOf<PickerSection>()

                val timeValue = TimeValue.fromMinutes(property.displayValue)
                val constraintRange = constraints.discreteRange.toTimeRange()

                if (constraintRange.min.hours > 0 || constraintRange.max.hours > 0) {
                    // Hours are shown when either bound reaches an hour. For example, a 0..120
                    // minute range gives hours 0..2, while minutes and seconds always span 0..59
                    // here.
                    hoursSection.updateValues(
                        from = constraintRange.min.hours,
                        to = constraintRange.max.hours,
                        selectedValue = timeValue.hours
                    )
                    pickersSections.add(hoursSection)
                    pickersSections.add(PickerSection(arrayListOf(getString(R.string.challenge_um_hour))))
                    minutesSection.updateValues(
                        from = 0,
                        to = 59,
                        selectedValue = timeValue.minutes
                    )
                    pickersSections.add(minutesSection)
                    pickersSections.add(PickerSection(arrayListOf(getString(R.string.challenge_um_minute))))
                    secondsSection.updateValues(
                        from = 0,
                        to = 59,
                        selectedValue = timeValue.seconds
                    )
                    pickersSections.add(secondsSection)
                    pickersSections.add(PickerSection(arrayListOf(getString(R.string.challenge_um_second))))
                } else {
                    // Below an hour the minutes column takes the bounds' whole minutes. For
                    // example, 0.5..45 gives minutes 0..45, followed by seconds 0..59.
                    if (constraintRange.min.minutes > 0 || constraintRange.max.minutes > 0) {
                        minutesSection.updateValues(
                            from = constraintRange.min.minutes,
                            to = constraintRange.max.minutes,
                            selectedValue = timeValue.minutes
                        )
                        pickersSections.add(minutesSection)
                        pickersSections.add(PickerSection(arrayListOf(getString(R.string.challenge_um_minute))))
                        secondsSection.updateValues(
                            from = 0,
                            to = 59,
                            selectedValue = timeValue.seconds
                        )
                        pickersSections.add(secondsSection)
                        pickersSections.add(PickerSection(arrayListOf(getString(R.string.challenge_um_second))))
                    } else {
                        // With both bounds under a minute only seconds are offered, e.g. 0.1..0.5
                        // minutes gives seconds 6..30.
                        secondsSection.updateValues(
                            from = constraintRange.min.seconds,
                            to = constraintRange.max.seconds,
                            selectedValue = timeValue.seconds
                        )
                        pickersSections.add(secondsSection)
                        pickersSections.add(PickerSection(arrayListOf(getString(R.string.challenge_um_second))))
                    }
                }

                pickersSections
            },
            selectInitial = {
                it.displayValue = TimeValue.fromMinutes(it.displayValue).toTotalMinutes()
                viewModel.updateProperty(it)
            },
            select = { property, constraints ->
                val timeValue =
                    TimeValue(
                        hoursSection.getValues().getOrNull(hoursSection.getSelectedIndex())?.toInt() ?: 0,
                        minutesSection.getValues().getOrNull(minutesSection.getSelectedIndex())?.toInt() ?: 0,
                        secondsSection.getValues().getOrNull(secondsSection.getSelectedIndex())?.toInt() ?: 0,
                    ).toTotalMinutes()
                property.displayValue = timeValue.clampToRange(constraints.discreteRange)
                viewModel.updateProperty(property)
            }
        )
    }

    /**
     * Splits the metric's min and max, given in minutes, into TimeValues for the branching above.
     */
    private fun ValueRange.toTimeRange() =
        TimeRange.createRange(min, max)

    /**
     * coerceIn throws IllegalArgumentException if range.min is greater than range.max. Otherwise a
     * pick of 2h 59m against a 120 minute maximum becomes 179 and is clamped to 120.
     */
    private fun Double.clampToRange(range: ValueRange): Double =
        coerceIn(range.min, range.max)

    /**
     * Loads the header image and writes the name into both the large title and the action bar.
     */
    private fun applyTitleAndImage(
        name: String,
        pictureUrl: String
    ) {
        imageBackground
            .loadUrl(pictureUrl)

        textTitle.text = name

        supportActionBar?.apply {
            title = name
        }
    }

    /**
     * Styling is applied before the listener is set. Each call replaces the previous click
     * listener rather than adding another.
     */
    private fun bindSaveButton(callback: () -> Unit): RoundButton =
        buttonAdd.also {
            it.applyDefaults()
            it.setCustomizations()
            it.setOnClickListener { callback() }
        }

}
