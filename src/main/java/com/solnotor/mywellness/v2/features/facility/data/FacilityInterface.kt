/*
 * Sets out the facility hooks a FeatureModule must provide: opening facility info from three
 * source types, handling a join or change result, and reading or updating custom privacy consents.
 * Results come back as LiveData, and the privacy calls wrap them in Resource so callers can tell
 * success apart. DefaultFacility is one implementation.
 */
package com.solnotor.mywellness.v2.features.facility.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.sdk.android.apis.model.exrp.person.CustomPrivacyConsent
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.JoinFacilityResult
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.utils.factory.FeatureModule

/**
 * Extends FeatureModule, whose onCreate(context) DefaultFacility overrides.
 */
interface FacilityInterface: FeatureModule {
    fun onClickFacilityInfo(activity: FragmentActivity, facilityItem: GeoFacility)
    fun onClickFacilityInfo(activity: FragmentActivity, facilityItem: UserProfile)

    fun onClickFacilityInfo(activity: FragmentActivity, facilityItem: Facility)

    /**
     * Receives the join result together with the facility and an isFromGdpr flag, and returns a
     * LiveData that carries the result on to the caller.
     */
    fun onSuccessJoinFacility(context: Context, isFromGdpr: Boolean, facility: FacilityProfile, data: JoinFacilityResult): LiveData<JoinFacilityResult>

    fun onSuccessChangeFacility(context: Context, data: JoinFacilityResult): LiveData<JoinFacilityResult>

    fun getFacilityUserPrivacyPolicy(context: Context): LiveData<Resource<List<CustomPrivacyConsent>>>

    /**
     * Takes the consents the user checked and returns whether saving them succeeded.
     */
    fun updateFacilityUserPrivacyPolicy(context: Context, customPrivacyCheck: List<CustomPrivacyConsent>): LiveData<Resource<Boolean>>
}
