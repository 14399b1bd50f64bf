/*
 * Shows the user's activities as sections in a list, lets the user expand one category at a time,
 * filter or search, and open an activity to record it. ActivitySectionsViewModel owns the sections
 * and the loading flag; the activity observes both and pushes sections into ActivityAdapter.
 * LoadMoreController is created in onCreate, before any callback can use it, and is detached
 * whenever the expanded state changes, then re-attached after new sections arrive. A successful
 * result from the record screen is passed back to this screen's caller, which then closes.
 */
package com.solnotor.mywellness.v2.features.user.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityActivity
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.setupNavigation
import com.solnotor.mywellness.v2.utils.exercisetype.setupSearchView

class ActivitiesActivity : BaseActivity() {

    companion object {
        /**
         * Plain launch intent with no extras, so trackQuickActionLaunch logs nothing for it.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, ActivitiesActivity::class.java)
        }

        /**
         * Builds activities intent for launching as a quick action
         */
        fun quickActionIntent(context: Context): Intent = getIntent(context)
            .putExtra("args_from_quick_action", true)
            .setAction("addactivity")
    }

    /**
     * Created on first access through ViewModelProvider, so the same view model survives
     * configuration changes of this activity.
     */
    private val viewModel: ActivitySectionsViewModel by lazy {
        ViewModelProvider(this)[ActivitySectionsViewModel::class.java]
    }

    /**
     * Set in onCreate; onBackPressed and the adapter and observer callbacks all call it, and none
     * of them can run before then.
     */
    private lateinit var pagingHelper: LoadMoreController

    /**
     * Logs only when the "args_from_quick_action" extra that quickActionIntent adds is true; a
     * plain getIntent launch has no extra, which reads as false.
     */
    private fun trackQuickActionLaunch() {
        if (intent.getBooleanExtra("args_from_quick_action", false)) {
            AnalyticsHelper.getInstance().logEventWithCounts(
                "quickAction",
                mapOf("name" to 1)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 30 must match the one passed to startActivityForResult in onItemClick; a
        // cancelled record screen leaves this screen open.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            // return ok result back to parent
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onBackPressed() {
        // A true return from toggleCategory() means an expanded category was collapsed, so back
        // stays on this screen and paging for that category stops; otherwise back behaves
        // normally.
        if (viewModel.toggleCategory()) {
            // detach the load-more listener.
            pagingHelper.detach()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activities)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        supportActionBar?.title = getString(R.string.record_activity_title)
        supportActionBar?.setupNavigation(this)

        trackQuickActionLaunch()

        // Pull-to-refresh is turned off, but the layout still shows the spinner through
        // isRefreshing when the loading observer sets it.
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.layoutSwipeRefresh)!!.apply {
            isEnabled = false
        }

        // setup recycler view
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)

        // Setup load-more-controller
        pagingHelper = LoadMoreController(recyclerView)

        // setup adapter
        val adapter = ActivityAdapter(
            onSeeAllClick = {
                // first detach the load-more listener
                pagingHelper.detach()
                // toggle the section; when it returns true, load more of its category on scroll
                if (viewModel.toggleCategory(it.category)) {
                    // re-attach the load more listener
                    pagingHelper.setOnLoadMore {
                        // The listener is attached only when toggleCategory returned true for the
                        // tapped section; otherwise it stays detached.
                        viewModel.loadMore(it.category)
                    }
                }
            },
            onItemClick = {
                startActivityForResult(
                    AddActivityActivity.createIntent(this, it.physicalActivityId),
                    30
                )
            }
        )
        recyclerView.adapter = adapter

        // observe screen loading state to refresh swipe-refresh-layout
        // whenever view model changes, it would dismiss/show the loading for swipe-refresh-layout.
        viewModel.loading.observe(this) {
            swipeRefreshLayout.isRefreshing = it
        }

        // observe sections on view-model.
        viewModel.sections.observe(this) {
            // Sections replace the adapter content first, then the no-argument setOnLoadMore call
            // runs, so each new list is followed by a fresh listener call.
            adapter.setItems(it)
            // re-attach the load more listener
            pagingHelper.setOnLoadMore()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        // setupSearchView can return null, in which case no query listener is attached and typing
        // does nothing.
        menu.setupSearchView(R.id.search, getSecondaryColor(), findViewById<Toolbar>(ViewIds.toolbar))?.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Each keystroke updates the filter, while submit runs a search; both return the
                // view model's result to the SearchView.
                override fun onQueryTextChange(newText: String) = viewModel.setFilter(newText)

                override fun onQueryTextSubmit(query: String) = viewModel.searchActivities(query)
            })
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow goes through onBackPressed, so it also collapses an expanded
            // category before leaving.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
