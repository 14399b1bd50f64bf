package com.solnotor.mywellness.sdk.android.apis.model.exrp.wallet

/**
 * Part of a PaymentAgreementInfoItem (read by PaymentAgreementInfoItemJsonAdapter); no code reads a
 * field of it.
 */
class BankInfo
