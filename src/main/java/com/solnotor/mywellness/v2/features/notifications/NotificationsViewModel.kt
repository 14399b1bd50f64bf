/*
 * Holds the notifications list and the streams that route a tapped notification to its target
 * screen. The repository is created lazily on first use and then shared by every call.
 * loadNotifications swaps the source behind one MediatorLiveData, so observers keep a single
 * stream across reloads. Each per-type method asks the repository to resolve a notification's raw
 * data and forwards the result into one private target stream, which the screen observes through
 * the matching getter.
 */
package com.solnotor.mywellness.v2.features.notifications

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.solnotor.mywellness.api.model.CalendarEventItem
import com.solnotor.mywellness.challenge.model.ActivityMetric
import com.solnotor.mywellness.challenge.model.UserChallengeRanking
import com.solnotor.mywellness.notifications.viewmodel.NotificationsRepository
import com.solnotor.mywellness.notifications2.NotificationRepository
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity
import com.solnotor.mywellness.v2.features.shared.FeatureDataSource
import com.solnotor.mywellness.v2.utils.ModuleInfo

/**
 * The notifications screen's model, shared by the activity and its list fragment. A tap on a row
 * reads the target out of the notification's payload (see the fragment), and the result goes to
 * the one stream the activity observes for that kind of target.
 */
class NotificationsViewModel : FeatureDataSource() {

    /**
     * Created by getRepository; null until the first call that needs it.
     */
    private var repository: NotificationsRepository? = null
    /**
     * A single storage instance, shared with the repository and also used directly by setArchived.
     */
    private val storage by lazy { NotificationsStorage() }

    private val notifications = MediatorLiveData<Resource<List<NotificationEntity>>>()
    private var notificationsSource: LiveData<Resource<List<NotificationEntity>>>? = null

    private val notificationDialog = MutableLiveData<Resource<String>>()
    private val challengeDetailId = MutableLiveData<Resource<String>>()
    private val prizeClaim = MutableLiveData<Resource<Pair<UserChallengeRanking, Boolean>>>()
    private val exerciseResult = MutableLiveData<Resource<CalendarEvent>>()
    private val classEvent = MutableLiveData<Resource<Pair<String, Int>>>()
    private val challengeLaunch = MutableLiveData<Resource<String>>()
    private val records = MutableLiveData<Resource<ActivityMetric>>()
    private val exerciseRecord = MutableLiveData<Resource<CalendarEventItem>>()
    private val challengeEvent = MutableLiveData<Resource<String>>()
    private val classBooking = MutableLiveData<Resource<Pair<String, Int>>>()

    /**
     * Synchronized so two threads cannot each build a repository. Only the application context is
     * passed in, so the cached repository does not hold on to an activity.
     */
    private fun getRepository(context: Context): NotificationsRepository = synchronized(this) {
        repository ?: context.applicationContext.let { ctx ->
            NotificationsRepository(ctx, storage, NotificationRepository(ctx, ModuleInfo))
        }.also { repository = it }
    }

    fun getNotifications(): LiveData<Resource<List<NotificationEntity>>> = notifications

    /** Each load replaces the previous one as the list's source. */
    fun loadNotifications(context: Context, forceRefresh: Boolean) {
        // Dropping the old source first means a slower earlier load cannot overwrite the newer
        // result when it lands.
        notificationsSource?.let { notifications.removeSource(it) }
        val source = getRepository(context).fetchNotifications(forceRefresh)
        notificationsSource = source
        // Every emission of the current source is copied straight into the mediator.
        notifications.addSource(source) { notifications.value = it }
    }

    /** Sends the local read and archive changes to the server first; success lets the list load. */
    fun syncUnsyncedNotifications(context: Context): LiveData<Resource<Boolean>> = getRepository(context).syncUnsyncedNotifications()

    fun loadFacility(context: Context): LiveData<Resource<FacilityProfile>> =
        getFacilityRepository(context).getSelectedFacilityPublicProfile()

    fun markAsRead(context: Context, id: String) = getRepository(context).markNotificationAsRead(id)

    fun setArchived(context: Context, id: String, archived: Boolean) {
        // Archiving goes through the repository. Unarchiving only clears the deleted flag in local
        // storage, on the disk executor so the main thread does no storage work.
        if (archived) {
            getRepository(context).deleteNotification(id, true)
        } else {
            AppExecutors.diskIO().execute { storage.setNotificationAsDeleted(id, false) }
        }
    }

    fun getNotificationDialog(): LiveData<Resource<String>> = notificationDialog
    fun getChallengeDetailId(): LiveData<Resource<String>> = challengeDetailId
    fun getPrizeClaim(): LiveData<Resource<Pair<UserChallengeRanking, Boolean>>> = prizeClaim
    fun getExerciseResult(): LiveData<Resource<CalendarEvent>> = exerciseResult
    fun getClassEvent(): LiveData<Resource<Pair<String, Int>>> = classEvent
    fun getChallengeLaunch(): LiveData<Resource<String>> = challengeLaunch
    fun getRecords(): LiveData<Resource<ActivityMetric>> = records
    fun getExerciseRecord(): LiveData<Resource<CalendarEventItem>> = exerciseRecord
    fun getChallengeEvent(): LiveData<Resource<String>> = challengeEvent
    fun getClassBooking(): LiveData<Resource<Pair<String, Int>>> = classBooking

    /** The source's states, while the caller observes it, go on to the target. */
    private fun <T> forward(source: LiveData<Resource<T>>, target: MutableLiveData<Resource<T>>): LiveData<Resource<T>> =
        source.map { result ->
            target.value = result
            // The copy into target happens inside map, which runs only while the returned LiveData
            // is observed, so a caller that never observes it never fills the target. The value
            // itself passes through unchanged.
            result
        }

    /**
     * Each method below pairs one repository lookup with one target. userInPenalty and
     * userClassIsUpdated both feed classEvent, so a single observer of getClassEvent receives
     * both.
     */
    fun appointment(context: Context, rawData: String) =
        forward(getRepository(context).getNotificationMessageJson(rawData), notificationDialog)

    fun userPersonalRecord(context: Context, rawData: String) =
        forward(getRepository(context).getRecordKindFor(rawData), records)

    fun newChallenge(context: Context, rawData: String) =
        forward(getRepository(context).getChallengeIdResult(rawData), challengeLaunch)

    fun userWonChallenge(context: Context, rawData: String) =
        forward(getRepository(context).getNotificationChallenge(rawData), prizeClaim)

    fun userCompletedChallenge(context: Context, rawData: String) =
        forward(getRepository(context).findChallengeId(rawData), challengeEvent)

    fun challengeStatusUpdate(context: Context, rawData: String) =
        forward(getRepository(context).getClosedChallengeId(rawData), challengeDetailId)

    fun userInPenalty(context: Context, rawData: String) =
        forward(getRepository(context).getPartitionKey(rawData), classEvent)

    /**
     * classBooking has the same Pair type as classEvent but is fed only by this method.
     */
    fun userAddedToWaitingList(context: Context, rawData: String) =
        forward(getRepository(context).findPartitionKey(rawData), classBooking)

    fun userClassIsDueSoon(context: Context, rawData: String) =
        forward(getRepository(context).getNotificationRecord(rawData), exerciseRecord)

    fun userClassIsUpdated(context: Context, rawData: String) =
        forward(getRepository(context).getCalendarEventKey(rawData), classEvent)
}
