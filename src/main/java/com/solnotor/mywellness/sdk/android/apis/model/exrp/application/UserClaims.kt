package com.solnotor.mywellness.sdk.android.apis.model.exrp.application

/**
 * The claims sent with a user's info (read by UserInfoJsonAdapter); no code reads a field of it.
 */
class UserClaims
