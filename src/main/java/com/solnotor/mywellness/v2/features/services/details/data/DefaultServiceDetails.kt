package com.solnotor.mywellness.v2.features.services.details.data

import android.content.Context
import com.solnotor.mywellness.v2.data.services.local.model.MemberProfile

/**
 * Base service details hooks: the fetched details are shown as they are, with nothing added.
 */
class DefaultServiceDetails : ServiceDetailsInterface {
    override fun onCreate(context: Context) {
    }

    override fun onFetchedServiceDetails(serviceDetails: MemberProfile) {
    }
}
