package com.solnotor.mywellness.v2.features.classes.shared.data

import com.solnotor.mywellness.v2.utils.factory.FeatureModule

/**
 * Class calendar hooks that a variant can replace, with DefaultCalendarEvent giving the base
 * behaviour.
 */
interface CalendarEventInterface : FeatureModule
