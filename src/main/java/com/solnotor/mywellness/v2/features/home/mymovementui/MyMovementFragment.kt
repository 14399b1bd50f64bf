/*
 * Shows a home tab whose content is a stack of child fragment tiles, supplied by a my-movement
 * module looked up through the registry. Once the activity is created, the fragment observes the
 * module's tile resource. Loading hides the content behind a spinner, while success, or an error
 * that carries tiles, swaps in the new tiles and shows the content again. A load is requested
 * right after observing and again on each pull to refresh. The toolbar icons come from the module,
 * except the QR icon, which goes to the host's listener.
 */
package com.solnotor.mywellness.v2.features.home.mymovementui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.gone
import com.solnotor.mywellness.contextutil.visible
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.shared.UserRatingTracker
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorToolbar
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry

class MyMovementFragment : BaseHomeFragment<Void>() {

    /**
     * Implemented by the host context so a QR scan request can leave this fragment.
     */
    interface OnMyMovementListener {
        fun onScanQrRequested()
    }

    /**
     * Set in onAttach only when the context implements the interface; otherwise it stays null and
     * a QR click is only logged.
     */
    private var listener: OnMyMovementListener? by autoCleared()

    private fun loadTiles() {
        // Does nothing when the registry holds no module, so no loading state is ever reported.
        getMyMovementInterface()?.loadMyMovementTiles(requireContext())
    }

    /**
     * Locks on the fragment instance, so two result deliveries cannot interleave their
     * transactions.
     */
    @Synchronized
    private fun replaceTiles(data: List<BaseHomeFragment<*>>) {
        val fragmentManagerRemove = childFragmentManager
        val transactionRemove = fragmentManagerRemove.beginTransaction()
        // Removes every attached child so tiles from an earlier load do not pile up under the new
        // ones. A failure on one fragment is swallowed so the rest are still removed.
        for (f in fragmentManagerRemove.fragments) {
            try {
                transactionRemove.remove(f)
            } catch (ignored: Exception) {
            }
        }
        // Both commits are queued and run later, in commit order, so the removals always happen
        // before the additions.
        transactionRemove.commit()

        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        for (f in data) {
            try {
                // Tiles are added to the container in list order. An empty list leaves the
                // container empty, but the content is still shown below.
                transaction.add(R.id.mymovement_container, f)
            } catch (ignored: Exception) {
            }
        }
        transaction.commit()

        requireView().findViewById<NestedScrollView>(ViewIds.mymovement_scroll).smoothScrollTo(0, 0)

        requireView().findViewById<MyWellnessLoadingView>(ViewIds.pageLoading).gone()

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.mymovement_content).run {
            // Clears the pull-to-refresh indicator when the load was started by a swipe.
            isRefreshing = false
            visible()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bound to the view lifecycle, so updates stop once the view is destroyed. With no module,
        // nothing is observed.
        getMyMovementInterface()?.getMyMovementTiles()?.observe(viewLifecycleOwner, object : ResourceObserver<List<BaseHomeFragment<*>>>() {

            override fun onLoading() {
                requireView().findViewById<MyWellnessLoadingView>(ViewIds.pageLoading).visible()

                requireView().findViewById<SwipeRefreshLayout>(ViewIds.mymovement_content).gone()
            }

            // On error, tiles that came with the error are still shown. When there are none,
            // the spinner is hidden and the content is shown again, so a pull to refresh can
            // request loading once more.
            override fun onError(data: List<BaseHomeFragment<*>>?, message: String) {
                if (data != null) {
                    replaceTiles(data)
                } else {
                    requireView().findViewById<MyWellnessLoadingView>(ViewIds.pageLoading).gone()
                    requireView().findViewById<SwipeRefreshLayout>(ViewIds.mymovement_content).run {
                        isRefreshing = false
                        visible()
                    }
                }
            }

            override fun onSuccess(data: List<BaseHomeFragment<*>>) {
                replaceTiles(data)
            }
        })
        // The first load is requested only after the observer is in place.
        loadTiles()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnMyMovementListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_my_movement, container, false)
        view.findViewById<SwipeRefreshLayout>(ViewIds.mymovement_content).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Sends a local change under this key before reloading, so receivers listening for
                // it can refresh as well.
                LocalChangesManager.sendChanges("com.solnotor.mywellness.v2.features.home.CurrentWorkoutFragment.RefreshCurrentWorkout")
                loadTiles()
            }
        })
        // Each pair's two values are passed as the two arguments of addIconResource. A missing
        // module gives no extra icons.
        val toolbarIcons = getMyMovementInterface()?.getMyMovementToolbarIcon()
                ?: emptyList()
        for (iconResId in toolbarIcons) {
            view.findViewById<SolnotorToolbar>(ViewIds.toolbar).addIconResource(iconResId.first, iconResId.second)
        }
        view.findViewById<SolnotorToolbar>(ViewIds.toolbar).setOnMyWellnessToolbarListener(object : SolnotorToolbar.ToolbarListenerAdapter() {
            override fun onIconClick(id: Int) {
                // Every id other than scan_qr is handed to the module. scan_qr is logged and then
                // forwarded to the listener.
                if (id != R.id.scan_qr) {
                    getMyMovementInterface()?.onMyMovementToolbarIconClicked(id)
                } else {
                    AnalyticsHelper.getInstance().logEvent("myMovementScanQr")
                    listener?.onScanQrRequested()
                }
            }
        })
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The my-movement module is dropped from the registry when this fragment is destroyed.
        InterfaceRegistry.clearMyMovementInterface()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val fragmentManager = childFragmentManager
        val fragments = fragmentManager.fragments
        // Passes the new hidden state on to every child tile so each can react when the tab is
        // hidden or shown.
        for (fragment in fragments) {
            fragment.onHiddenChanged(hidden)
        }
        // The activity check matters because checkPendingMessages calls requireActivity, which
        // throws when the fragment is detached.
        if (!hidden && activity != null) {
            checkPendingMessages()
        }
    }

    override fun onResume() {
        super.onResume()
        checkPendingMessages()
    }

    // Shows the rating prompt when the tracker asks for it.
    private fun checkPendingMessages() {
        val userRatingTracker = UserRatingTracker.getInstance()
        // A null tracker means no prompt.
        if (userRatingTracker != null && userRatingTracker.shouldShowRating()) {
            userRatingTracker.showRatingDialog(requireActivity())
        }
    }
}
