/*
 * Declares the third-party apps contract: the list content as LiveData resources, a synchronous
 * list of extra accounts, and connect and disconnect actions for each account that need a
 * FragmentActivity.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.AccountItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesApp
import com.solnotor.mywellness.v2.utils.factory.FeatureModule

/**
 * The third-party apps feature, handed out by InterfaceRegistry: the accounts a user can link and
 * the connect and disconnect actions for them.
 */
interface ThirdPartiesAppsInterface : FeatureModule {
    /**
     * Returns at once, unlike getThirdPartiesApps, which reports loading and errors through
     * Resource.
     */
    fun getCustomThirdPartiesAccount(context: Context): List<AccountItem>
    fun getThirdPartiesApps(context: Context): LiveData<Resource<List<ThirdPartiesApp>>>
    fun connect(activity: FragmentActivity, item: AccountItem)
    fun disconnect(activity: FragmentActivity, item: AccountItem)
    fun shouldOverrideItemClicked(item: AccountItem): Boolean
}
