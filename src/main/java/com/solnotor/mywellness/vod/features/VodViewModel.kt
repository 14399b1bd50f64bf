package com.solnotor.mywellness.vod.features

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.await
import androidx.work.workDataOf
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.vod.repository.VodRepository
import com.solnotor.mywellness.vod.remote.VodService
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.v2.features.shared.FeatureDataSource
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.vod.data.local.VodStorage
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Channel
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import com.solnotor.mywellness.v2.features.shared.widget.DayView
import com.solnotor.mywellness.vod.features.shared.VodDownloader
import java.io.File
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class VodViewModel : FeatureDataSource() {

    private var repository: VodRepository? = null

    override fun onCleared() {
        super.onCleared()

        // Drops the repository when the view model is cleared; a later call would build a new one
        // from the context passed in.
        repository = null
    }

    fun getCategoriesByIds(context: Context, list: List<String>) =
        getRepository(context).getCategoriesByIds(list)

    fun getCategories(context: Context, forceFetch: Boolean = false) =
        getRepository(context).getCategories(forceFetch)

    fun getChannel(context: Context, facilityId: String) =
        getRepository(context).getChannelByFacilityId(facilityId)

    /**
     * Get the list of available content boxes
     */
    fun getContentBoxes(context: Context, forceFetch: Boolean) =
        getRepository(context).getContentBoxes(forceFetch)

    /**
     * Get the event details
     */
    fun getEvent(context: Context, id: String, forceFetch: Boolean = false) =
        getRepository(context).getEvent(id, forceFetch)

    /**
     * Get the events of the given day
     */
    fun getDayItems(context: Context, date: Date) =
        getRepository(context).getSearchEvents(date)

    /**
     * Get the available filters
     */
    fun getFilters(context: Context) = getRepository(context).getFilter()

    /**
     * Get signed cookie to play VOD
     */
    fun getSignedCookie(context: Context, videoUrl: String) =
        getRepository(context).getSignedCookie(videoUrl)

    /**
     * Get the details of the trainer
     */
    fun getTrainer(context: Context, userId: String) =
        getRepository(context).getTrainer(userId)

    /**
     * Get the details of all the trainers
     */
    fun getTrainers(context: Context, forceFetch: Boolean = false) =
        getRepository(context).getTrainers(forceFetch)

    /**
     * Get the details of the vod
     */
    fun getVod(context: Context, vodId: String, forceFetch: Boolean = false) =
        getRepository(context).getVod(vodId, forceFetch)

    /**
     * Get the details of the vod completed
     */
    fun getVodCompleted(context: Context, vodId: String) =
        getRepository(context).getVodCompleted(vodId, false)

    /**
     * Returns the stored download entry for the vod id.
     */
    fun getVodDownload(context: Context, vodId: String) =
        getRepository(context).getVodDownloaded(vodId)

    /**
     * Get the Vod Repository object
     */
    protected fun getRepository(context: Context) =
        repository ?: synchronized(this) {
            repository = VodRepository(
                VodStorage(context),
                VodService(context, ModuleInfo)
            )

            // Safe to force-unwrap here because the field was assigned on the line above inside
            // the same lock.
            return@synchronized repository!!
        }

    /**
     * Get the stream url
     */
    fun getVideoStreamUrl(context: Context, vodId: String) =
        getRepository(context).getVodStreamingUrl(vodId)

    /**
     * Get the list of vods matching the given criteria
     */
    fun getVods(
        context: Context,
        categoriesType: List<String>,
        otherCategories: List<String>?,
        from: Int,
        to: Int,
        trainerId: String? = null,
        language: String? = null,
        date: Int? = null,
        views: Int? = null,
        sortByPublishedOn: Int? = null
    ) =
        getRepository(context).getVods(
            categoriesType,
            otherCategories,
            from,
            to,
            trainerId,
            language,
            date,
            views,
            sortByPublishedOn
        )

    /**
     * Get the list of bookmarked vods
     */
    fun getVodBookmarks(context: Context) =
        getRepository(context).getVodsBookmarked(false)

    /**
     * Get the list of completed vods
     */
    fun getVodsCompleted(context: Context, forceFetch: Boolean = false) =
        getRepository(context).getVodsCompleted(forceFetch)

    /**
     * Get the list of downloaded vods with the selected status
     */
    fun getVodsDownloaded(context: Context, status: Int) =
        getRepository(context).getVodsDownloaded(status)

    /**
     * Check whether the given vod has been purchased
     *
     * @param context               The context
     * @param physicalActivityId    The ID of the vod
     *
     * @return                      A livedata instance which will be triggered with the purchase status
     */
    fun isVodPurchased(context: Context, physicalActivityId: String) =
        getPaymentsRepository(context).hasPermissionForExecution(
            ExecutionMode.Vod,
            physicalActivityId
        )

    /**
     * Delegates to isVodBookmarked with false as the second argument, the same flag the bookmark
     * calls pass.
     */
    fun isVodBookmarked(context: Context, vodId: String) =
        getRepository(context).isVodBookmarked(vodId, false)

    /**
     * Calls removeVodBookmark for the given id, so invoking it changes the bookmark rather than
     * only reading it.
     */
    fun removeVodBookmark(context: Context, id: String) =
        getRepository(context).removeVodBookmark(id)

    /**
     * Save the user activity for the event
     *
     * @param context           The context
     * @param event             The event watched by the user
     * @param trainerImage      The image of the trainer teaching the event
     * @param seconds           The duration in seconds of the event watched by the user
     *
     * @return                  A livedata which will be triggered with the result of the operation
     */
    fun saveEventActivity(context: Context, event: Event, trainerImage: String, seconds: Long) =
        getRepository(context).saveEventActivity(event, trainerImage, seconds)

    /**
     * Save the user activity for the vod
     *
     * @param context           The context
     * @param vod               The vod watched by the user
     * @param seconds           The duration in seconds of the vod watched by the user
     *
     * @return                  A livedata which will be triggered with the result of the operation
     */
    fun saveVodActivity(context: Context, vod: Vod, seconds: Long) =
        getRepository(context).saveVodActivity(vod, seconds)

    /**
     * Store the channel information in the cache
     */
    fun storeChannelForData(context: Context, channel: Channel) =
        getRepository(context).storeChannelForData(channel)

    /**
     *  Add a favorite vod of the user
     *
     * @param context           The context
     * @param id                The vod id selected
     *
     * @return                  A livedata with the result of the operation
     */
    fun addVodBookmark(context: Context, id: String) =
        getRepository(context).addVodBookmark(id)

    /**
     * Reserve the event
     *
     * @param context           The context
     * @param eventId           The event id
     *
     * @return                  A livedata with the event
     */
    fun bookEvent(context: Context, eventId: String) =
        getRepository(context).bookEvent(eventId)

    /**
     * Cancel the download of the vod and remove it from the downloads
     *
     * @param context           The context
     * @param vodDownloaded     The vodDownloaded
     *
     * @return                  A livedata triggered when the vod has been removed from the downloads
     */
    fun cancelDownloadingVod(context: Context, vodDownloaded: VodDownloaded) = liveData<Resource<Unit>>(Dispatchers.IO) {
        // Callers always see loading before the cancellation runs.
        emit(Resource.loading())

        // The id is parsed back from the string stored in VodDownloaded; a value that is not a
        // UUID makes fromString throw and the LiveData never emits success.
        val operation = WorkManager.getInstance(context)
            .cancelWorkById(UUID.fromString(vodDownloaded.workId))

        // Waits for WorkManager to record the cancellation before the row is removed, so the
        // worker cannot still be running against an entry that no longer exists.
        operation.result.await()

        // Removal happens only after the cancel completes; if the await throws, the download entry
        // is kept.
        getRepository(context).removeVodDownloaded(vodDownloaded)
        emit(Resource.success(Unit))

    }

    /**
     * Un-Reserve the event
     *
     * @param context           The context
     * @param eventId           The event id
     *
     * @return                  A livedata with the event
     */
    fun deleteBookedEvent(context: Context, eventId: String) =
        getRepository(context).deleteBookedEvent(eventId)

    /**
     * Start the download of the Vod
     *
     * @param context           The context
     * @param vod               The vod object
     * @param categories        The categories object
     * @param trainers          The list of trainers
     *
     * @return                  A LiveData to monitor download start
     */
    fun downloadVod(
        context: Context,
        vod: Vod,
        categories: List<Category>,
        trainers: List<Trainer>
    ) = liveData<Resource<VodDownloaded>>(Dispatchers.IO) {
        // Loading is emitted before the settings are read and the work is built, so the view can
        // react at once.
        emit(Resource.loading())

        val repository = getRepository(context)

        // Retrieve the download settings
        val data = repository.getVodDownloadSettings()

        // Select the url to download
        val videoUrl = (vod.getVideoUrl(data.first) ?: vod.getPrimaryVideoUrl())

        // Prepare the work
        val constraints = Constraints.Builder().apply {
            // When the second download setting is true, downloads wait for an unmetered network
            // such as Wi-Fi; otherwise any connection is enough.
            setRequiredNetworkType(if (data.second == true) NetworkType.UNMETERED else NetworkType.CONNECTED)
            setRequiresBatteryNotLow(false)
            setRequiresCharging(false)
            // Only storage is guarded: a low battery or no charger never delays the download, but
            // low free space does.
            setRequiresStorageNotLow(true)
        }.build()

        val request = OneTimeWorkRequestBuilder<VodDownloader>().apply {
            setConstraints(constraints)
            // The worker receives only the vod id under the key "id"; everything else it needs
            // must come from the stored VodDownloaded entry.
            setInputData(workDataOf("id" to vod.id))
            // Tagging with the vod id lets all work for one vod be found or cancelled by tag as
            // well as by UUID.
            addTag(vod.id)
        }.build()

        val targetDirectory = VodRepository.getVideosDir(context)
        // One file per vod id, so downloading the same vod again targets the same path.
        val targetFile = File(targetDirectory, "${vod.id}.mp4")

        // Prepare the vod download
        val videoCategories = categories.filter { it.id in vod.categoriesId }
        // Each attribute takes the first matching category of that type; a vod with no such
        // category gets an empty string.
        val vodType = videoCategories.firstOrNull { it.type == "ProgramType" }?.name ?: ""
        val vodMusic = videoCategories.firstOrNull { it.type == "Music" }?.name ?: ""
        val vodExpertise = videoCategories.firstOrNull { it.type == "Expertise" }
        // The Duration category name is parsed as a number, e.g. "30" gives 30; a missing or
        // non-numeric name gives 0.
        val vodDuration = (videoCategories.firstOrNull { it.type == "Duration" }?.name ?: "").toIntOrNull() ?: 0
        // The trainer is matched on userId against the vod's trainerId; no match leaves the name
        // empty.
        val vodTrainerName = (trainers.firstOrNull { it.userId == vod.trainerId }?.name ?: "")

        // The last argument is the initial status passed as 1, the same kind of value
        // getVodsDownloaded filters on.
        val vodDownloaded = VodDownloaded(
            request.id.toString(),
            vod.id,
            vodType,
            vodTrainerName,
            vodDuration,
            vod.startTimestamp,
            vodMusic,
            vodExpertise?.id ?: "",
            vodExpertise?.name ?: "",
            vod.getThumbnailUrl(),
            videoUrl,
            targetFile.absolutePath,
            1
        )

        // Store the downloaded vod and enqueue the new download
        repository.addVodDownloaded(vodDownloaded)
        // The entry is stored before the work is enqueued, so the worker started with this id can
        // always find its row; its workId is request.id, which already exists before enqueue.
        WorkManager.getInstance(context).enqueue(request)

        // Notify view
        emit(Resource.success(vodDownloaded))
    }

    /**
     * Sync the events in the given date range
     */
    fun syncEventsInRange(context: Context, from: Date, to: Date) =
        getRepository(context).syncEventsInRange(from, to)

    /**
     * Get the Uri of the VOD to be shared
     *
     * @param context       The context
     * @param vod           The [Vod] object to be shared
     * @param trainer       The [Trainer] object to be shared
     * @param categories    The list of [Category] to be shared
     *
     * @return              A LiveData object for the Uri of the Vod to be shared
     */
    fun getVodVideoUri(
        context: Context,
        vod: Vod,
        trainer: Trainer?,
        categories: List<Category>
    ) = MutableLiveData<Resource<Uri>>().also {
        // The loading state is posted before the coroutine starts, so observers see loading first
        // and then the share link result.
        it.postValue(Resource.loading())

        // The coroutine runs on the main dispatcher in its own scope, not the view model's, so it
        // is not cancelled when the view model is cleared.
        CoroutineScope(Dispatchers.Main).launch(block = GenerateShareLinkCoroutine(categories, trainer, vod, context, it))
    }

    /**
     * Get the days to display in the calendar
     *
     * @return          A livedata with the list of days
     */
    fun getDayViews() = liveData<Resource<List<DayView.Day>>>(Dispatchers.IO, block = CalendarDaysCoroutine())

    /**
     * Load the vods, events and categories for the given id
     *
     * @param context           The context
     * @param id                The id of the content to load
     *
     * @return                  A livedata containing the vods, the events and the categories
     */
    fun getVodsBundle(
        context: Context,
        id: String
    ) = getVodsBundleInRange(context, id, 0, 5)

    /**
     * Load the vods, events and categories for the given id in the given range
     *
     * @param context           The context
     * @param id                The id of the content to load
     * @param from              The start of the range
     * @param to                The end of the range
     *
     * @return                  A livedata containing the vods, the events and the categories
     */
    fun getVodsBundleInRange(
        context: Context,
        id: String,
        from: Int,
        to: Int
    ) = getRepository(context).getContentAggregatorEntities(id, from, to)
}
