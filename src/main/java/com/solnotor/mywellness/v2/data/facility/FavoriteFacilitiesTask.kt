/*
 * Runnable that reads favorite facilities from storage and posts them as a success Resource.
 * postValue allows it to run off the main thread.
 */
package com.solnotor.mywellness.v2.data.facility

import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.sdk.android.arch.core.Resource

internal class FavoriteFacilitiesTask(private val liveData: MutableLiveData<Any>, private val repository: FacilityRepository) : Runnable {

    override fun run() {
        liveData.postValue(Resource.success(repository.facilityStorage.getFavoriteFacilities()))
    }
}
