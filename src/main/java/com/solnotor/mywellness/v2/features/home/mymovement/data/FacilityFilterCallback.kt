/*
 * Narrows a list of coaches to those whose facility belongs to the currently selected chain, then
 * posts the result to the live data. The work runs on the network executor because a profile may
 * be fetched for each coach. When no chain is selected, the list passes through unchanged. Errors
 * are forwarded as an error resource with no data.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.api.model.FacilityDetails
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import com.solnotor.mywellness.v2.utils.ModuleInfo

class FacilityFilterCallback(private val context: Context, private val liveData: MutableLiveData<Resource<List<UserCoach>>>) : ResourceObserver<List<UserCoach>>() {

    override fun onError(data: List<UserCoach>?, message: String) {
        liveData.setValue(Resource.error(message, null))
    }

    override fun onSuccess(data: List<UserCoach>) {
        AppExecutors.instance.networkIO().execute {
            val res = arrayListOf<UserCoach>()
            // Example: with chain 7 selected and three coaches whose facility profiles report
            // chains 7, 9 and 7, two coaches remain. An empty input posts an empty success.
            if (FacilityState.isSelectedWithChain()) {
                val chainId = FacilityState.chainId
                val api = FacilityApi(context, ModuleInfo)
                for (item in data) {
                    // One public profile request per coach, made on the network executor because it
                    // blocks; a failed request drops that coach.
                    val profileRes = api.getPublicProfile(item.facilityId)
                    if (profileRes is ApiSuccess<FacilityDetails>) {
                        // A coach is kept only when the facility profile's chainFacilityId equals
                        // the selected chain id.
                        if (chainId == profileRes.data.chainFacilityId) {
                            res.add(item)
                        }
                    }
                }
            } else {
                res.addAll(data)
            }
            // This runs on a background thread, so the value must be posted rather than set.
            liveData.postValue(Resource.success(res))
        }
    }

}
