/*
 * Observer for facility visit log resources that does nothing, for callers that need a
 * subscription but not its result.
 */
package com.solnotor.mywellness.v2.features.home

import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityVisitLog

internal object NullResultObserver :
    Observer<Resource<FacilityVisitLog?>?> {
    override fun onChanged(t: Resource<FacilityVisitLog?>?) {
        // Result is ignored.
    }
}
