/*
 * Lists the user's subscriptions from PaymentsRepository in a RecyclerView, split into running and
 * expired groups, and opens UserSubscriptionActivity for a tapped row. The adapter is created with
 * the activity and wired up in onCreate. The data request is repeated in every onResume, so coming
 * back from a detail screen shows fresh state, such as a subscription that was just cancelled.
 */
package com.solnotor.mywellness.v2.features.payments.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.payments.local.model.Subscription
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.payments.PaymentsRepository
import com.solnotor.mywellness.v2.features.shared.base.MyWellnessActivity
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView

/**
 * The user's subscriptions, the running ones first and then the expired ones, each group under
 * its header; a row opens that subscription.
 */
class UserSubscriptionsActivity : MyWellnessActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, UserSubscriptionsActivity::class.java)
    }

    private val viewModel by lazy { ViewModelProvider(this).get(PaymentsRepository::class.java) }
    /**
     * Created with the activity, before onCreate, so the click listener and the RecyclerView both
     * get this same instance.
     */
    private val adapter = SubscriptionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_recycler_loading)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        supportActionBar?.setTitle(R.string.payments_subscriptions)
        // The detail screen receives the row's entityId as its id.
        adapter.itemClickListener = { subscription ->
            startActivity(UserSubscriptionActivity.newIntent(this, subscription.entityId))
        }
        findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@UserSubscriptionsActivity)
            adapter = this@UserSubscriptionsActivity.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getPaymentsByActive(this).observe(this, object : ResourceObserver<List<Subscription>>() {
            override fun onLoading() = findViewById<MyWellnessLoadingView>(ViewIds.loading_view).show()

            override fun onSuccess(data: List<Subscription>) {
                findViewById<MyWellnessLoadingView>(ViewIds.loading_view).hide()
                // The adapter receives header strings mixed with Subscription rows, in the order
                // that group builds them.
                adapter.updateItems(group(data))
            }

            override fun onError(data: List<Subscription>?, message: String) {
                findViewById<MyWellnessLoadingView>(ViewIds.loading_view).hide()
                showCommonError()
            }
        })
    }

    /** Headers and rows: the running subscriptions, then the expired ones; an empty group has no header. */
    private fun group(subscriptions: List<Subscription>): List<Any> {
        // partition puts the matching items first, so subscriptions with an expirationTime are the
        // expired ones. Example: [A running, B expired, C running] becomes [active header, A, C,
        // expired header, B]; an empty input gives an empty list.
        val (expired, active) = subscriptions.partition { it.expirationTime != null }
        val items = mutableListOf<Any>()
        if (active.isNotEmpty()) {
            items.add(getString(R.string.payments_subscriptions_active))
            items.addAll(active)
        }
        if (expired.isNotEmpty()) {
            items.add(getString(R.string.payments_subscriptions_expired))
            items.addAll(expired)
        }
        return items
    }
}
