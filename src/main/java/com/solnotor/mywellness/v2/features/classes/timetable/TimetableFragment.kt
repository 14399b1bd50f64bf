/*
 * Shows one day's classes for a facility, or for a saved filter, in a swipe-to-refresh list, and
 * handles the buttons on each class row. Loading runs as a chain: loadFacility, then loadVisitLog,
 * then loadFilter, then loadEvents. Each step starts from the previous observer's success or error
 * callback, so events load only once the visit log is known, and the filter too when a filterId is
 * set. The visitLog and filter fields are filled along the way and read later when list items are
 * built. Booking-style buttons all go through addToCalendar, and screens opened for a result
 * trigger a full refresh when they return RESULT_OK.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter
import com.solnotor.mywellness.calendar.repository.CalendarEventRepository.EventAction
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityVisitLog
import com.solnotor.mywellness.calendar.viewmodel.CalendarViewModel
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.classes.details.pass.CalendarEventPassActivity
import com.solnotor.mywellness.v2.features.classes.details.roomlayout.CalendarEventRoomLayoutActivity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventBookingRulesActivity
import com.solnotor.mywellness.classbooking.ui.ClassBookingPresenter
import com.solnotor.mywellness.calendar.ui.CalendarEventItem
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import com.solnotor.mywellness.classbooking.CalendarEventUtils
import com.solnotor.mywellness.classbooking.showBookingWindowStatus
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.features.shared.widget.Flashbar
import com.solnotor.sdk.theme.widget.SolnotorButton
import androidx.core.view.ViewCompat
import kotlinx.android.synthetic.main.fragment_calendar_events.*
import kotlinx.android.synthetic.main.fragment_calendar_events.view.*
import java.util.Date

/**
 * Acts as the list's refresh listener and as the listener for every CalendarEventView row, so all
 * row button callbacks land here.
 */
