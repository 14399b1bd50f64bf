/*
 * Serves on-demand videos, live events, bookmarks, completions, downloads and heart-rate samples
 * for one selected channel by combining a local VodStorage with the remote VodService. Cached
 * reads are NetworkBoundResource objects whose four overrides say how to call the service, how to
 * read storage, when storage is stale and how to write the response back. One-shot operations
 * instead run in a liveData block on the IO dispatcher that emits loading and then a success or
 * error Resource. Every channel-scoped service call reads the shared mutable channelId, so
 * storeChannelForData changes which channel later requests target. Heart-rate points added through
 * addHeartRatePoint are read by both activity-saving methods and stay stored until
 * clearHeartRatePoint removes them.
 */
package com.solnotor.mywellness.vod.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.CategoryModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ChannelData
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ContentBoxModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventBooking
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventType
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.Filters
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.SearchEventModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.SignedCookie
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.TrainerModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VideoStreamUrl
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodBookmarkedModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodCompletedModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodModel
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.data.repository.BaseRepository
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.contextutil.getPartitionDate
import com.solnotor.mywellness.contextutil.parseDateInZone
import com.solnotor.mywellness.workout.model2.SaveWorkoutResponse
import com.solnotor.mywellness.vod.data.local.VodStorage
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Channel
import com.solnotor.mywellness.vod.data.local.model.ContentBox
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.EventSummary
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodBookmark
import com.solnotor.mywellness.vod.data.local.model.VodCompleted
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import com.solnotor.mywellness.vod.data.local.model.VodHeartRatePoint
import com.solnotor.mywellness.vod.data.local.toAggregationEntities
import com.solnotor.mywellness.vod.data.local.toCategories
import com.solnotor.mywellness.vod.data.local.toChannel
import com.solnotor.mywellness.vod.data.local.toContentBoxes
import com.solnotor.mywellness.vod.data.local.toEvent
import com.solnotor.mywellness.vod.data.local.toSearchEvent
import com.solnotor.mywellness.vod.data.local.toTrainers
import com.solnotor.mywellness.vod.data.local.toVod
import com.solnotor.mywellness.vod.data.local.toVodCompleted
import com.solnotor.mywellness.vod.remote.VodService
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the retrieval of data related to VODs, trainers, categories and events
 */
