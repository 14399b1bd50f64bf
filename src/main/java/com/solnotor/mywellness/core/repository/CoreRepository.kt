/*
 * Turns the service's suspend call for sharing contact details into LiveData of Resource states
 * for the UI. The liveData builder runs the request on the IO dispatcher once an observer becomes
 * active.
 */
package com.solnotor.mywellness.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.core.local.CoreStorage
import com.solnotor.mywellness.core.service.CoreService
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.data.repository.BaseRepository
import kotlinx.coroutines.Dispatchers

class CoreRepository(storage: CoreStorage, service: CoreService) : BaseRepository<CoreStorage, CoreService>(storage, service) {

    // Emits loading first, then success or error depending on the service answer
    fun shareContactsInfo(shareContacts: Boolean, facilityId: String, email: String, phoneNumber: String, notes: String): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val answer = service.shareContactsInfo(shareContacts, facilityId, email, phoneNumber, notes)
        if (answer is ApiSuccess) {
            emit(Resource.success(answer.data))
        } else {
            // Any answer other than ApiSuccess is cast to ApiErrorResponse, and only its message
            // is carried into the error resource.
            emit(Resource.error((answer as ApiErrorResponse).message))
        }

    }
}
