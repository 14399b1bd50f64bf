/*
 * Declares what the home screen's facility area needs from its feature module: a tile list exposed
 * as LiveData, the actions that tiles forward for clicks, refresh and incoming dynamic links, and
 * one data loader per tile kind. A host observes facilityAreaTiles and calls loadFacilityAreaTiles
 * to fill it. Each tile then fetches its own content through one of the get methods.
 */
package com.solnotor.mywellness.v2.features.home.facilityarea.data

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.challenge.model.ChallengeSummary
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.facility.local.model.FeaturedClass
import com.solnotor.mywellness.v2.data.facility.local.model.Wod
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment
import com.solnotor.mywellness.v2.utils.factory.FeatureModule
import com.solnotor.mywellness.workout.model2.SuggestedTrainingProgram

/**
 * Home "facility area" feature: the tiles of the selected facility's page and the data and
 * actions those tiles ask for.
 */
interface FacilityAreaInterface : FeatureModule {

    /** The tiles to show, in order; loadFacilityAreaTiles posts a new list here. */
    val facilityAreaTiles: LiveData<Resource<List<HomeBaseFragment<*>>>>

    /**
     * The result is not returned but posted to facilityAreaTiles, so callers must observe that
     * field to see it.
     */
    fun loadFacilityAreaTiles(activity: FragmentActivity, forceFetch: Boolean)

    fun onRefresh(context: Context)

    fun onFacilityTitleClicked(context: Context)

    fun onDynamicLinkAvailable(activity: FragmentActivity, link: Uri)

    fun onPromotionalPicturesClicked(context: Context, tile: String)

    fun onPromotionalPicturesInfoClicked(context: Context)

    /**
     * The three info actions identify their tile only by this id string.
     */
    fun onInfoFragmentClicked(activity: FragmentActivity, id: String)

    fun onInfoActionClicked(activity: FragmentActivity, id: String)

    fun onInfoActionDismissClicked(context: Context, id: String)

    /**
     * Each loader returns its own LiveData of Resource instead of posting to facilityAreaTiles, so
     * a tile observes only its own data.
     */
    fun getSuggestedChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<ChallengeSummary>>>

    fun getSuggestedPrograms(context: Context, forceFetch: Boolean): LiveData<Resource<List<SuggestedTrainingProgram>>>

    fun getFeaturedClasses(context: Context, forceFetch: Boolean): LiveData<Resource<List<FeaturedClass>>>

    fun getWods(context: Context, forceFetch: Boolean): LiveData<Resource<List<Wod>>>

    fun getLeaderboard(context: Context, forceFetch: Boolean): LiveData<Resource<LeaderboardSumUp>>
}
