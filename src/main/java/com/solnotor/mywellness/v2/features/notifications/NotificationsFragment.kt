/*
 * Shows the user's notifications in a swipeable list backed by a view model scoped to the
 * activity. On view creation the unsynced notifications are synced first, and only a successful
 * sync starts observing and loading the list, which then drives the refresh spinner, the adapter
 * and the empty-state view. Taps mark an item read and dispatch on its macro and micro topic.
 * Swipe-to-delete hides the item at once, and the archive is written only when the undo snackbar
 * goes away without its action being pressed.
 */
package com.solnotor.mywellness.v2.features.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.fragment.ToolbarFragment
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity
import com.solnotor.mywellness.v2.features.coach.CoachesActivity

class NotificationsFragment : ToolbarFragment(), NotificationListener {
    companion object {
        fun create() = NotificationsFragment()
    }

    private lateinit var rootView: View
    /**
     * Set in setUpRecyclerView during onCreateView; every later `!!` access relies on that having
     * run first.
     */
    private var mAdapter: NotificationsAdapter? = null
    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that activity
     * and outlives this fragment's view; the lazy lookup must first run while attached.
     */
    private val viewModel: NotificationsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NotificationsViewModel::class.java)
    }
    private var mItemTouchHelper: ItemTouchHelper? = null

    private fun observeNotifications() {
        // Loading turns the spinner on and success turns it off; no error branch is overridden
        // here, so on failure the spinner state is left unchanged.
        viewModel.getNotifications().observe(viewLifecycleOwner, object : ResourceObserver<List<NotificationEntity>>() {
            override fun onLoading() {
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = true
            }

            override fun onSuccess(data: List<NotificationEntity>) {
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
                mAdapter!!.updateItems(data)
                // Each successful emission jumps back to the top of the list.
                rootView.findViewById<RecyclerView>(ViewIds.notifications).scrollToPosition(0)

                updateEmptyView(data.size)
            }
        })
        // Requested right after the observer is attached, so the loading state is delivered to it.
        viewModel.loadNotifications(requireContext(), true)
    }

    /**
     * For example, a count of 0 makes the placeholder visible and fades it to full opacity, while
     * a count of 3 removes it from layout.
     */
    private fun updateEmptyView(dataCount: Int) {
        val isEmpty = dataCount == 0
        if (isEmpty) {
            rootView.findViewById<RelativeLayout>(ViewIds.no_notifications).visibility = View.VISIBLE
            rootView.findViewById<RelativeLayout>(ViewIds.no_notifications).animate().alpha(1f).start()
        } else {
            rootView.findViewById<RelativeLayout>(ViewIds.no_notifications).visibility = View.GONE
        }
    }

    private fun attachItemTouchHelper() {
        // Only one helper is ever created; when the view is recreated, it is detached from the old
        // list before being attached to the new one.
        if (mItemTouchHelper == null) {
            // The flag pair combines left and right swipes, and the fragment is passed in as the
            // listener.
            mItemTouchHelper = ItemTouchHelper(SwipeActionCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, this))
        } else {
            mItemTouchHelper!!.attachToRecyclerView(null)
        }

        mItemTouchHelper!!.attachToRecyclerView(rootView.findViewById(ViewIds.notifications))
    }

    private fun setUpRecyclerView() {
        mAdapter = NotificationsAdapter(this)
        rootView.findViewById<RecyclerView>(ViewIds.notifications).adapter = mAdapter
        rootView.findViewById<RecyclerView>(ViewIds.notifications).layoutManager = LinearLayoutManager(context)
        attachItemTouchHelper()
    }

    private fun observeErrors() {
        // Sync failure only shows a toast and the list is never loaded, while a successful sync
        // starts notification loading.
        viewModel.syncUnsyncedNotifications(requireContext()).observe(viewLifecycleOwner, object : ResourceObserver<Boolean>() {
            override fun onError(value: Boolean?, message: String) {
                Toast.makeText(context!!, R.string.common_error, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(data: Boolean) {
                observeNotifications()
            }
        })
    }

    /**
     * The item is marked read locally and redrawn straight away, then persisted through the view
     * model, before any navigation happens.
     */
    override fun onNotificationClick(id: String, macroTopic: String, microTopic: String, position: Int) {
        // Item could have been deleted in the meantime
        if (position >= mAdapter!!.items.size) return

        AnalyticsHelper.getInstance().logEvent("tappedOnSingleNotification")

        // Clear this notification
        val rawData = mAdapter!!.items[position].getPayload()
        mAdapter!!.items[position].isRead = true
        mAdapter!!.notifyItemChanged(position)
        viewModel.markAsRead(requireContext(), id)

        // Open accordingly
        when (macroTopic) {
            "Appointment" -> when (microTopic) {
                "AppointmentCreated", "AppointmentUpdated", "AppointmentDeleted" -> {
                    // Each topic handler is observed with an empty observer tied to the fragment's
                    // own lifecycle; the result is not used here.
                    viewModel.appointment(requireContext(), rawData).observe(this, Observer { })
                }
                "UserAppointmentIsDueSoon" -> {
                }
                else -> {
                }
            }
            "PersonalRecord" -> when (microTopic) {
                "UserPersonalRecordNotification" -> {
                    viewModel.userPersonalRecord(requireContext(), rawData).observe(this, Observer { })
                }
                else -> {
                }
            }
            "Challenges" -> when (microTopic) {
                "NewChallengeNotification" -> viewModel.newChallenge(requireContext(), rawData).observe(this, Observer { })
                "UserWinAChallengeNotification" -> viewModel.userWonChallenge(requireContext(), rawData).observe(this, Observer { })
                "UserCompletedAChallengeNotification" -> viewModel.userCompletedChallenge(requireContext(), rawData).observe(this, Observer { })
                "ChallengeStatusUpdate" -> viewModel.challengeStatusUpdate(requireContext(), rawData).observe(this, Observer { })
                else -> {
                }
            }
            "Classes" -> when (microTopic) {
                "UserInPenalty" -> viewModel.userInPenalty(requireContext(), rawData).observe(this, Observer { })
                "EventPlaceIsNowAvailable" -> viewModel.userAddedToWaitingList(requireContext(), rawData).observe(this, Observer { })
                "UserClassIsDueSoon" -> viewModel.userClassIsDueSoon(requireContext(), rawData).observe(this, Observer { })
                "UserAddedToWaitingList" -> viewModel.userAddedToWaitingList(requireContext(), rawData).observe(this, Observer { })
                "UserClassIsUpdated" -> viewModel.userClassIsUpdated(requireContext(), rawData).observe(this, Observer { })
                else -> {
                }
            }
            "Coaches" -> startActivity(CoachesActivity.start(requireContext()))
            else -> {
            }
        }
    }

    override fun onDeleteClick(id: String, position: Int) {
        // Remove it from the list
        val mutableItems = mAdapter!!.items.toMutableList()
        val removedItem = mutableItems[position]
        mutableItems.removeAt(position)
        mAdapter!!.updateItems(mutableItems)

        // Show Snackbar with undo
        var undo = false
        val snackbar = Snackbar.make(rootView, getString(R.string.notification_deleted), Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(requireContext(), R.color.color_facility_primary))
        snackbar.setAction(getString(R.string.common_cancel)) {
            undo = true
            // Clears the archived flag at the moment the action is pressed; the item is put back
            // in the list only once the snackbar has been dismissed.
            viewModel.setArchived(requireContext(), id, false)
        }

        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)

                // Reinsertion uses the snapshot taken at deletion time. Archiving is deferred
                // until dismissal and skipped if the fragment is no longer attached to a context.
                if (undo) {
                    mutableItems.add(position, removedItem)
                    mAdapter!!.updateItems(mutableItems)
                    rootView.findViewById<RecyclerView>(ViewIds.notifications).scrollToPosition(position)
                } else context?.let { viewModel.setArchived(it, id, true) }
            }
        })
        val snackBarView = snackbar.view
        // The message view is looked up inside the snackbar's own layout so that its colour can be
        // overridden.
        val snackbarText = snackBarView.findViewById<TextView>(R.id.snackbar_text)
        snackbarText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        snackbar.show()
    }

    /**
     * Same bounds guard and local update as a tap, with the change persisted through markAsRead
     * and no navigation.
     */
    override fun onMarkUnreadClick(id: String, position: Int) {
        // Item could have been deleted in the meantime
        if (position >= mAdapter!!.items.size) return

        // Clear this notification
        mAdapter!!.items[position].getPayload()
        mAdapter!!.items[position].isRead = true
        mAdapter!!.notifyItemChanged(position)
        viewModel.markAsRead(requireContext(), id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_notifications, container, false)

        // The refresh spinner is only ever driven from code, so the user cannot pull to refresh.
        rootView.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isEnabled = false
        setUpRecyclerView()
        // Must run after setUpRecyclerView, because a sync success leads to updates on the
        // adapter.
        observeErrors()

        return rootView
    }
}
