/*
 * Shows payment feedback as a short toast, turning three known server error codes into localized
 * messages and showing any other text as given.
 */
package com.solnotor.mywellness.v2.features.payments.shared

import android.content.Context
import android.widget.Toast
import com.solnotor.mywellness.southpacifichealthclub.R

object PaymentMessages {
    fun showMessage(context: Context, message: String) {
        Toast.makeText(
            context,
            when (message) {
                // The match is exact and case-sensitive, so a code that differs only in letter
                // case falls to the else branch and is shown raw.
                produceErrorCode -> context.getString(R.string.product_not_found)
                salesConditionErrorCode -> context.getString(R.string.product_no_sales_conditions)
                alreadyOwnedErrorCode -> context.getString(R.string.product_already_bought)
                else -> message
            },
            Toast.LENGTH_SHORT
        ).show()
    }

    const val produceErrorCode = "productnotfound"
    const val salesConditionErrorCode = "nosalesconditions"
    const val alreadyOwnedErrorCode = "subscriptionalreadybought"
}
