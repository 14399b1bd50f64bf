/*
 * Wraps three UserRemoteService calls as LiveData streams of Resource values. Each function runs a
 * liveData block on Dispatchers.IO that first emits loading, then makes its service call. An
 * ApiSuccess result emits success, and any other result emits an error. The block only runs once
 * the returned LiveData is observed.
 */
package com.solnotor.mywellness.login.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.api.model.FullUserProfile
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.core.remote.UserRemoteService
import kotlinx.coroutines.Dispatchers

open class UserRepository(private val service: UserRemoteService){

    fun getUserProfile(userId: String?): LiveData<Resource<UserModel>> =
        liveData(Dispatchers.IO) {

            // Loading is emitted before the blocking call so observers can show progress while it
            // runs.
            emit(Resource.loading())

            when (val res = service.submitToken(userId)) {
                is ApiSuccess<FullUserProfile> -> {
                    val model = UserModel.fromUserProfileResult(res.body)
                    emit(Resource.success(model))
                }
                else -> emit(Resource.error("", null))
            }
        }


    fun saveUserProfile(model: UserModel): LiveData<Resource<Boolean>> =
        liveData(Dispatchers.IO) {

            emit(Resource.loading())

            // Picture, height and weight are sent only after the profile save succeeds. Each is
            // skipped when null, and their results are only logged, so they never change the
            // emitted true.
            when (service.saveUserProfile(model)) {
                is ApiSuccess<*> -> {
                    model.pictureContent?.let {

                        Log.d("UserRepository", service.uploadPicture(it).toString())

                    }

                    model.height?.let {
                        Log.d("UserRepository", service.saveDistance(it.toDouble()).toString())
                    }

                    model.weight?.let {
                        Log.d("UserRepository", service.saveWeight(it.toDouble()).toString())
                    }

                    emit(Resource.success(true))
                }
                else -> emit(Resource.error("", false))
            }
        }


    fun acceptEndUserPolicy(checked: Boolean): LiveData<Resource<String>> =
        liveData(Dispatchers.IO) {

            emit(Resource.loading())

            // The response body string is passed through unchanged as the success value.
            when (val res = service.updateConsent(checked)) {
                is ApiSuccess<String> -> {
                    emit(Resource.success(res.body))
                }
                else -> emit(Resource.error("", null))
            }
        }
}
