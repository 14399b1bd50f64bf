/*
 * Shows the user's activity history in a month calendar and opens the matching result screen when
 * an event is tapped. onCreate colours the header and calendar and sets its range from day 1
 * eleven months back to now. The calendar's month callback then calls showMonth, which asks
 * fetchActivities for the months around the shown one. fetchActivities allows one request per
 * month partition through monthLoaded and hands each successful list, turned into history events,
 * to the calendar. Taps arrive through listener, which picks a result screen by activity type.
 */
package com.solnotor.mywellness.results.features.history

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.SparseBooleanArray
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.marozzi.calgenda.view.CalgendaView
import com.solnotor.mywellness.core.common.callback.result.ResultCallback
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.contextutil.getCalendarField
import com.solnotor.mywellness.contextutil.getPartitionDate
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.results.R
import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.features.shared.common.openExerciseResultActivity
import com.solnotor.mywellness.v2.features.shared.common.openLifestyleResultActivity
import com.solnotor.mywellness.v2.features.shared.common.openOutdoorResultActivity
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColorForBackground
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColorForBackground
import com.solnotor.mywellness.v2.utils.exercisetype.getSimpleClassName
import com.solnotor.mywellness.viewmodel.WellnessViewModel
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HistoryActivity : BaseActivity() {
    private var mainColor = Color.BLACK

    /**
     * This is the month index at the moment the activity object is built (Calendar.MONTH, 0 for
     * January), and showMonth compares only this field to decide whether a month is the current
     * one.
     */
    private val currentMonth = Calendar.getInstance().get(Calendar.MONTH)

    companion object {
        fun newIntent(context: Context) = Intent(context, HistoryActivity::class.java)
    }

    private val viewModel: WellnessViewModel by lazy { ViewModelProvider(this).get(WellnessViewModel::class.java) }

    /**
     * Maps a month partition from getPartitionDate to true while its fetch is running or after it
     * has succeeded; keys that are absent read as false.
     */
    private val monthLoaded = SparseBooleanArray()

    /**
     * Each of these getters calls findViewById on every access, so they only work after
     * setContentView in onCreate.
     */
    private val toolbar: Toolbar
        get() = findViewById(ResourceIds.toolbar)

    private val headerContainer: LinearLayout
        get() = findViewById(ResourceIds.headerContainer)

    private val calendarView: CalgendaView
        get() = findViewById(ResourceIds.calendarView)

    private val monthValue: MyWellnessTextView
        get() = findViewById(ResourceIds.monthValue)

    private val monthIcon: ImageView
        get() = findViewById(ResourceIds.monthIcon)

    private val todayButton: LinearLayout
        get() = findViewById(ResourceIds.todayButton)

    /**
     * The partition key comes from start alone, and end only bounds the request and the logs. On
     * success, align is passed on unchanged along with the events.
     */
    private fun fetchActivities(start: Date, end: Date, align: Boolean = false) {
        val partition = getPartitionDate(start)
        if (monthLoaded[partition]) {
            logD(this, "fetchActivities, start ${getPartitionDate(start)}, end ${getPartitionDate(end)}: already loaded or loading")
            return
        } else {
            logD(this, "fetchActivities, start ${getPartitionDate(start)}, end ${getPartitionDate(end)} loading")
            // The flag is set before the request, so a second showMonth that covers this month
            // returns early instead of fetching it again.
            monthLoaded.put(partition, true)

            viewModel.getActivities(this, start, end)
                    .observe(this, object: ResultCallback<List<ActivityEntity>> {
                        override fun onFailure(data: List<ActivityEntity>?, message: String) {
                            Log.d("HistoryActivity", "fetchActivities, start ${getPartitionDate(start)}, end ${getPartitionDate(end)}: failure to fetch")
                            // Clearing the flag lets a later visit to this month retry the fetch.
                            monthLoaded.put(partition, false)
                        }

                        override fun onSuccess(data: List<ActivityEntity>) {
                            Log.d("HistoryActivity", "fetchActivities, start ${getPartitionDate(start)}, end ${getPartitionDate(end)}. activities found ${data.size} ")
                            calendarView.m(data.toHistoryEvents(), align)
                        }
                    })

        }
    }

    // loads the previous, the shown and, unless it is the current one, the next month
    private fun showMonth(date: Date) {
        monthValue.text = date.formatDate("MMMM yyyy").uppercase(Locale.getDefault())
        val isCurrentMonth = getCalendarField(date, Calendar.MONTH) == currentMonth

        // Each window runs from day 1 to getActualMaximum of its month and keeps the time of day
        // of date. For a date on day 31 of March, adding -1 month clamps to the last day of
        // February, setting day 1 moves to its start, and the end day becomes 28 or 29.
        var startDate = Calendar.getInstance()
        startDate.time = date
        startDate.add(Calendar.MONTH, -1)
        startDate.set(Calendar.DAY_OF_MONTH, 1)
        var endDate = Calendar.getInstance()
        // Copying the millis keeps the end in the same month as the start before the last day is
        // set.
        endDate.timeInMillis = startDate.timeInMillis
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH))
        fetchActivities(startDate.time, endDate.time)

        startDate = Calendar.getInstance()
        startDate.time = date
        startDate.set(Calendar.DAY_OF_MONTH, 1)
        endDate = Calendar.getInstance()
        endDate.timeInMillis = startDate.timeInMillis
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH))
        // This is the only fetch that can pass true for align, and it does so only when the shown
        // month is the current one.
        fetchActivities(startDate.time, endDate.time, isCurrentMonth)


        if (!isCurrentMonth) {
            startDate = Calendar.getInstance()
            startDate.time = date
            startDate.add(Calendar.MONTH, 1)
            startDate.set(Calendar.DAY_OF_MONTH, 1)
            endDate = Calendar.getInstance()
            endDate.timeInMillis = startDate.timeInMillis
            endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH))
            fetchActivities(startDate.time, endDate.time)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        setupToolbar(toolbar, true, true, true)

        val bgColor = getPrimaryColor()
        headerContainer.setBackgroundColor(bgColor)


        mainColor = getPrimaryColorForBackground()
        getSecondaryColorForBackground()


        calendarView.p(
                bgColor,
                mainColor, mainColor,
                resources.getDimensionPixelSize(com.solnotor.mywellness.southpacifichealthclub.R.dimen.dimen_4dp),
                1f
        )

        monthValue.setTextColor(mainColor)
        monthIcon.setColorFilter(mainColor)

        todayButton.setOnClickListener { calendarView.q() }


        // The range starts on day 1 eleven months back and ends now, so if today is in June it
        // starts on 1 July of the previous year.
        val calendar = Calendar.getInstance().apply { add(Calendar.MONTH, -11) }
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val startDate = calendar.time
        val endDate = Calendar.getInstance().time

        calendarView.setListener(object : CalgendaView.c {
            // Logs and hands the received date to showMonth, which starts the fetches for that
            // month and its neighbours.
            override fun a(newMonth: Date) {
                Log.d(this@HistoryActivity.getSimpleClassName(), "onMonthChange")
                showMonth(newMonth)
            }

            override fun b() {
                Log.d(this@HistoryActivity.getSimpleClassName(), "onInitDone")
            }

        })

        val dayDelegate = CalgendaDayDelegate(this)
        // listener is a property set while the activity object is constructed, before onCreate
        // runs, so it is already set here even though it is declared further down.
        val itemDelegate = HistoryItemDelegate(this, listener)
        calendarView.n(dayDelegate, itemDelegate, startDate, endDate,
                Calendar.getInstance().firstDayOfWeek, listOf())
    }

    private val listener: HistoryItemDelegate.HistoryActionListener = object : HistoryItemDelegate.HistoryActionListener {
        override fun onEmptyClicked() {
        }

        override fun onDayClicked() {
        }

        override fun onEventClicked(activity: ActivityEntity) {
            // Workout and HRWorkout match but open nothing, and types not listed fall to else,
            // where they are only logged.
            when (activity.type) {
                ActivityEntity.ActivityType.Workout -> {
                }
                // Exercise and class results open the exercise result screen.
                ActivityEntity.ActivityType.Exercise, ActivityEntity.ActivityType.SkillAthleticsClass ->
                    openExerciseResultActivity(activity.id, activity.performedOn)

                ActivityEntity.ActivityType.GpsRunning, ActivityEntity.ActivityType.GpsCycling -> {
                    // Outdoor results are opened by id alone, while lifestyle results also pass
                    // performedOn.
                    openOutdoorResultActivity(activity.id)
                }
                ActivityEntity.ActivityType.Lifestyle -> {
                    openLifestyleResultActivity(activity.id, activity.performedOn)
                }
                ActivityEntity.ActivityType.HRWorkout -> {
                }
                else -> {
                    Log.e(this@HistoryActivity.getSimpleClassName(), "Unable to open activity, $activity")
                }
            }
        }
    }
}
