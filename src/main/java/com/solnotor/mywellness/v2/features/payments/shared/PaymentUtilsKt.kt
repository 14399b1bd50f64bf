/*
 * Helpers for the payment flow: a disclaimer with three tappable links, opening the hosted
 * checkout page, app callback URIs, and date and price text. The four redirect builders write URIs
 * that the parsing extensions read back. The scheme is the client_version_name string, the host is
 * "payment" or "subscription", and the query holds result, id and content. Prices arrive in minor
 * units and are divided by 100 before formatting.
 */
package com.solnotor.mywellness.v2.features.payments.shared

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.res.ids.ThemeConfigProvider
import com.solnotor.mywellness.payments.local.model.Price as Price2
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Price
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.openWebPage
import com.solnotor.sdk.theme.widget.span.ClickableColorSpan
import java.util.Currency
import java.util.Date

fun TextView.setProductDisclaimerText(
    clickOnSales: ()->Unit,
    clickOnCancellation: ()->Unit,
    clickOnMinors: ()->Unit
) {
    val linkColor = ThemeConfigProvider.getInstance(context).linkColor()
    val stringLabel = context.getString(R.string.payments_buy_conditions)
    val clickableButtonLabel1 = context.getString(R.string.payments_sales_conditions)
    val clickableButtonLabel2 = context.getString(R.string.payments_cancellation_policy)
    val clickableButtonLabel3 = context.getString(R.string.payments_liability_disclaimer)
    // Arguments go in sales, liability, cancellation order to fill the placeholders of
    // payments_buy_conditions. Spans are found later by searching the text, so placeholder order
    // does not change which callback a link gets.
    val text =
        String.format(stringLabel, clickableButtonLabel1, clickableButtonLabel3, clickableButtonLabel2)

    val ss = SpannableStringBuilder(text)

    // indexOf takes the first match, so a label that also appears earlier in the sentence gets its
    // span there. A missing label gives -1, which setSpan does not accept as a start.
    val startIndex = text.indexOf(clickableButtonLabel1)
    val endIndex = startIndex + clickableButtonLabel1.length
    // If "Sales conditions" starts at index 7, the span covers indices 7 to 22, with the end
    // exclusive.
    ss.setSpan(ClickableColorSpan(linkColor, { clickOnSales.invoke() }), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    val startIndex1 = text.indexOf(clickableButtonLabel3)
    val endIndex1 = startIndex1 + clickableButtonLabel3.length
    ss.setSpan(ClickableColorSpan(linkColor, {clickOnMinors.invoke()}), startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    val startIndex2 = text.indexOf(clickableButtonLabel2)
    val endIndex2 = startIndex2 + clickableButtonLabel2.length
    ss.setSpan(ClickableColorSpan(linkColor, { clickOnCancellation.invoke() }), startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    setText(ss)
    // Lets the TextView route taps on its text to clickable spans.
    movementMethod = LinkMovementMethod.getInstance()
}

fun Context.openCheckoutUrl(checkout: Checkout) {
    // The address resource is joined directly before "checkout/checkout", so it must end with a
    // slash. Session and account ids are inserted without URL encoding.
    openWebPage(
        getString(R.string.pay_service_address) + "checkout/checkout?session-id=${checkout.sessionId}&connected-account-id=${checkout.connectedAccountId}"
        )

}

/**
 * Scheme and host comparisons are exact string matches, and a URI with no scheme is never a
 * payment URI.
 */
fun Uri.isPayment(context: Context): Boolean =
    if (scheme == context.getString(R.string.client_version_name) &&
        host == "payment"
    ) {
        true
    } else {
        false
    }

/**
 * Any result other than "success", or no result parameter, counts as not successful.
 */
fun Uri.isPaymentSuccess(): Boolean = getQueryParameter("result") == "success"

fun Uri.isSubscription(context: Context): Boolean =
    if (scheme == context.getString(R.string.client_version_name) &&
        host == "subscription"
    ) {
        true
    } else {
        false
    }

/**
 * A missing id yields an empty string instead of null.
 */
fun Uri.getPaymentProductId(): String = getQueryParameter("id") ?: ""

fun Uri.getPaymentContent(): String = getQueryParameter("content") ?: ""

fun Context.getPaymentSuccessRedirectUrl(productId: String, content: String): String =
    buildCallbackUrl(this, "payment", "success", productId, content)

fun Context.getUpdateSubscriptionSuccessRedirectUrl(id: String, content: String): String =
    buildCallbackUrl(this, "subscription", "success", id, content)

fun Context.getPaymentFailureRedirectUrl(productId: String, content: String): String =
    buildCallbackUrl(this, "payment", "failure", productId, content)

fun Context.getUpdateSubscriptionFailureRedirectUrl(id: String, content: String): String =
    buildCallbackUrl(this, "subscription", "failure", id, content)

private fun buildCallbackUrl(
    context: Context,
    authority: String,
    result: String,
    id: String,
    content: String
): String = with(
    Uri.Builder()
        .scheme(context.getString(R.string.client_version_name))
        .authority(authority)
        .appendPath("callback")
        .appendQueryParameter("result", result)
        .appendQueryParameter("id", id)
        .appendQueryParameter("content", content)
) {
    build().toString()
}

/**
 * Shows time, date and year in the device's default time zone and locale.
 */
fun Date.formatSubscriptionDate(context: Context): String = DateUtils.formatDateTime(
    context,
    time,
    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
)

fun TextView.setSubscriptionDateText(date: Date) {
    text = date.formatSubscriptionDate(context)
}

/**
 * Currency.getInstance rejects codes that are not ISO 4217. For EUR with amount 1999, value is
 * 19.99 and, with 2 fraction digits, the result reads "€ 19.99". The symbol and decimal separator
 * follow the default locale.
 */
fun Price.formatPrice(): String {
    val currency = Currency.getInstance(currency)

    val value = (amount / 100f)
    val fractionDigits = currency.defaultFractionDigits

    val decimal =
        if (fractionDigits >= 1) String.format("%.${fractionDigits}f", value) else value.toInt().toString()
    return "${currency.symbol} $decimal"
}

/**
 * Uses the same rules as formatPrice, but reads the local Price model instead of the SDK one.
 */
fun Price2.formatLocalPrice(): String {
    val currency = Currency.getInstance(currency)
    val valueP = (amount / 100F)

    val r = currency.defaultFractionDigits
    val decimal =
        if (currency.defaultFractionDigits >= 1) String.format("%.${r}f", valueP) else valueP.toInt().toString()
    return "${currency.symbol} $decimal"
}
