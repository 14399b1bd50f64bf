/*
 * Feature module contract for service details, with an onCreate that takes a Context and a
 * callback that receives the fetched MemberProfile.
 */
package com.solnotor.mywellness.v2.features.services.details.data

import android.content.Context
import com.solnotor.mywellness.v2.data.services.local.model.MemberProfile
import com.solnotor.mywellness.v2.utils.factory.FeatureModule

interface ServiceDetailsInterface: FeatureModule {
    override fun onCreate(context: Context)
    fun onFetchedServiceDetails(serviceDetails: MemberProfile)
}
