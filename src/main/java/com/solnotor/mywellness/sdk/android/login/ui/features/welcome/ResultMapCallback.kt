/*
 * Adapts a Boolean resource to a map-shaped result mediator, storing the flag under the key
 * "result".
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver

class ResultMapCallback(
    private val result: MediatorLiveData<Resource<HashMap<String, Boolean>>>
) : ResourceObserver<Boolean>() {

    override fun onSuccess(data: Boolean) {
        val map: HashMap<String, Boolean> = HashMap()
        map["result"] = data
        result.setValue(Resource.success(map))
    }

    /**
     * On error the flag is set to false whatever value arrived, and the message is left empty, so
     * {"result": false} is always sent.
     */
    override fun onError(data: Boolean?, message: String) {
        val map: HashMap<String, Boolean> = HashMap()
        map["result"] = false
        result.setValue(Resource.error("", map))
    }
}