class VodRepository(storage: VodStorage, service: VodService) :
    BaseRepository<VodStorage, VodService>(storage, service) {

    /**
     * Starts from the channel id last persisted, so requests made before any storeChannelForData
     * call use the previously chosen channel. Each override reads the field when it runs, not when
     * its resource was built.
     */
    private var channelId: String = storage.getChannelIdStored()
    /**
     * Fixed source name sent with the content box request and not used anywhere else.
     */
    private val sourceName = "homevod"

    /**
     * Stores the selected channel
     */
    fun storeChannelForData(channel: Channel): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // The field is set before the storage write, so calls built from here on use the new
        // channel; on the next construction the value is read back from storage.
        channelId = channel.id
        storage.storeChannelId(channel.id)
        emit(Resource.success(Unit))
    }

    /**
     * Returns the categories for the current channel
     */

    fun getCategories(forceRefresh: Boolean): LiveData<Resource<List<Category>>> = object : NetworkBoundResource<List<Category>, List<CategoryModel>>(forceRefresh) {
        // Fetches the categories of the channel current when the call runs and hands them to
        // setCategories.
        override suspend fun createCall(): ApiResult<List<CategoryModel>> = service.getCategories(channelId)
        override suspend fun loadFromDb(): List<Category> = storage.getCategories()
        // An empty stored list counts as missing, so while storage holds no categories every
        // request triggers a fetch; otherwise the storage staleness check decides.
        override suspend fun shouldFetch(data: List<Category>?): Boolean = data.isNullOrEmpty() || storage.mustUpdateCategories()
        override suspend fun saveCallResult(item: List<CategoryModel>) { storage.setCategories(item.toCategories()) }
    }.asLiveData()

    /**
     * Returns the categories for a given list of categories
     */

    fun getCategoriesByIds(ids: List<String>): LiveData<Resource<List<Category>>> = object : NetworkBoundResource<List<Category>, List<CategoryModel>>() {
        // Fetches the whole channel category list, not only the requested ids, so one call
        // refreshes the same cache getCategories reads.
        override suspend fun createCall(): ApiResult<List<CategoryModel>> = service.getCategories(channelId)
        // Only this read uses the ids. If none of them is stored, the result is empty and
        // shouldFetch asks for a refresh.
        override suspend fun loadFromDb(): List<Category> = storage.getCategories(ids)
        override suspend fun shouldFetch(data: List<Category>?): Boolean = data.isNullOrEmpty() || storage.mustUpdateCategories()
        // Same save path as getCategories, so both methods share one stored category set.
        override suspend fun saveCallResult(item: List<CategoryModel>) { storage.setCategories(item.toCategories()) }
    }.asLiveData()

    /**
     * Returns all the trainers for the current channel
     */

    fun getTrainers(forceRefresh: Boolean): LiveData<Resource<List<Trainer>>> = object : NetworkBoundResource<List<Trainer>, List<TrainerModel>>(forceRefresh) {
        // Uses the same fixed arguments as getTrainer, so both methods fetch and save the same
        // trainer set.
        override suspend fun createCall(): ApiResult<List<TrainerModel>> = service.getTrainers(channelId, 0, 100)
        override suspend fun loadFromDb(): List<Trainer> = storage.getTrainers()
        override suspend fun shouldFetch(data: List<Trainer>?): Boolean = data.isNullOrEmpty() || storage.mustUpdateTrainers()
        override suspend fun saveCallResult(item: List<TrainerModel>) { storage.addTrainers(item.toTrainers()) }
    }.asLiveData()

    /**
     * Returns one trainer
     */

    fun getTrainer(userId: String): LiveData<Resource<Trainer?>> = object : NetworkBoundResource<Trainer?, List<TrainerModel>>() {
        override suspend fun createCall(): ApiResult<List<TrainerModel>> = service.getTrainers(channelId, 0, 100)
        // An id absent from storage gives null, which forces a fetch. If the fetched list lacks
        // that id, storage still holds no entry for it.
        override suspend fun loadFromDb(): Trainer? = storage.getTrainer(userId)
        override suspend fun shouldFetch(data: Trainer?): Boolean = data == null || storage.mustUpdateTrainers()
        override suspend fun saveCallResult(item: List<TrainerModel>) { storage.addTrainers(item.toTrainers()) }
    }.asLiveData()

    /**
     * Returns one channel from the facility id
     */

    fun getChannelByFacilityId(facilityId: String, forceRefresh: Boolean = false): LiveData<Resource<Channel?>> = object : NetworkBoundResource<Channel?, ChannelData>(forceRefresh) {
        // Looks the channel up by facility id and does not read channelId.
        override suspend fun createCall(): ApiResult<ChannelData> =
                service.getChannelByFacilityId(facilityId)

        override suspend fun loadFromDb(): Channel? = storage.getChannelByAppFacilityId(facilityId)
        override suspend fun shouldFetch(data: Channel?): Boolean = data == null || storage.mustUpdateChannelByFacilityId(facilityId)
        // The facility id is saved with the channel so loadFromDb finds it by the same key later.
        override suspend fun saveCallResult(item: ChannelData) { storage.addChannel(item.toChannel(appFacilityId = facilityId)) }
    }.asLiveData()

    /**
     * Returns some vods from the selected tags, categories, duration, trainer and sorting
     */
    fun getVods(
        categoriesType: List<String>,
        tags: List<String>?,
        page: Int,
        pageSize: Int,
        sortBy: String?,
        sortOrder: String?,
        minDuration: Int?,
        maxDuration: Int?,
        trainerId: Int?
    ): LiveData<Resource<List<Vod>>> = liveData(Dispatchers.IO) {

        emit(Resource.loading())
        // This list is not cached, so each call goes to the network with the current channel. Null
        // tags are sent as an empty list, and paging, sorting, duration and trainer filters pass
        // through unchanged.
        when (val result = service.getVods(channelId, categoriesType, tags ?: emptyList(), page, pageSize, sortBy, sortOrder, minDuration, maxDuration, trainerId)) {
            is ApiSuccess -> emit(Resource.success(result.data.map { it.toVod() }))
            else          -> emit(Resource.error((result as ApiErrorResponse).message))
        }
    }

    /**
     * Returns all the completed vods
     */
    fun getVodsCompleted(forceRefresh: Boolean): LiveData<Resource<List<VodCompleted>>> = object : NetworkBoundResource<List<VodCompleted>, List<VodCompletedModel>>(forceRefresh) {
        override suspend fun createCall(): ApiResult<List<VodCompletedModel>> = service.getVodCompleted(channelId)
        override suspend fun loadFromDb(): List<VodCompleted> = storage.getVodsCompleted()
        // The loaded data is ignored, so an empty list of completions does not force a fetch by
        // itself; only mustUpdateVodsCompleted decides.
        override suspend fun shouldFetch(data: List<VodCompleted>?): Boolean = storage.mustUpdateVodsCompleted()
        override suspend fun saveCallResult(item: List<VodCompletedModel>) { storage.setVodsCompleted(item.map { it.toVodCompleted() }) }
    }.asLiveData()

    /**
     * Returns a single completed vod
     */
    fun getVodCompleted(id: String, forceRefresh: Boolean): LiveData<Resource<VodCompleted?>> = object : NetworkBoundResource<VodCompleted?, List<VodCompletedModel>>(forceRefresh) {
        // The full completion list is fetched even for one id and saved with the same mapping as
        // getVodsCompleted, so both read the same stored rows.
        override suspend fun createCall(): ApiResult<List<VodCompletedModel>> = service.getVodCompleted(channelId)
        override suspend fun loadFromDb(): VodCompleted? = storage.getVodCompleted(id)
        // As with the list, a missing id does not trigger a fetch. A null result stands until
        // storage reports completions stale.
        override suspend fun shouldFetch(data: VodCompleted?): Boolean = storage.mustUpdateVodsCompleted()
        override suspend fun saveCallResult(item: List<VodCompletedModel>) { storage.setVodsCompleted(item.map { it.toVodCompleted() }) }
    }.asLiveData()

    /**
     * Return a single vod
     */
    fun getVod(id: String, forceRefresh: Boolean): LiveData<Resource<Vod?>> = object : NetworkBoundResource<Vod?, VodModel>(forceRefresh) {
        override suspend fun createCall(): ApiResult<VodModel> = service.getVod(channelId, id)
        override suspend fun loadFromDb(): Vod? = storage.getVod(id)
        // A vod missing from storage, or one whose own staleness flag is set, triggers a fetch of
        // just that vod.
        override suspend fun shouldFetch(data: Vod?): Boolean = data == null || storage.mustUpdateVod(id)
        override suspend fun saveCallResult(item: VodModel) { storage.addVod(item.toVod()) }
    }.asLiveData()

    /**
     * Get all the bookmarked vods ids
     */

    fun getVodsBookmarked(forceRefresh: Boolean): LiveData<Resource<List<VodBookmark>>> = object : NetworkBoundResource<List<VodBookmark>, List<VodBookmarkedModel>>(forceRefresh) {
        override suspend fun createCall(): ApiResult<List<VodBookmarkedModel>> = service.getVodBookmarked(channelId)
        override suspend fun loadFromDb(): List<VodBookmark> = storage.getVodsBookmarked()
        // The loaded data is ignored, so an empty stored set is kept until mustUpdateVodsBookmark
        // reports it stale.
        override suspend fun shouldFetch(data: List<VodBookmark>?): Boolean = storage.mustUpdateVodsBookmark()
        // Each bookmark keeps only the vod id from the response.
        override suspend fun saveCallResult(item: List<VodBookmarkedModel>) { storage.setVodsBookmarked(item.map { VodBookmark(it.vodId ?: "") }) }
    }.asLiveData()

    /**
     * Check if single vod Bookmarked
     */
    fun isVodBookmarked(id: String, forceRefresh: Boolean): LiveData<Resource<Boolean>> = object : NetworkBoundResource<Boolean, List<VodBookmarkedModel>>(forceRefresh) {

        override suspend fun createCall(): ApiResult<List<VodBookmarkedModel>> = service.getVodBookmarked(channelId)
        // Reduces the stored row to a Boolean. Callers see false both when the vod is not
        // bookmarked and when nothing has been synced yet.
        override suspend fun loadFromDb(): Boolean = storage.getVodBookmarked(id) != null
        override suspend fun shouldFetch(data: Boolean?): Boolean = storage.mustUpdateVodsBookmark()
        // A refresh for one id rewrites the whole bookmark set with the full response.
        override suspend fun saveCallResult(item: List<VodBookmarkedModel>) { storage.setVodsBookmarked(item.map { VodBookmark(it.vodId ?: "") }) }
    }.asLiveData()

    /**
     * Bookmark a vod
     */
    fun addVodBookmark(id: String): LiveData<Resource<Boolean?>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // Storage changes only after the service call succeeds; a failed call leaves the local
        // bookmarks as they were.
        when (val addResult = service.addVodBookmark(channelId, id)) {
            is ApiSuccess -> {
                storage.addVodBookmark(VodBookmark(id))
                // Emits a constant true, since the response body is not used.
                emit(Resource.success(true))
            }
            else          -> emit(Resource.error((addResult as ApiErrorResponse).message))
        }
    }

    /**
     * Remove a vod from the bookmarks
     */
    fun removeVodBookmark(id: String): LiveData<Resource<Boolean?>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // As with adding, the local bookmark is removed only after the service call succeeds.
        when (val removeResult = service.removeVodBookmark(channelId, id)) {
            is ApiSuccess -> {
                storage.removeVodBookmark(id)
                emit(Resource.success(true))
            }
            else          -> emit(Resource.error((removeResult as ApiErrorResponse).message))
        }
    }

    /**
     * Return a signed cookie to access a video
     */
    fun getSignedCookie(videoUrl: String): LiveData<Resource<SignedCookie>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // The cookie is passed through as returned and is not stored, so each call requests a new
        // one.
        when (val result = service.putSignedCookies(channelId, videoUrl)) {
            is ApiSuccess -> emit(Resource.success(result.data))
            else          -> emit(Resource.error((result as ApiErrorResponse).message))
        }
    }

    /**
     * Returns a stream url for the given video
     */
    fun getVodStreamingUrl(vodId: String): LiveData<Resource<VideoStreamUrl>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // The stream URL is not cached, so each call asks the service again for the current
        // channel.
        when (val result = service.getVodStreamingUrl(channelId, vodId)) {
            is ApiSuccess -> emit(Resource.success(result.data))
            else          -> emit(Resource.error((result as ApiErrorResponse).message))
        }
    }

    /**
     * Returns the events of the day of the given date, from the local db or from the network
     */
    fun getSearchEvents(date: Date, forceRefresh: Boolean = false): LiveData<Resource<List<EventSummary>>> = object : NetworkBoundResource<List<EventSummary>, List<SearchEventModel>>(forceRefresh) {
        // Computed once when the resource is built, so the fetch, read, staleness check and save
        // all use the same day key.
        private val partitionDate = date.getPartitionDate()

        // Both bounds are the same partition, so the request covers exactly one day.
        override suspend fun createCall(): ApiResult<List<SearchEventModel>> = service.searchEvents(channelId, partitionDate, partitionDate)
        override suspend fun loadFromDb(): List<EventSummary> = storage.searchEvents(partitionDate, partitionDate)
        // Only null forces a fetch here. An empty stored day is accepted unless storage marks that
        // day stale.
        override suspend fun shouldFetch(data: List<EventSummary>?): Boolean = storage.mustUpdateEventsRange(partitionDate, partitionDate) || data == null
        // The same bounds as the query are passed to the save, so the day written is the day read
        // back.
        override suspend fun saveCallResult(item: List<SearchEventModel>) { storage.setSearchEvent(item.map { it.toSearchEvent() }, partitionDate, partitionDate) }
    }.asLiveData()

    /**
     * Returns an event
     */
    fun getEvent(id: String, forceRefresh: Boolean): LiveData<Resource<Event?>> = object : NetworkBoundResource<Event?, EventModel>(forceRefresh) {
        override suspend fun createCall(): ApiResult<EventModel> = service.getEvent(channelId, id)
        override suspend fun loadFromDb(): Event? = storage.getEvent(id)
        override suspend fun shouldFetch(data: Event?): Boolean = data == null || storage.mustUpdateEvent(id)
        override suspend fun saveCallResult(item: EventModel) { storage.addEvent(item.toEvent()) }
    }.asLiveData()
    /**
     * Check all the booking in the selected range and updates the local db properly
     */
    fun syncEventsInRange(from: Date, to: Date, forceRefresh: Boolean = false): LiveData<Resource<Boolean>> = object : NetworkBoundResource<Boolean, EventBooking>(forceRefresh) {
        // The fixed time parts in the two patterns widen the range to whole days. From is sent at
        // midnight and to at 23:59:59, so a range from one day to two days later spans all three
        // days.
        override suspend fun createCall(): ApiResult<EventBooking> = service.getCurrentUserBookingEventsRange(channelId, null, from.formatDate("yyyy-MM-dd 00:00:00"), to.formatDate("yyyy-MM-dd 23:59:59"))
        // Always true, so the emitted value carries no data and only signals that the resource
        // finished.
        override suspend fun loadFromDb(): Boolean = true
        // Staleness is checked with the raw Date values, not the formatted strings sent to the
        // service.
        override suspend fun shouldFetch(data: Boolean?): Boolean = storage.mustUpdateBookEventsRange(from, to)
        // A response with null events saves nothing, so the stored bookings for the range stay
        // unchanged.
        override suspend fun saveCallResult(item: EventBooking) { item.events?.let { storage.setEventBookings(it.map { event -> event.toEvent() }, from, to) } }
    }.asLiveData()

    /**
     * Book an event and returns it
     */
    fun bookEvent(eventId: String): LiveData<Resource<Event?>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // The booking is made with the reminder event type.
        val result = service.bookEvent(channelId, eventId, EventType.Reminder)
        if(result is ApiSuccess){
            // Success needs a reminder time in the response that parses as yyyy-MM-dd HH:mm:ss in
            // UTC. A missing or unparsable value falls through to the error below, even though the
            // service call succeeded.
            result.data.reminderOnUtc?.let {
                if(it.parseDateInZone("yyyy-MM-dd HH:mm:ss", "UTC") != null) {
                    // Switches the output to getEvent with forceRefresh true, so observers receive
                    // the event reloaded after booking instead of the raw booking response.
                    emitSource(getEvent(eventId, true))
                    // Leaves the block so the error emission below is skipped.
                    return@liveData
                }
            }
            emit(Resource.error(""))

        } else {
            emit(Resource.error((result as ApiErrorResponse).message))
        }
    }

    /**
     * Delete the booking for a given event returning it after the deletion
     */
    fun deleteBookedEvent(eventId: String): LiveData<Resource<Event?>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // On success the event is reloaded through getEvent with forceRefresh true, so observers
        // see its state after the booking is removed.
        when(val result = service.deleteBookEvent(channelId, eventId)) {
            is ApiSuccess -> emitSource(getEvent(eventId, true))
            else -> emit(Resource.error((result as ApiErrorResponse).message))
        }
    }

    /**
     * Retrieves a stored VodDownload for the given id. Emits an error if none is stored.
     */
    fun getVodDownloaded(vodId: String): LiveData<Resource<VodDownloaded?>> =
            liveData(Dispatchers.IO) {
                emit(Resource.loading())
                val result = storage.getVodDownloaded(vodId)
                // A missing download is reported as an error, not as success with null, even
                // though the type allows null.
                if(result != null){
                    emit(Resource.success(result))
                }else {
                    emit(Resource.error(""))
                }
            }
    /**
     * Retrieves the stored VodDownloads, up to the given limit
     */
    fun getVodsDownloaded(limit: Int): LiveData<Resource<List<VodDownloaded>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // Reads only local storage, so this never fails with a network error.
        emit(Resource.success(storage.getVodsDownloaded(limit)))
    }

    /**
     * Returns if the user wants to download the video with only the Wi-Fi connection and what quality
     */
    fun getVodDownloadSettings(): Pair<String, Boolean?> {
        // Runs synchronously on the calling thread, unlike the LiveData methods. First is the
        // stored quality string; second is the Wi-Fi-only flag, which may be null.
        return storage.getVodDownloadVideoQuality() to storage.isVodDownloadWiFiOnly()

    }

    /**
     * Retrieves the vods, events and categories of a content aggregator
     */
    fun getContentAggregatorEntities(id: String, page: Int, pageSize: Int): LiveData<Resource<Triple<List<Vod>, List<Event>, List<Category>>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // Not cached. toAggregationEntities splits the items into the vods, events and categories
        // of the Triple, in that order.
        when(val result = service.getContentAggregator(channelId, id, page, pageSize)) {
            is ApiSuccess -> emit(Resource.success(result.data.items.toAggregationEntities()))
            else -> emit(Resource.error((result as ApiErrorResponse).message))
        }
    }

    /**
     * Returns the content boxes for the current channel
     */
    fun getContentBoxes(forceRefresh: Boolean): LiveData<Resource<List<ContentBox>>> = object : NetworkBoundResource<List<ContentBox>, List<ContentBoxModel>>(forceRefresh) {
        // Sends the fixed sourceName with the current channel.
        override suspend fun createCall(): ApiResult<List<ContentBoxModel>> = service.getContentBox(channelId, sourceName)
        override suspend fun loadFromDb(): List<ContentBox> = storage.getContentBox()
        override suspend fun saveCallResult(item: List<ContentBoxModel>) { storage.setContentBox(item.toContentBoxes()) }
        // Same rule as categories: an empty stored list forces a fetch, otherwise the staleness
        // flag decides.
        override suspend fun shouldFetch(data: List<ContentBox>?): Boolean = data.isNullOrEmpty() || storage.mustUpdateContentBox()
    }.asLiveData()

    /**
     * Stores a video as a download
     */
    fun addVodDownloaded(vodDownloaded: VodDownloaded) {
        // Launches in a new scope and returns at once. The caller cannot wait for the write, and
        // no result is passed back.
        CoroutineScope(Dispatchers.IO).launch {
            storage.addVodDownloaded(vodDownloaded)
        }
    }

    /**
     * Removes a downloaded video
     */
    fun removeVodDownloaded(vodDownloaded: VodDownloaded) {
        CoroutineScope(Dispatchers.IO).launch {
            // Removal is keyed by vodId only, so other fields of the argument do not matter.
            storage.removeVodDownloaded(vodDownloaded.vodId)
        }
    }

    /**
     * Returns a filter model for the current channel
     */
    fun getFilter(): LiveData<Resource<Filters?>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // The filter model is fetched on each call and not stored.
        when(val result = service.getFilter(channelId)) {
            is ApiSuccess -> emit(Resource.success(result.data))
            else -> emit(Resource.error((result as ApiErrorResponse).message))
        }
    }

    /**
     * Sends a vod activity
     */
    fun saveVodActivity(vod: Vod, startTimeStamp: Long): LiveData<Resource<SaveWorkoutResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // Reads every stored heart-rate point and sends it. Nothing here clears them, so
        // clearHeartRatePoint must run before the next session, or these points are sent again.
        val heartRatePoints = storage.getHeartRatePoints()
        // The facility id is read from the shared FacilityState object when the result is sent.
        when(val result = service.sendVodResult(vod, startTimeStamp, FacilityState.facilityId, heartRatePoints)) {
            is ApiSuccess -> emit(Resource.success(result.data))
            else -> emit(Resource.error((result as ApiErrorResponse).message))
        }
    }

    /**
     * Sends an event activity
     */
    fun saveEventActivity(event: Event, trainerImage: String, startTimeStamp: Long): LiveData<Resource<SaveWorkoutResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // Same heart-rate handling as saveVodActivity: the stored points are read but not cleared.
        val heartRatePoints = storage.getHeartRatePoints()
        when (val result = service.sendEventResult(event, trainerImage, startTimeStamp, FacilityState.facilityId, heartRatePoints)) {
            is ApiSuccess -> emit(Resource.success(result.data))
            else -> emit(Resource.error((result as ApiErrorResponse).message))
        }
    }

    /**
     * Adds a point to the stored heart rate points
     */
    fun addHeartRatePoint(heartRate: Int, timestamp: Long): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // The caller's timestamp is stored as userTimerMills alongside the heart rate.
        val point = VodHeartRatePoint(heartRate = heartRate, userTimerMills = timestamp)
        storage.addHeartRatePoint(point)
        emit(Resource.success(Unit))
    }

    /**
     * Remove all the collected heart rate points
     */
    fun clearHeartRatePoint() {
        CoroutineScope(Dispatchers.IO).launch {
            // Fire-and-forget like the download helpers. It is not ordered against a save that is
            // already reading the points.
            storage.clearHeartRatePoint()
        }
    }

    /**
     * The helper needs only a Context, so it can be called without a repository instance.
     */
    companion object {

        /**
         * Returns the directory where the downloaded videos are stored, creating it if needed
         */
        fun getVideosDir(context: Context): File {
            // The result of mkdirs is ignored. The File under the app files directory is returned
            // whether the directory already existed, was created, or could not be made.
            return File(context.filesDir, "videos").also { it.mkdirs() }
        }
    }
}
