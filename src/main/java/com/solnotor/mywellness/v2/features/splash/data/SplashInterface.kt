/*
 * Defines the contract a feature module provides for the splash stage: three methods launch
 * authentication flows from an activity. checkLoginStatus reports a LoginStatus through LiveData.
 */
package com.solnotor.mywellness.v2.features.splash.data

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.utils.factory.FeatureModule

interface SplashInterface: FeatureModule {

    fun startAuthenticationFlow(activity: AppCompatActivity)

    fun startAuthenticationAcceptPolicyFlow(activity: AppCompatActivity)

    fun startAuthenticationMergeMultipleUser(activity: AppCompatActivity)

    fun checkLoginStatus(context: Context, flag: Int) : LiveData<Resource<LoginStatus>>

    /**
     * This closed set of five outcomes lets a when expression over it be exhaustive without an
     * else branch.
     */
    sealed class LoginStatus {
        object Authenticated : LoginStatus()
        object Unauthenticated : LoginStatus()
        object MergeRequired : LoginStatus()
        object PolicyRequired: LoginStatus()
        object Loading : LoginStatus()
    }
}
