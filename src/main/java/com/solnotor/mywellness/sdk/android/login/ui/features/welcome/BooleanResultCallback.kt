/*
 * Relays the repository logout outcome into the result mediator held by the logout task,
 * rewrapping success and error as Resource values.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver

class BooleanResultCallback internal constructor(
    private val task: AccountManagerLogOutTask
) : ResourceObserver<Boolean>() {

    override fun onSuccess(data: Boolean) {
        task.logOutTask.result.setValue(Resource.success(data))
    }

    /**
     * The error keeps the repository's message and any value that came with it.
     */
    override fun onError(data: Boolean?, message: String) {
        task.logOutTask.result.setValue(Resource.error(message, data))
    }

}