class TimetableFragment : androidx.fragment.app.Fragment(), SwipeRefreshLayout.OnRefreshListener,
    CalendarEventView.CalendarEventListener {

    /**
     * Stays empty unless the arguments carry a "facilityId". It is used only by the unfiltered
     * branch of loadEvents.
     */
    private var facilityId: String = ""

    /**
     * Created in onCreateView. Callers use null-safe calls because the field can be null.
     */
    internal var fastItemAdapter: FastItemAdapter<CalendarEventItem>? by autoCleared()
    /**
     * Holds the presenter from the most recent onBookingComplete so that the permission result for
     * request code 101 can be handed back to it.
     */
    internal var actionResult: ClassBookingPresenter? by autoCleared()

    /**
     * Scoped to the host activity, so every fragment of that activity shares this view model. The
     * lazy body calls requireActivity, so the first access must happen while the fragment is
     * attached.
     */
    internal val calendarEventViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CalendarViewModel::class.java)
    }

    /**
     * Null when the arguments have no "date". In that case loadEvents does nothing and the list
     * stays empty.
     */
    private var date: Date? = null
    /**
     * Replaced by loadVisitLog. An empty list is used when that load fails. Every
     * CalendarEventItem built in addToCalendar reads it to decide attendance.
     */
    internal var visitLog: List<FacilityVisitLog> = ArrayList()
    private var filterId: String = ""
    /**
     * Stays null when filterId is blank or the filter fails to load. isSingleFacility then returns
     * true.
     */
    internal var filter: CalendarEventFilter? = null

    companion object {
        /**
         * The date travels as epoch milliseconds and is rebuilt with Date(Long) in onCreateView. A
         * blank filterId later selects the per-facility event query.
         */
        fun newInstance(facilityId: String, filterId: String, date: Date): TimetableFragment {

            val bundle = Bundle()
            bundle.putLong("date", date.time)
            bundle.putString("facilityId", facilityId)
            bundle.putString("filterId", filterId)

            val fragment = TimetableFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_calendar_events, container, false)
        fastItemAdapter = FastItemAdapter()

        view.swipe_refresh
                .setOnRefreshListener(this)

        val recyclerView = view.recycler_view
        val linearLayoutManager = LinearLayoutManager(activity)
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.setAdapter(fastItemAdapter)
        // Each item animation lasts 500 ms, so clearing and reloading rows on refresh is animated
        // rather than instant.
        recyclerView.setHasFixedSize(true)


        val itemAnimator = recyclerView.getItemAnimator()
        if (itemAnimator != null) {
            itemAnimator.setAddDuration(500L)
            itemAnimator.setRemoveDuration(500L)
            itemAnimator.setChangeDuration(500L)
            itemAnimator.setMoveDuration(500L)
        }

        // The arguments must be read before loadFacility runs, because the chain it starts needs
        // date, facilityId and filterId. Missing strings fall back to "".
        val bundle = arguments
        bundle?.let { it ->
            this.date = if (it.containsKey("date")) Date(it.getLong("date")) else null
            this.facilityId = it.getString("facilityId", "")
            this.filterId = it.getString("filterId", "")
        }

        loadFacility()

        return view
    }

    /**
     * Only the presenter stored in actionResult receives the result. Before any booking completes,
     * the forwarding call does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        actionResult?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * One shared instance, used only by the unfiltered branch of loadEvents.
     */
    internal val observer = EventsListObserver(this)

    /**
     * With a filterId set, the filter is observed again and LoadEventsCallback receives the date
     * and forceFetch. Otherwise the events for facilityId on that date go to observer.
     */
    internal fun loadEvents(forceFetch: Boolean = false) {
        date?.let {
            val context = requireContext()
            if (filterId.isNotBlank()) {
                calendarEventViewModel.getCalendarEventFilter(context, filterId)
                        .observe(viewLifecycleOwner, LoadEventsCallback(it, this, forceFetch))
            } else {
                calendarEventViewModel.getEventsForDate(context, facilityId, it, forceFetch)
                        .observe(viewLifecycleOwner, observer)
            }
        }
    }


    /**
     * An error is treated as success with the partial data, or an empty list, so the chain still
     * reaches loadFilter and loadEvents.
     */
    internal fun loadVisitLog(forceFetch: Boolean = false) {
        val context = requireContext()
        calendarEventViewModel.getAllVisitLogStored(context)
                .observe(viewLifecycleOwner, object : ResourceObserver<List<FacilityVisitLog>>() {
                    override fun onError(data: List<FacilityVisitLog>?, message: String) {
                        onSuccess(data ?: ArrayList())
                    }

                    override fun onSuccess(data: List<FacilityVisitLog>) {
                        visitLog = data
                        loadFilter(forceFetch)
                    }
                })
    }

    /**
     * The filter is optional. On error, events still load and filter keeps its previous value,
     * which may be null.
     */
    internal fun loadFilter(forceFetch: Boolean) {
        if (filterId.isNotBlank()) {
            val context = requireContext()
            calendarEventViewModel.getCalendarEventFilter(context, filterId)
                    .observe(viewLifecycleOwner, object : ResourceObserver<CalendarEventFilter>() {
                        override fun onLoading() {
                            // While the filter loads, the list is hidden and the progress view is
                            // shown.
                            swipe_refresh.hide()
                            progress.show()
                        }

                        override fun onError(data: CalendarEventFilter?, message: String) {
                            loadEvents(forceFetch)
                        }

                        override fun onSuccess(cEFilter: CalendarEventFilter) {
                            filter = cEFilter

                            loadEvents(forceFetch)
                        }
                    })
        } else {
            loadEvents(forceFetch)
        }

    }

    /**
     * A pull-to-refresh empties the list at once, then reruns the whole chain with forceFetch
     * true. The spinner is turned off right away rather than when loading ends.
     */
    override fun onRefresh() {
        loadFacility(true)
        fastItemAdapter?.clear()
        swipe_refresh
                .run { takeIf { it.isRefreshing }
                    ?.apply { setRefreshing(false) } }
    }

    override fun onShowPassClicked(event: CalendarEvent, button: SolnotorButton) {
        startActivity(CalendarEventPassActivity.createIntent(requireContext(), event))
    }

    /**
     * Launched through refreshDataFromResult, so returning with RESULT_OK reloads the timetable.
     */
    override fun openRoomLayout(event: CalendarEvent, button: SolnotorButton?) {
        refreshDataFromResult.launch(CalendarEventRoomLayoutActivity.createIntent(requireContext(), event))
    }

    /**
     * The button switches to loading for this event id first. The host activity must be an
     * AppCompatActivity, or the cast throws.
     */
    fun addToCalendar(event: CalendarEvent, button: SolnotorButton?) {
        button?.apply {
            setEventId(event.id)
            showLoading()
        }
        val context = activity as AppCompatActivity

        calendarEventViewModel.getEventBookingWithFacility(context, event)
            .observe(
                viewLifecycleOwner,
                object : ClassBookingPresenter(context) {
                    override fun onBookingChanged() {
                    }

                    // The isAdded check keeps requestPermissions from running on a detached
                    // fragment. The answer arrives in onRequestPermissionsResult with code 101.
                    override fun onBookingComplete(actionResult: ClassBookingPresenter) {
                        if (!isAdded) return
                        this@TimetableFragment.actionResult = actionResult
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_CALENDAR,
                                Manifest.permission.WRITE_CALENDAR
                            ), 101
                        )
                    }

                    // The returned event is rebuilt into an item with the current visitLog and
                    // filter. The item replaces its row when the adapter finds it, and otherwise
                    // the day is reloaded without forcing.
                    override fun onSuccess(data: EventAction) {
                        super.onSuccess(data)
                        Log.d("CalendarEvent", "event ${data.event.id}")
                        val facilityId = data.event.facilityId
                        val item = CalendarEventItem.create(
                            data.event,
                            CalendarEventItem.hasAttended(facilityId, visitLog),
                            isSingleFacility(),
                            this@TimetableFragment
                        )
                        // The result is -1 both when the adapter is null and when the item is not
                        // in the list. Either case falls through to loadEvents().
                        val pos = fastItemAdapter?.getAdapterPosition(item) ?: -1
                        if (pos >= 0) {
                            fastItemAdapter?.set(pos, item)
                        } else {
                            loadEvents()
                        }
                    }
                    })
    }

    override fun openBookingRules(event: CalendarEvent, button: SolnotorButton?) {
        // Shows the event's booking-window status in a flashbar. Tapping its action logs
        // "classRules" and opens the booking rules screen.
        showBookingWindowStatus(Flashbar.FlashbarAction(requireActivity()), event.getStatus(), object :
            Flashbar.FlashbarListener {
            override fun onActionTapped(flashbar: Flashbar) {
                AnalyticsHelper.getInstance().logEvent("classRules")
                startActivity(CalendarEventBookingRulesActivity.createIntent(activity!!))
            }
        })
    }

    /**
     * The row's class_image is the shared element for the transition. If it has no transition
     * name, an empty one is passed.
     */
    override fun onEventSelected(view: CalendarEventView, calendarEvent: CalendarEvent) {
        val intent = CalendarEventActivity.createIntent(requireContext(), calendarEvent)
        val imageView = view.findViewById<ImageView>(R.id.class_image)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                imageView, ViewCompat.getTransitionName(imageView) ?: ""
        )
        refreshDataFromResult.launch(intent, options)
    }

    override fun onConfirmedAction(event: CalendarEvent, button: SolnotorButton, callback: (Boolean) -> Unit) {
        // The callback receives the user's confirm-or-cancel choice from
        // CalendarEventUtils.confirmUnbook.
        CalendarEventUtils.confirmUnbook(requireActivity(), event, callback)
    }

    fun onEventSkipped(event: CalendarEvent, button: SolnotorButton?) {

    }

    // Booking, cancelling, waiting list, reminders and mark-as-done all go through the one
    // status-driven action.
    override fun onBookClicked(event: CalendarEvent, btFollow: SolnotorButton) = addToCalendar(event, btFollow)

    override fun onUnbookClicked(event: CalendarEvent, btFollow: SolnotorButton) = addToCalendar(event, btFollow)

    override fun onMarkAsDoneClicked(event: CalendarEvent, btFollow: SolnotorButton) = addToCalendar(event, btFollow)

    override fun onRemindClicked(event: CalendarEvent, btFollow: SolnotorButton) = addToCalendar(event, btFollow)

    /**
     * Without forceFetch the chain starts directly at loadVisitLog. With forceFetch it first
     * fetches the visit log for FacilityState.facilityId, ignores the result, and continues
     * whether that fetch succeeds or fails.
     */
    private fun loadFacility(forceFetch: Boolean = false) {
        if (forceFetch) {
            calendarEventViewModel.getVisitLog(requireContext(), FacilityState.facilityId)
                    .observe(viewLifecycleOwner, object : ResourceObserver<FacilityVisitLog>() {
                        override fun onError(facility: FacilityVisitLog?, message: String) {
                            onSuccess(facility ?: FacilityVisitLog())
                        }

                        override fun onSuccess(data: FacilityVisitLog) {
                            loadVisitLog(forceFetch)
                        }
                    })
        } else {
            loadVisitLog(false)
        }
    }

    /**
     * Registered as a property initializer, which means during construction, before the fragment
     * is created. Results other than RESULT_OK are ignored.
     */
    private val refreshDataFromResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK){
            this@TimetableFragment.onRefresh()
            fastItemAdapter?.notifyDataSetChanged()
        }
    }


    // True when the filter covers at most one facility and that one is the selected facility.
    internal fun isSingleFacility(): Boolean {
        // Worked cases. A null filter gives 0 <= 1, and null != false, so the result is true. A
        // filter with two facilities gives false. A filter with one facility that is not the
        // selected one gives contains == false, so the result is false.
        return (filter?.facilitiesId?.size ?: 0) <= 1 &&
                filter?.facilitiesId?.contains(FacilityState.facilityId) != false
    }
}
