/*
 * A feature module's logout step, which reports its Boolean outcome asynchronously through a
 * LiveData of Resource.
 */
package com.solnotor.mywellness.v2.features.auth.logout.data

import android.content.Context
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.utils.factory.FeatureModule

interface LogoutInterface : FeatureModule  {

    fun performLogout(context: Context): LiveData<Resource<Boolean>>

}
