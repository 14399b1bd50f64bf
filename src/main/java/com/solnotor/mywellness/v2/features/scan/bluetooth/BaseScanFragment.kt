/*
 * Gets a ScanPresenter from the host activity's ViewModelProvider and loads the user profile when
 * the fragment attaches. Each profile result is stored in userProfile, and then onBluetoothReady
 * is called. Subclasses override that hook to start work that needs the profile.
 */
package com.solnotor.mywellness.v2.features.scan.bluetooth

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.scan.ScanPresenter

abstract class BaseScanFragment : Fragment() {

    protected var viewModel: ScanPresenter? = null

    protected var userProfile: UserProfileEntity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so fragments of the same activity share one presenter instance.
        viewModel = ViewModelProvider(requireActivity()).get(ScanPresenter::class.java)
        // The fragment is the lifecycle owner, so results stop once it is destroyed; userProfile
        // stays null until the first result.
        viewModel!!.loadUserProfile(context).observe(this, object : ResourceObserver<UserProfileEntity>() {
            override fun onResult(data: UserProfileEntity) {
                userProfile = data
                onBluetoothReady()
            }
        })
    }

    protected open fun onBluetoothReady() {}

    /** The host screen's pause and resume: a scanner handles what it reads only in between. */
    open fun pauseDispatch() {}

    open fun resumeDispatch() {}

    open fun startNfcScanning() {}

    open fun stopNfcScanning() {}

}
