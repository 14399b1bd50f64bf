/*
 * Relays a member-info list resource into a mediator, rewrapping success as success and error as
 * error.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.api.model.MemberInfo
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver

class ListResultCallback(
    private val result: MediatorLiveData<Resource<List<MemberInfo>>>
) : ResourceObserver<List<MemberInfo>>() {

    override fun onSuccess(data: List<MemberInfo>) {
        result.setValue(Resource.success(data))
    }

    /**
     * The error is set with an empty message, and it keeps whatever list arrived alongside it.
     */
    override fun onError(data: List<MemberInfo>?, message: String) {
        result.setValue(Resource.error("", data))
    }
}
