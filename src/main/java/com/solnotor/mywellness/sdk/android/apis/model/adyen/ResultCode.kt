package com.solnotor.mywellness.sdk.android.apis.model.adyen

/**
 * The outcome of a payment (read by MakePaymentResultJsonAdapter); no code reads a field of it.
 */
class ResultCode
