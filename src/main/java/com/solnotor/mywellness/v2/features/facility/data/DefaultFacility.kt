/*
 * Gives a default FacilityInterface where every hook either opens the facility info screen or
 * returns a LiveData that already holds a fixed result. The three onClickFacilityInfo overloads
 * each pass only the item's id to FacilityLocatorInfoActivity.newIntent. The join and change hooks
 * echo back the result they are given, and the privacy hooks report success without any other
 * work. The class is open, so a subclass can override single hooks and keep the rest.
 */
package com.solnotor.mywellness.v2.features.facility.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.sdk.android.apis.model.exrp.person.CustomPrivacyConsent
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.JoinFacilityResult
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity

open class DefaultFacility : FacilityInterface {
    /**
     * Needs no setup, so creation does nothing.
     */
    override fun onCreate(context: Context) = Unit
    override fun onClickFacilityInfo(activity: FragmentActivity, facilityItem: GeoFacility) =
        activity.startActivity(FacilityLocatorInfoActivity.newIntent(activity, facilityItem.id))

    override fun onClickFacilityInfo(activity: FragmentActivity, facilityItem: UserProfile) =
        activity.startActivity(FacilityLocatorInfoActivity.newIntent(activity, facilityItem.id))

    override fun onClickFacilityInfo(activity: FragmentActivity, facilityItem: Facility) =
        activity.startActivity(FacilityLocatorInfoActivity.newIntent(activity, facilityItem.id))

    /**
     * The value is set before the LiveData is returned, so an observer gets data at once; context,
     * isFromGdpr and facility are ignored.
     */
    override fun onSuccessJoinFacility(context: Context, isFromGdpr: Boolean, facility: FacilityProfile, data: JoinFacilityResult): LiveData<JoinFacilityResult> = MutableLiveData<JoinFacilityResult>().apply { value = data }

    /**
     * Reports success with an empty consent list, so callers see no custom consents to show.
     */
    override fun getFacilityUserPrivacyPolicy(context: Context): LiveData<Resource<List<CustomPrivacyConsent>>> = MutableLiveData<Resource<List<CustomPrivacyConsent>>>().apply { value = Resource.success(mutableListOf()) }

    /**
     * Ignores customPrivacyCheck and always reports success(true).
     */
    override fun updateFacilityUserPrivacyPolicy(context: Context, customPrivacyCheck: List<CustomPrivacyConsent>): LiveData<Resource<Boolean>> = MutableLiveData<Resource<Boolean>>().apply { value = Resource.success(true) }


    /**
     * Echoes data unchanged; context is not used.
     */
    override fun onSuccessChangeFacility(context: Context, data: JoinFacilityResult): LiveData<JoinFacilityResult> = MutableLiveData<JoinFacilityResult>().apply { value = data }


}
