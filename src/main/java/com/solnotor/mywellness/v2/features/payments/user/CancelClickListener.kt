/*
 * Logs an analytics event when its view is clicked, then asks for confirmation in a dialog whose
 * message includes the formatted end of the current period. The confirm action gets a
 * ConfirmCancelListener built from this listener, and the "not now" option gets no listener.
 */
package com.solnotor.mywellness.v2.features.payments.user

import android.view.View
import com.solnotor.mywellness.payments.local.model.Subscription
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.utils.android.ktx.contextutil.showDialog
import com.solnotor.mywellness.v2.features.payments.shared.formatSubscriptionDate

internal class CancelClickListener(
    val activity: UserSubscriptionActivity,
    val subscription: Subscription
) : View.OnClickListener {

    override fun onClick(v: View?) {
        AnalyticsHelper.getInstance().logEvent("cancelSubscription")

        showDialog(
            activity,
            activity.getString(R.string.payments_confirm_cancellation_title),
            activity.getString(
                R.string.payments_confirm_cancellation_message,
                subscription.currentPeriodEnd!!.formatSubscriptionDate(activity)
            ),
            activity.getString(R.string.payments_confirm_cancellation_not_now),
            null,
            activity.getString(R.string.common_confirm),
            ConfirmCancelListener(this)
        )
    }
}
