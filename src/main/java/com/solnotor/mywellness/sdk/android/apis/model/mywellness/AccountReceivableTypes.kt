package com.solnotor.mywellness.sdk.android.apis.model.mywellness

/**
 * The kind of an account receivable transaction (read by
 * CreateAccountReceivableTransactionJsonAdapter); no code reads a field of it.
 */
class AccountReceivableTypes
