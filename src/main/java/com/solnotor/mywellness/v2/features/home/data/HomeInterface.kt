/*
 * Declares what a home feature module must provide: the bottom navigation items, built from a
 * context, the navigation view and the home view model, and the fragment for a chosen item. The
 * companion holds the string keys that name the home sections.
 */
package com.solnotor.mywellness.v2.features.home.data

import android.content.Context
import androidx.fragment.app.Fragment
import com.solnotor.mywellness.v2.features.home.HomeViewModel
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView
import com.solnotor.mywellness.v2.utils.factory.FeatureModule

interface HomeInterface : FeatureModule {

    fun getHomeBottomBarItem(context: Context, nav: MyWellnessNavigationView, homeViewModel: HomeViewModel): MutableList<MyWellnessNavigationView.NavigationItem>

    fun getHomeFragment(item: MyWellnessNavigationView.NavigationItem): Fragment

    companion object {

        const val MY_MOVEMENT = "MyMovement"
        const val RESULTS = "Results"
        const val FACILITY_AREA = "FacilityArea"
        const val SETTINGS = "More"

    }

}
