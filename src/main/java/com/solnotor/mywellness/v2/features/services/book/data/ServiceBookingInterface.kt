package com.solnotor.mywellness.v2.features.services.book.data

import com.solnotor.mywellness.v2.utils.factory.FeatureModule

/**
 * Service booking hooks that a variant can replace, with DefaultServiceBooking giving the base
 * behaviour.
 */
interface ServiceBookingInterface : FeatureModule
