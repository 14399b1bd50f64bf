package com.solnotor.mywellness.login.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.core.remote.UserRemoteService
import kotlinx.coroutines.y0

open class UserRepository(private val service: UserRemoteService){

    fun getUserProfile(userId: String?): LiveData<Resource<UserModel>> =
        liveData(y0.b()) {

            // Observers see loading first, before the network call completes.
            emit(Resource.loading())

            // Every result other than ApiSuccess becomes an error with an empty message and no
            // data.
            when (val res = service.getUserProfile(userId)) {
                is ApiSuccess -> {
                    val model = UserModel.fromUserProfileResult(res.value)
                    emit(Resource.success(model))
                }
                else -> emit(Resource.error("", null))
            }
        }


    fun saveUserProfile(model: UserModel): LiveData<Resource<Boolean>> =
        liveData(y0.b()) {

            emit(Resource.loading())

            // Picture, height and weight are sent only after the profile save succeeds; their
            // results are only logged and never change the emitted outcome.
            when (service.saveUserProfile(model)) {
                is ApiSuccess -> {
                    // A null field is skipped, so no request is made for it.
                    model.pictureContent?.let {

                        Log.d("UserRepository", service.uploadPicture(it).toString())

                    }

                    model.height?.let {
                        Log.d("UserRepository", service.setHeight(it.toDouble()).toString())
                    }

                    model.weight?.let {
                        Log.d("UserRepository", service.setWeight(it.toDouble()).toString())
                    }

                    // Emitted even if the picture, height or weight calls fail.
                    emit(Resource.success(true))
                }
                else -> emit(Resource.error("", false))
            }
        }


    fun acceptEndUserPolicy(checked: Boolean): LiveData<Resource<String>> =
        liveData(y0.b()) {

            emit(Resource.loading())

            when (val res = service.acceptEndUserPolicy(checked)) {
                is ApiSuccess -> {
                    emit(Resource.success(res.value))
                }
                else -> emit(Resource.error("", null))
            }
        }
}
