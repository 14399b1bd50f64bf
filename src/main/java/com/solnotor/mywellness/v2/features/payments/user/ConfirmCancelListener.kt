/*
 * Dialog click handler that reads the activity and the subscription kept by CancelClickListener
 * and asks that activity to cancel the subscription, whichever button index arrives.
 */
package com.solnotor.mywellness.v2.features.payments.user

import android.content.DialogInterface

/**
 * The "confirm" button of the cancellation dialog: the subscription the dialog was opened for is
 * cancelled.
 */
internal class ConfirmCancelListener(private val cancelClick: CancelClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        cancelClick.activity.cancelSubscription(cancelClick.subscription)
    }
}
