/*
 * Shows a pull-to-refresh list of one day's action plans, taken from a CoachViewModel shared with
 * the activity. onCreateView builds the list and its adapter, and onActivityCreated then reads the
 * day from the arguments and starts the first load. Each load's results are diffed into the
 * adapter by a single shared observer. Tapping an item sends a done/undone change to the server,
 * then patches that row in place, or reloads the whole list if the row is no longer there.
 */
package com.solnotor.mywellness.v2.features.coach.actionplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.fragment.ToolbarFragment
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.features.coach.CoachViewModel
import com.solnotor.mywellness.v2.features.coach.actionplan.item.ActionPlanItem
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import kotlinx.android.synthetic.main.fragment_action_plan_daily.*
import kotlinx.android.synthetic.main.fragment_action_plan_daily.view.*
import java.util.Date

class ActionPlanFragment : ToolbarFragment(), SwipeRefreshLayout.OnRefreshListener, ActionPlanItem.ActionPlanListener {


    companion object {
        /**
         * The day is stored as epoch milliseconds under "date", the same key onActivityCreated
         * reads back.
         */
        fun newInstance(date: Date): ActionPlanFragment {
            val args = Bundle()
            args.putLong("date", date.time)
            val fragment = ActionPlanFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var coachViewModel: CoachViewModel
    /**
     * Stays null when no "date" argument was given, in which case loadActionPlans does nothing.
     */
    private var date: Date?            = null
    /**
     * Assigned in onCreateView; the update callback reads it with !!, so it must be set whenever
     * results arrive.
     */
    private var fastItemAdapter: FastItemAdapter<ActionPlanItem>? by autoCleared()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so other fragments of the same activity get the same
        // CoachViewModel instance.
        coachViewModel = ViewModelProviders.of(activity!!).get(CoachViewModel::class.java)
        arguments?.let {
            date = if (it.containsKey("date")) Date(it.getLong("date")) else null
        }

        // Runs after onCreateView, so the adapter and views exist when the observer first fires.
        loadActionPlans()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root: View = inflater.inflate(R.layout.fragment_action_plan_daily, container, false)

        // responsible for PullToRefresh
        root.swipe_refresh.setOnRefreshListener(this)
        fastItemAdapter = FastItemAdapter()
        root.list.layoutManager = LinearLayoutManager(activity)
        root.list.adapter = fastItemAdapter
        root.list.setHasFixedSize(true)
        return root
    }

    override fun onRefresh() {
        // Clears the pull spinner, because the observer's onLoading shows its own progress view
        // during the forced reload.
        if (swipe_refresh.isRefreshing)
            swipe_refresh.setRefreshing(false)
        loadActionPlans(true)
    }

    /**
     * Subclass ResourceObserver to see the resultCallback for our ActionPlans
     */
    private val observer = object : ResourceObserver<List<UserActionPlan>>() {
        // Hides the list and the empty state while a load is running.
        override fun onLoading() {
            ViewUtils.hide(swipe_refresh)
            ViewUtils.hide(layout_empty_state)
            ViewUtils.show(progress)
        }

        override fun onSuccess(data: List<UserActionPlan>) {
            ViewUtils.show(swipe_refresh)
            ViewUtils.hide(progress)
            FastAdapterDiffUtil.set(fastItemAdapter, ActionPlanItem.createList(data, this@ActionPlanFragment))
            // Both branches are needed, since an earlier empty result may have left the empty
            // state visible.
            if (data.isEmpty())
                ViewUtils.show(layout_empty_state)
            else
                ViewUtils.hide(layout_empty_state)
        }
    }

    fun loadActionPlans(forceFetch: Boolean = false) {
        date?.let {
            // Observing with this fragment as the lifecycle owner stops delivery once it is
            // destroyed; context!! throws if the fragment is detached.
            coachViewModel.getActionPlans(context!!, it, forceFetch).observe(this, observer)
        }
    }

    override fun onActionPlanClick(actionPlan: UserActionPlan) {
        AnalyticsHelper.getInstance().logEvent("tappedOnActionPlanItem")
        // Example: timesDone 0 sends +1, while timesDone 1 or 3 sends -1, so a plan done several
        // times is decreased by one rather than cleared.
        val delta = if (actionPlan.timesDone > 0) -1 else 1
        // The plan must carry a date, or the !! throws before any request is made.
        coachViewModel.updateActionPlan(context!!, actionPlan.serverId, actionPlan.date!!, delta).observe(this, object : ResourceObserver<UserActionPlan>() {
            override fun onError(data: UserActionPlan?, message: String) {
                // Falls back to the generic error text when the server message is blank.
                Toast.makeText(context!!, if (message.isBlank()) getString(R.string.common_error) else message, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(data: UserActionPlan) {
                // find the item with the same serverId and update its value
                fastItemAdapter!!.adapterItems.firstOrNull { it.actionPlan.serverId == data.serverId }?.let {
                    it.actionPlan = data
                    fastItemAdapter!!.notifyAdapterItemChanged(fastItemAdapter!!.getAdapterPosition(it))
                } ?: loadActionPlans(true)
            }

            // A single toggle shows no loading state, so the list stays visible while the request
            // runs.
            override fun onLoading() {}
        })
    }

}
