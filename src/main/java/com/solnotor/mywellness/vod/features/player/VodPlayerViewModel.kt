/*
 * Holds what the player screen plays and the data around it. loadVod loads it once, and then the
 * activity, VodFragment, the controller and the language dialog read it synchronously. loadVod
 * zips the item, the trainer and the channel categories into one result, storing them as side
 * effects as the result passes through. It also keeps a reference to the screen for the fragments
 * to report to, and drops it in onCleared.
 */
package com.solnotor.mywellness.vod.features.player

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.solnotor.mywellness.biometrics.BiometricType
import com.solnotor.mywellness.livedata.zipResourcesTriple
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.features.VodViewModel
import java.util.concurrent.TimeUnit

/**
 * The player's state, shared through the player screen by its fragments: the vod or the live
 * event being played, with its trainer and categories, and the user's profile. Saving the watched
 * time goes through [VodViewModel]'s calls.
 */
class VodPlayerViewModel : VodViewModel() {

    /** Who teaches what is played. */
    data class Info(val name: String, val image: String)

    /**
     * A load sets only one of vod and event, chosen by its type. The player fragments tell a vod
     * from a live event by which one is non-null.
     */
    var vod: Vod? = null
        private set
    var event: Event? = null
        private set
    var videoUrl: String = ""
        private set
    /**
     * Set only when loadUserProfile's result carries data and is observed. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userProfile: UserProfileEntity
        private set

    var trainer: Trainer? = null
        private set
    private var categories: List<Category> = emptyList()

    /** The screen that plays; the player fragments report loading, playing and the end to it. */
    var playerView: VodPlayerView? = null
        private set

    fun attachActivity(view: VodPlayerView) {
        playerView = view
    }

    override fun onCleared() {
        // Drops the screen reference when the view model is cleared.
        playerView = null
        super.onCleared()
    }

    /** The vod's length in milliseconds (its duration is in seconds); 0 for a live event. */
    val duration: Long
        get() = TimeUnit.SECONDS.toMillis(vod?.duration?.toLong() ?: 0L)

    /**
     * With no trainer, both the name and the image are empty strings.
     */
    fun info(): Info = Info(trainer?.name ?: "", trainer?.getImageUrl640() ?: "")

    /** The categories of what is played. */
    fun getCategories(): List<Category> = categories

    /** A session shorter than a minute is not saved. */
    fun canSave(timeMillis: Long): Boolean = timeMillis >= TimeUnit.MINUTES.toMillis(1)

    /**
     * The map only runs while the result is observed, and each emission with data replaces the
     * stored profile.
     */
    fun loadUserProfile(context: Context): LiveData<Resource<UserProfileEntity>> =
        getUserRepository(context).getUserProfile().map { resource ->
            resource.data?.let { userProfile = it }
            resource
        }

    /** The user's maximum heart rate, which the heart-rate view scales to. */
    fun heartRateData(context: Context): LiveData<Resource<BiometricMeasure>> =
        getUserRepository(context).getLastBiometricsMeasurement(BiometricType.FCMax)

    fun addHeartRatePoint(context: Context, heartRate: Int, timeMillis: Long): LiveData<Resource<Unit>> =
        getRepository(context).addHeartRatePoint(heartRate, timeMillis)

    /**
     * Loads what is played: a live event when [type] is "event", else a vod; with its trainer
     * (null when not among the channel's trainers) and the channel's categories (only its own are kept).
     */
    fun loadVod(context: Context, id: String, type: String, trainerId: String, videoUrl: String): LiveData<Resource<Unit>> {
        this.videoUrl = videoUrl
        // the zip unboxes each value, so the trainer goes in as a list of at most one
        val trainerOrNone = getTrainer(context, trainerId).map { Resource(it.status, listOfNotNull(it.data), it.message) }
        return if (type == "event") {
            zipResourcesTriple(getEvent(context, id), trainerOrNone, getCategories(context)).map { resource ->
                resource.data?.let { (played, trainer, categories) ->
                    if (played != null) {
                        event = played
                        // Trainer and categories are stored only together with an item, so a
                        // missing item leaves the previous ones in place.
                        keep(trainer.firstOrNull(), categories, played.categoriesId)
                    }
                }
                // A success whose item is null becomes an error, so an unknown id fails the load
                // even when the other two sources succeed.
                loaded(resource, resource.data?.first != null)
            }
        } else {
            zipResourcesTriple(getVod(context, id), trainerOrNone, getCategories(context)).map { resource ->
                resource.data?.let { (played, trainer, categories) ->
                    if (played != null) {
                        vod = played
                        keep(trainer.firstOrNull(), categories, played.categoriesId)
                    }
                }
                loaded(resource, resource.data?.first != null)
            }
        }
    }

    private fun keep(trainer: Trainer?, categories: List<Category>, ids: List<String>) {
        this.trainer = trainer
        // Example: ids [a, c] against channel categories a, b, c keep a and c, in the channel's
        // order.
        this.categories = categories.filter { ids.contains(it.id) }
    }

    /**
     * LOADING takes precedence over everything. Any other status, or a success without the item,
     * becomes an error with the source's message or an empty one.
     */
    private fun loaded(resource: Resource<*>, found: Boolean): Resource<Unit> = when {
        resource.status == LoadState.LOADING -> Resource.loading()
        resource.status == LoadState.SUCCESS && found -> Resource.success(Unit)
        else -> Resource.error(resource.message ?: "")
    }
}
