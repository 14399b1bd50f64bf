package com.solnotor.mywellness.v2.features.services.book.data

import android.content.Context

/**
 * Base service booking hooks: the booking screens need nothing more.
 */
class DefaultServiceBooking : ServiceBookingInterface {
    override fun onCreate(context: Context) {
    }
}
