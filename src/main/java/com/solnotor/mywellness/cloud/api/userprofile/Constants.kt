package com.solnotor.mywellness.cloud.api.userprofile

/**
 * Settings of the user profile module's cloud calls.
 */
object Constants {
    /** Attempts of each call made with a retry count (the HTTP client allows 1 to 18). */
    const val MAX_RETRY = 3
}
