/*
 * Shows one of the user's subscriptions, loaded by id through PaymentsRepository, and lets the
 * user cancel it while it runs. onCreate reads the id extra and observes the status request. bind
 * fills the views and chooses between the expired layout and the running layout with its cancel
 * button. ConfirmCancelListener, which holds a CancelClickListener, calls cancelSubscription. That
 * method calls bind again with the subscription the repository returns, so the screen switches
 * layouts without reloading.
 */
package com.solnotor.mywellness.v2.features.payments.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.payments.local.model.Subscription
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.payments.PaymentsRepository
import com.solnotor.mywellness.v2.features.payments.shared.PaymentMessages
import com.solnotor.mywellness.v2.features.payments.shared.setSubscriptionDateText
import com.solnotor.mywellness.v2.features.shared.base.MyWellnessActivity
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterCropWithTransforms
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView

/**
 * One subscription of the user: its product, dates and description; while it runs it can be
 * cancelled, after a confirmation.
 */
class UserSubscriptionActivity : MyWellnessActivity() {

    companion object {
        private const val EXTRA_ID = "id"

        fun newIntent(context: Context, subscriptionId: String): Intent =
            Intent(context, UserSubscriptionActivity::class.java).putExtra(EXTRA_ID, subscriptionId)
    }

    /**
     * Created on first access and scoped to this activity by ViewModelProvider, so it outlives
     * configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(PaymentsRepository::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_subscription)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        // An absent extra becomes an empty string, so one blank check covers both missing and
        // blank ids, and the screen closes with the common error before any request.
        val id = intent.getStringExtra(EXTRA_ID) ?: ""
        if (id.isBlank()) {
            showCommonError()
            finish()
            return
        }
        viewModel.getPaymentStatus(this, id, false).observe(this, object : ResourceObserver<Subscription>() {
            override fun onLoading() = findViewById<MyWellnessLoadingView>(ViewIds.loadingView).show()

            override fun onSuccess(data: Subscription) {
                findViewById<MyWellnessLoadingView>(ViewIds.loadingView).hide()
                bind(data)
            }

            // An error may still carry data; that data is shown as it is, and the common error
            // appears only when there is no data at all.
            override fun onError(data: Subscription?, message: String) {
                findViewById<MyWellnessLoadingView>(ViewIds.loadingView).hide()
                if (data != null) bind(data) else showCommonError()
            }
        })
    }

    /**
     * Every branch sets the visibility of the layouts it owns, so bind can run again after
     * cancelSubscription and move the screen from the running layout to the expired one.
     */
    private fun bind(subscription: Subscription) {
        findViewById<View>(ViewIds.container).show()
        supportActionBar?.title = subscription.name
        findViewById<SolnotorTextView>(ViewIds.subscriptionName).text = subscription.name
        findViewById<SolnotorTextView>(R.id.subscriptionDescription).text = subscription.description
        subscription.images.firstOrNull()?.takeIf { it.isNotBlank() }?.let {
            findViewById<SolnotorImageView>(ViewIds.subscriptionImage).loadCenterCropWithTransforms(it)
        }
        // Example: with expirationTime set, only the expiry date shows, and activation, billing
        // and cancel are hidden; with expirationTime null and currentPeriodEnd set, both dates and
        // the cancel button show.
        val cancel = findViewById<View>(R.id.subscriptionCancel)
        val expiration = subscription.expirationTime
        if (expiration != null) {
            findViewById<SolnotorTextView>(ViewIds.expireBillingDate).setSubscriptionDateText(expiration)
            findViewById<LinearLayout>(ViewIds.expireLayout).show()
            findViewById<LinearLayout>(ViewIds.activationLayout).hide()
            findViewById<LinearLayout>(ViewIds.billLayout).hide()
            cancel.hide()
        } else {
            subscription.startDate?.let { findViewById<SolnotorTextView>(ViewIds.subscriptionActivationDate).setSubscriptionDateText(it) }
            subscription.currentPeriodEnd?.let { findViewById<SolnotorTextView>(ViewIds.subscriptionNextBillingDate).setSubscriptionDateText(it) }
            findViewById<LinearLayout>(ViewIds.expireLayout).hide()
            // Only a subscription with a billing period can be cancelled: the dialog names its end.
            if (subscription.currentPeriodEnd != null) {
                cancel.show()
                // The listener keeps this activity and this subscription, which
                // ConfirmCancelListener later reads to call cancelSubscription.
                cancel.setOnClickListener(CancelClickListener(this, subscription))
            } else {
                cancel.hide()
            }
        }
    }

    /** Cancels the subscription on the server; the screen then shows it as the server returns it. */
    fun cancelSubscription(subscription: Subscription) {
        // The request uses the subscription's entityId, not the id extra the screen was opened
        // with.
        viewModel.getSubscription(this, subscription.entityId).observe(this, object : ResourceObserver<Subscription>() {
            override fun onLoading() = findViewById<MyWellnessLoadingView>(ViewIds.loadingView).show()

            override fun onSuccess(data: Subscription) {
                findViewById<MyWellnessLoadingView>(ViewIds.loadingView).hide()
                showMessage(R.string.payments_subscription_cancelled)
                // RESULT_OK tells the caller, once this screen closes, that the subscription
                // changed.
                setResult(RESULT_OK)
                bind(data)
            }

            override fun onError(data: Subscription?, message: String) {
                findViewById<MyWellnessLoadingView>(ViewIds.loadingView).hide()
                // On failure the server's message is shown and the current view stays as it was,
                // cancel button included.
                PaymentMessages.showMessage(this@UserSubscriptionActivity, message)
            }
        })
    }
}
