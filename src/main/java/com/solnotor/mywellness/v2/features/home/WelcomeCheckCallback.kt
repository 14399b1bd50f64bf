/*
 * Starts WelcomeActivity from the home activity with request code 666 when the successful member
 * info list is non-empty; an empty list does nothing.
 */
package com.solnotor.mywellness.v2.features.home

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.api.model.MemberInfo
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity

class WelcomeCheckCallback internal constructor(private val activity: HomeActivity) :
    ResourceObserver<List<MemberInfo>>() {
    override fun onSuccess(data: List<MemberInfo>) {
        if (!data.isEmpty()) {
            WelcomeActivity.start(activity, 666)
        }
    }
}
