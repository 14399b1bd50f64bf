/*
 * The default home: a fixed bar of three navigation items and a factory that builds a new page
 * fragment for each item id. The class is open, so a subclass can change the bar or the pages.
 */
package com.solnotor.mywellness.v2.features.home.data

import android.content.Context
import androidx.fragment.app.Fragment
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.home.HomeViewModel
import com.solnotor.mywellness.v2.features.home.facilityarea.FacilityAreaFragment
import com.solnotor.mywellness.v2.features.home.mymovementui.MyMovementFragment
import com.solnotor.mywellness.v2.features.home.other.OtherCardsFragment
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView
import java.util.MissingFormatArgumentException

/**
 * The home screen's pages: the facility area, my movement and the settings menu, in that order in
 * the bottom bar.
 */
open class DefaultHome : HomeInterface {

    /**
     * Left empty; a subclass may override it.
     */
    override fun onCreate(context: Context) {
    }

    /**
     * Returns a new mutable list on each call, so a caller may add or remove items without
     * affecting later calls.
     */
    override fun getHomeBottomBarItem(
        context: Context,
        nav: MyWellnessNavigationView,
        homeViewModel: HomeViewModel
    ): MutableList<MyWellnessNavigationView.NavigationItem> = mutableListOf(
        MyWellnessNavigationView.NavigationItem(HomeInterface.FACILITY_AREA, context.getString(R.string.home_menu_facility_area)),
        MyWellnessNavigationView.NavigationItem(HomeInterface.MY_MOVEMENT, context.getString(R.string.home_menu_my_movement)),
        MyWellnessNavigationView.NavigationItem(HomeInterface.SETTINGS, context.getString(R.string.menu_settings))
    )

    /**
     * Each call creates a new page; HomeActivity keeps the one it has under the page's tag.
     */
    override fun getHomeFragment(item: MyWellnessNavigationView.NavigationItem): Fragment {
        // An id other than the three known ones throws MissingFormatArgumentException, an
        // unchecked exception, so a subclass that adds a bar item must also override this method.
        return when (item.id) {
            HomeInterface.FACILITY_AREA -> FacilityAreaFragment()
            HomeInterface.MY_MOVEMENT -> MyMovementFragment()
            HomeInterface.SETTINGS -> OtherCardsFragment()
            else -> throw MissingFormatArgumentException("unable to manage the home page ${item.id}")
        }
    }
}
