/*
 * Saves a chosen Bluetooth heart-rate device on the user's profile and reports the outcome as a
 * resource stream. pairDevice first loads the profile, then writes the device's address and name
 * onto it, then saves it. Both steps feed one MediatorLiveData, which starts in loading and ends
 * in either success(true) or an error whose data is false. Both calls use one repository, built
 * from the application context.
 */
package com.solnotor.mywellness.v2.features.training.hr

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.user.repository.BaseUserRepository
import com.solnotor.mywellness.api.service2.MyWellnessService

class HrViewModel : ViewModel() {

    private var userRepository: BaseUserRepository? = null

    /**
     * Builds the repository on the first call and returns that same instance on later calls, even
     * when they pass a different context; the application context keeps it from holding on to a
     * caller's Activity.
     */
    private fun obtainUserRepository(context: Context): BaseUserRepository {
        if (userRepository == null) {
            synchronized(this) {
                context.applicationContext.let {
                    userRepository = BaseUserRepository(
                        it,
                        UserStorage(it),
                        MyWellnessService(it, ModuleInfo)
                    )
                }
            }
        }
        return userRepository!!
    }

    fun pairDevice(context: Context, device: BluetoothDevice): LiveData<Resource<Boolean>> {
        val result = MediatorLiveData<Resource<Boolean>>()
        // Loading is set before any source is attached, so an observer sees loading until the
        // profile load answers.
        result.value = Resource.loading()
        result.addSource(
            obtainUserRepository(context).getUserProfile(),
            object : ResourceObserver<UserProfileEntity>() {
                override fun onSuccess(data: UserProfileEntity) {
                    var userProfile = data
                    // Changes the loaded entity in place before saving it; a device with no name
                    // is stored with an empty string as its name.
                    userProfile.hrLastConnectedMAC = device.address
                    userProfile.hrLastConnectedName = device.name ?: ""
                    // The save is attached only after the profile loads, so a failed load never
                    // reaches updateProfile and goes straight to the outer onError.
                    result.addSource(
                        obtainUserRepository(context).updateProfile(
                            userProfile
                        ),
                        object : ResourceObserver<Boolean?>() {
                            override fun onSuccess(data: Boolean?) {
                                // Success is reported as true whatever Boolean the update
                                // delivered, so callers only tell success from error.
                                result.value = Resource.success(true)
                            }

                            override fun onError(data: Boolean?, message: String) {
                                result.value = Resource.error(message = message, data = false)
                            }
                        })
                }

                override fun onError(data: UserProfileEntity?, message: String) {
                    result.value = Resource.error(message = message, data = false)
                }
            })
        return result
    }
}
