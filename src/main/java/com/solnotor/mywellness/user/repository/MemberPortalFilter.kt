/*
 * Matches only tiles whose type is exactly MemberPortal; every other tile returns false.
 */
package com.solnotor.mywellness.user.repository

import com.solnotor.mywellness.v2.data.user.local.model.FacilityTile

internal object MemberPortalFilter : (FacilityTile) -> Boolean {
    override fun invoke(service: FacilityTile): Boolean {
        return service.type == "MemberPortal"
    }
}
