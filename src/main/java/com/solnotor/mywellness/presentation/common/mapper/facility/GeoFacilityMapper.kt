package com.solnotor.mywellness.presentation.common.mapper.facility

import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile

/** The locator's row for one of the user's facilities (a profile carries no position). */
fun toGeoFacilityItem(profile: UserProfile): GeoFacility =
    GeoFacility()
        .setId(profile.id)
        .setName(profile.name)
        .setAddress(profile.address)
        .setChainFacilityId(profile.chainFacilityId)
        .setChainName(profile.chainName)
        .setVirtual(profile.virtual)
