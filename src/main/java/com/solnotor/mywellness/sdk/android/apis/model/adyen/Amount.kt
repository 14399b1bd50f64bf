package com.solnotor.mywellness.sdk.android.apis.model.adyen

/**
 * A payment amount. The adyen models carry it whole; no code reads a field of it.
 */
class Amount
