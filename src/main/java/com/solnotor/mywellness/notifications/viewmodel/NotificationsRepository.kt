/*
 * Turns notification payload strings into values for screens, and keeps the local notification
 * store in step with the backend. Each payload getter parses the payload's "notificationMessage"
 * object on the disk executor. It returns a MutableLiveData that is set to loading at once and
 * later gets exactly one success or error; some getters also look the parsed ids up in local
 * storage. The read and delete methods change NotificationsStorage before calling the notification
 * service, and set the synced flag only after the server confirms. syncUnsyncedNotifications later
 * sends the pending changes in batches. fetchNotifications and getNotificationUnread save what the
 * service returns into the same storage.
 */
package com.solnotor.mywellness.notifications.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.api.model.CalendarEventItem
import com.solnotor.mywellness.challenge.model.ActivityMetric
import com.solnotor.mywellness.challenge.model.UserChallengeRanking
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.notifications2.NotificationRepository
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.sync.MyWellnessSyncAdapter
import com.solnotor.mywellness.v2.data.notifications.local.NotificationRepository as NotificationsLocalRepository
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity
import org.json.JSONObject

/**
 * mContext reaches DataStorage, the account, the sync adapter and the broadcast manager.
 * notificationsStorage holds the local notification rows and their read, archived and synced
 * flags. notificationsService makes the backend calls.
 */
class NotificationsRepository(
        private val mContext: Context
        ,private val notificationsStorage: NotificationsStorage
        ,private val notificationsService: NotificationRepository) {


    /**
     * Returns null in two cases: the string is not valid JSON, so the JSONObject constructor
     * throws and the exception is caught; or the top-level object has no "notificationMessage"
     * object, so optJSONObject gives null. Every payload getter turns that null into an error
     * Resource.
     */
    private fun parseNotificationMessage(data: String): JSONObject? {
        return try {
            JSONObject(data).optJSONObject("notificationMessage")
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * When the key is absent, optString returns an empty string rather than null. That is why
     * callers test isNullOrBlank or isNullOrEmpty, or depend on the storage lookup failing.
     */
    private fun readChallengeId(messageJson: JSONObject): String? {
        return messageJson.optString("challengeId")
    }

    private fun readCalendarEventId(messageJson: JSONObject): String? {
        return messageJson.optString("calendarEventId")
    }

    /**
     * getString throws when "RecordKind" is missing, and valueOf throws when the text is not
     * exactly the name of an ActivityMetric constant, since the match is case-sensitive. Both
     * cases are logged and return null.
     */
    private fun parseRecordKind(messageJson: JSONObject): ActivityMetric? {
        return try {
            ActivityMetric.valueOf(messageJson.getString("RecordKind"))
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    // Prefers the partition date, falls back to the calendar event date
    private fun readPartitionDate(messageJson: JSONObject): Int {
        // has() decides which key to use, and optInt then reads it. A key that is present but not
        // numeric therefore gives 0 and does not fall through to the other key.
        return (if (messageJson.has("partitionDate")) {
            messageJson.optInt("partitionDate")
        } else if (messageJson.has("calendarEventDate")) {
            messageJson.optInt("calendarEventDate")
        } else {
            0
        })
    }

    // Prefers the calendar event date, falls back to the partition date
    private fun readCalendarEventDate(messageJson: JSONObject): Int {
        // Compared with readPartitionDate, only the order of the keys differs. For
        // {"partitionDate":5,"calendarEventDate":7} this gives 7 and readPartitionDate gives 5;
        // with only one key present, both give the same value.
        return (if (messageJson.has("calendarEventDate")) {
            messageJson.optInt("calendarEventDate")
        } else if (messageJson.has("partitionDate")) {
            messageJson.optInt("partitionDate")
        } else {
            0
        })
    }

    /**
     * Resolves the challenge named in the payload to a stored closed challenge and posts its id.
     * The synchronous assignment of loading uses setValue, so the call must come from the main
     * thread; the background steps use postValue.
     */
    fun getClosedChallengeId(data: String): MutableLiveData<Resource<String>> {
        val liveData = MutableLiveData<Resource<String>>()
        liveData.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val messageJson = parseNotificationMessage(data)
            if (messageJson == null) {
                liveData.postValue(Resource.error("", null))
            } else {
                val challengeId = readChallengeId(messageJson)
                // The first lookup may miss a challenge that has just closed. The second lookup
                // below runs only after a sync of the closed challenges.
                var closedChallenge = DataStorage.getInstance(mContext).getClosedChallenge(challengeId)
                if (closedChallenge == null) {
                    // Not stored locally yet: sync the account and read it again
                    val account = AccountUtils.getStoredAccount(mContext)
                    // This sync runs inline on the disk executor thread, so the lookup below waits
                    // until it returns.
                    MyWellnessSyncAdapter.syncClosedChallenges(mContext, account, false)
                }
                // This read again follows the closed-challenge sync on the same thread, so it finds
                // the challenge once that sync has stored it.
                if (closedChallenge == null) {
                    closedChallenge = DataStorage.getInstance(mContext).getClosedChallenge(challengeId)
                }
                // An error is posted for both a payload without a usable id and a challenge that
                // is still absent after the sync.
                if (closedChallenge == null) {
                    liveData.postValue(Resource.error("", null))
                } else {
                    liveData.postValue(Resource.success(closedChallenge.id))
                }
            }
        }

        return liveData
    }

    /**
     * Loads the calendar event item referenced by the payload from the local notifications
     * repository.
     */
    fun getNotificationRecord(data: String): MutableLiveData<Resource<CalendarEventItem>> {
        val liveData = MutableLiveData<Resource<CalendarEventItem>>()
        liveData.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val messageJson = parseNotificationMessage(data)
            if (messageJson == null) {
                liveData.postValue(Resource.error("", null))
            } else {
                val calendarEventId = readCalendarEventId(messageJson)
                // The date comes from readPartitionDate, so partitionDate wins when both keys are
                // present.
                val calendarEventDate = readPartitionDate(messageJson)

                val repo = NotificationsLocalRepository(mContext)
                // The repository is queried only with a non-empty id and a positive date. For
                // example, a payload with neither date key gives 0 and posts an error without a
                // lookup.
                val record = if (!calendarEventId.isNullOrEmpty() && calendarEventDate > 0) {
                    repo.getCalendarEventItem(calendarEventId, calendarEventDate)
                } else {
                    null
                }

                if (record == null) {
                    liveData.postValue(Resource.error("", null))
                } else {
                    liveData.postValue(Resource.success(record))
                }
            }
        }

        return liveData
    }

    /**
     * Posts the activity metric named by the payload's "RecordKind" field. Nothing is read from
     * storage, so the disk executor only moves the JSON parsing off the caller's thread.
     */
    fun getRecordKindFor(data: String): MutableLiveData<Resource<ActivityMetric>> {
        val liveData = MutableLiveData<Resource<ActivityMetric>>()
        liveData.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val messageJson = parseNotificationMessage(data)
            if (messageJson == null) {
                liveData.postValue(Resource.error("", null))
            } else {
                val recordKind = parseRecordKind(messageJson)

                if (recordKind == null) {
                    liveData.postValue(Resource.error("", null))
                } else {
                    liveData.postValue(Resource.success(recordKind))
                }
            }
        }

        return liveData
    }

    /**
     * Posts the payload's challenge id without checking local storage. Compare findChallengeId and
     * getClosedChallengeId, which both require a stored challenge.
     */
    fun getChallengeIdResult(data: String): MutableLiveData<Resource<String>> {
        val liveData = MutableLiveData<Resource<String>>()
        liveData.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val messageJson = parseNotificationMessage(data)
            if (messageJson == null) {
                liveData.postValue(Resource.error("", null))
            } else {
                val id = readChallengeId(messageJson)

                // A blank id such as "   " is rejected here as well as an empty one. The key
                // getters below reject only an empty id.
                if (id.isNullOrBlank()) {
                    liveData.postValue(Resource.error("", null))
                } else {
                    liveData.postValue(Resource.success(id))
                }
            }
        }

        return liveData
    }

    /**
     * Posts the event id paired with readPartitionDate's value. Only the id is checked, so a
     * payload with no date keys still succeeds with a date of 0.
     */
    fun getPartitionKey(data: String): MutableLiveData<Resource<Pair<String, Int>>> {
        val liveData = MutableLiveData<Resource<Pair<String, Int>>>()
        liveData.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val messageJson = parseNotificationMessage(data)
            if (messageJson == null) {
                liveData.postValue(Resource.error("", null))
            } else {
                val calendarEventId = readCalendarEventId(messageJson)
                val calendarEventDate = readPartitionDate(messageJson)

                // isNullOrEmpty has just excluded null, which makes the !! below safe to evaluate.
                if (calendarEventId.isNullOrEmpty()) {
                    liveData.postValue(Resource.error("", null))
                } else {
                    liveData.postValue(Resource.success(Pair(calendarEventId!!, calendarEventDate)))
                }
            }
        }

        return liveData
    }

    /**
     * Follows exactly the same steps as getPartitionKey, and gives the same result for the same
     * payload.
     */
    fun findPartitionKey(data: String): MutableLiveData<Resource<Pair<String, Int>>> {
        val liveData = MutableLiveData<Resource<Pair<String, Int>>>()
        liveData.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val messageJson = parseNotificationMessage(data)
            if (messageJson == null) {
                liveData.postValue(Resource.error("", null))
            } else {
                val calendarEventId = readCalendarEventId(messageJson)
                val calendarEventDate = readPartitionDate(messageJson)

                if (calendarEventId.isNullOrEmpty()) {
                    liveData.postValue(Resource.error("", null))
                } else {
                    liveData.postValue(Resource.success(Pair(calendarEventId!!, calendarEventDate)))
                }
            }
        }

        return liveData
    }

    /**
     * Differs from getPartitionKey only in using readCalendarEventDate. For
     * {"calendarEventId":"a","partitionDate":5,"calendarEventDate":7} this posts ("a", 7), while
     * getPartitionKey posts ("a", 5).
     */
    fun getCalendarEventKey(data: String): MutableLiveData<Resource<Pair<String, Int>>> {
        val liveData = MutableLiveData<Resource<Pair<String, Int>>>()
        liveData.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val messageJson = parseNotificationMessage(data)
            if (messageJson == null) {
                liveData.postValue(Resource.error("", null))
            } else {
                val calendarEventId = readCalendarEventId(messageJson)
                val calendarEventDate = readCalendarEventDate(messageJson)

                if (calendarEventId.isNullOrEmpty()) {
                    liveData.postValue(Resource.error("", null))
                } else {
                    liveData.postValue(Resource.success(Pair(calendarEventId!!, calendarEventDate)))
                }
            }
        }

        return liveData
    }

    /**
     * Pairs the result of getNotificationPreference with the result of hasReceivedPrize, both for
     * the payload's challenge id.
     */
    fun getNotificationChallenge(data: String): MutableLiveData<Resource<Pair<UserChallengeRanking, Boolean>>> {
        val liveData = MutableLiveData<Resource<Pair<UserChallengeRanking, Boolean>>>()
        liveData.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val messageJson = parseNotificationMessage(data)
            if (messageJson == null) {
                liveData.postValue(Resource.error("", null))
            } else {
                val challengeId = readChallengeId(messageJson)
                val repo = NotificationsLocalRepository(mContext)
                val rankings = repo.getNotificationPreference(challengeId)
                val challengeCompleted = repo.hasReceivedPrize(challengeId)

                // Once the payload parses, this path always posts success; whatever the two
                // lookups return is passed on unchecked.
                liveData.postValue(Resource.success(Pair(rankings, challengeCompleted)))
            }
        }

        return liveData
    }

    /**
     * Posts the id of the stored challenge matching the payload. Unlike getClosedChallengeId, it
     * does not sync when the lookup misses.
     */
    fun findChallengeId(data: String): MutableLiveData<Resource<String>> {
        val liveData = MutableLiveData<Resource<String>>()
        liveData.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val messageJson = parseNotificationMessage(data)
            if (messageJson == null) {
                liveData.postValue(Resource.error("", null))
            } else {
                val challengeId = readChallengeId(messageJson)
                DataStorage.getInstance(mContext).getChallenge(challengeId)?.let {
                    liveData.postValue(Resource.success(it.id))
                    // This leaves the executor lambda, so the error on the next line is posted
                    // only when the lookup returned null.
                    return@execute
                }
                liveData.postValue(Resource.error("", null))
            }
        }

        return liveData
    }

    /**
     * Re-serialises just the inner "notificationMessage" object, so callers receive that object
     * alone without its surrounding payload.
     */
    fun getNotificationMessageJson(data: String): MutableLiveData<Resource<String>> {
        val liveData = MutableLiveData<Resource<String>>()
        liveData.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val messageJson = parseNotificationMessage(data)
            if (messageJson == null) {
                liveData.postValue(Resource.error("", null))
            } else {
                liveData.postValue(Resource.success(messageJson.toString()))
            }
        }

        return liveData
    }

    /**
     * Delete locally all notifications already synced with backend
     */
    fun deleteSyncedNotifications() {
        // Runs with no callback or LiveData, so callers cannot tell when the deletion has
        // finished.
        AppExecutors.diskIO().execute {
            notificationsStorage.deleteAllSyncedNotificationsSync()
        }
    }

    /**
     * Sync with backend all unsynced notifications
     */
    fun syncUnsyncedNotifications(): LiveData<Resource<Boolean>> {
        // Pushes local read and archive changes to the server in batches. The result is an error
        // only when an exception is thrown.
        val liveData = MutableLiveData<Resource<Boolean>>()
        liveData.value = Resource.loading()

        // Both service calls here block, so the whole batch runs on the network executor rather
        // than on the caller's thread.
        AppExecutors.networkIO().execute {
            try {
                val unsyncedNotifications = notificationsStorage.getUnsyncedNotificationsSync()

                val deletedIds = mutableListOf<String>()
                val updatedIds = mutableListOf<String>()

                // Archived wins over read: a row that is both goes only to deletedIds. A row that
                // is neither is sent in no request. For example, rows A (archived and read), B
                // (read) and C (neither) give deletedIds [A] and updatedIds [B].
                unsyncedNotifications.forEach {
                    if (it.isArchived) {
                        deletedIds.add(it.id)
                    } else if (it.isRead) {
                        updatedIds.add(it.id)
                    }
                }

                // Deleted rows are removed locally and marked synced only when the response
                // reports success. A failed or unconfirmed call leaves them unsynced for a later
                // run.
                if (deletedIds.size > 0) {
                    when (val deleteResp = notificationsService.deleteNotifications(NotificationList().apply { notificationIds = deletedIds })) {
                        is ApiSuccess -> {
                            val isDeleted = deleteResp.body.data?.success ?: false
                            if (isDeleted) {
                                notificationsStorage.deleteNotificationSync(deletedIds)
                                notificationsStorage.setNotificationsAsSyncedSync(deletedIds)
                            }
                        }
                        else -> Unit
                    }
                }

                if (updatedIds.size > 0) {
                    when (val updateResp = notificationsService.updateNotifications(NotificationList().apply { notificationIds = updatedIds })) {
                        is ApiSuccess -> {
                            val isUpdated = updateResp.body.data?.success ?: false
                            if (isUpdated) {
                                notificationsStorage.setNotificationsAsSyncedSync(updatedIds)
                            }
                        }
                        else -> Unit
                    }
                }

                // Success and the local "NOTIFICATIONS_SYNCED" broadcast follow even when one of
                // the batch calls failed or was unconfirmed. Only a thrown exception skips them.
                liveData.postValue(Resource.success(true))
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("NOTIFICATIONS_SYNCED"))
            } catch (ex: Exception) {
                ex.printStackTrace()
                liveData.postValue(Resource.error("", null))
            }

        }

        return liveData
    }

    /**
     * The local read mark is written before the request, so the notification shows as read even if
     * the network call fails. The synced flag is set only when the server reports success.
     */
    fun markNotificationAsRead(notificationId: String){
        AppExecutors.diskIO().execute {
            notificationsStorage.setNotificationAsReadSync(notificationId)
            when (val updateResp = notificationsService.updateNotifications(NotificationList().apply { notificationIds = arrayListOf(notificationId) })) {
                is ApiSuccess -> {
                    val isUpdated = updateResp.body.data?.success ?: false
                    if (isUpdated) {
                        notificationsStorage.setNotificationsAsSyncedSync(listOf(notificationId))
                    }
                }
                else -> Unit
            }

        }
    }

    /**
     * isAlsoSynced is passed straight to the storage. The row is removed locally only after the
     * server confirms the delete; otherwise it stays, marked as deleted.
     */
    fun deleteNotification(notificationId: String, isAlsoSynced: Boolean){
        AppExecutors.diskIO().execute {
            notificationsStorage.setNotificationAsDeleted(notificationId, isAlsoSynced)
            when (val deleteResp = notificationsService.deleteNotifications(NotificationList().apply { notificationIds = arrayListOf(notificationId) })) {
                is ApiSuccess -> {
                    val isDeleted = deleteResp.body.data?.success ?: false
                    if (isDeleted) {
                        notificationsStorage.deleteNotificationSync(listOf(notificationId))
                        notificationsStorage.setNotificationsAsSyncedSync(listOf(notificationId))
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Fetch the online notifications list and return a live data
     */
    fun fetchNotifications(forceRefresh: Boolean): LiveData<Resource<List<NotificationEntity>>> {
        // The returned LiveData comes from asLiveData on an anonymous NetworkBoundResource.
        // forceRefresh goes to that base class, and the overrides below supply the database read,
        // the fetch test, the call and the save step.
        return object : NetworkBoundResource<List<NotificationEntity>, BaseResponse<List<Notification>>>(forceRefresh) {
            override suspend fun saveCallResult(response: BaseResponse<List<Notification>>) {
                notificationsStorage.setNotificationsSync(response.data)
            }

            /**
             * Passes the stored notifications through the storage's copyFromRealm before handing
             * them on.
             */
            override suspend fun loadFromDb() =
                    notificationsStorage.copyFromRealm(notificationsStorage.getNotifications())

            /**
             * Does not look at forceRefresh. It asks for a fetch only when the database result is
             * null, so an empty list does not trigger a fetch.
             */
            override suspend fun shouldFetch(data: List<NotificationEntity>?): Boolean {
                return (data == null)
            }

            override suspend fun createCall() = notificationsService.getNotifications()

        }.asLiveData()
    }

    /**
     * Fetches the unread count from the service, stores it, and posts the whole response data.
     */
    fun getNotificationUnread(): LiveData<Resource<NotificationUnread>> {
        val liveData = MutableLiveData<Resource<NotificationUnread>>()
        liveData.value = Resource.loading()

        AppExecutors.networkIO().execute {
            when (val resp = notificationsService.getUnreadCount()) {
                is ApiSuccess -> {
                    // A successful response with null data falls through to the error below, as do
                    // all non-success responses. return@execute skips that error once success has
                    // been posted.
                    resp.body.data?.let {
                        notificationsStorage.setNotificationCountSync(it.count)
                        liveData.postValue(Resource.success(resp.body.data!!))
                        return@execute
                    }
                }
                else -> Unit
            }

            liveData.postValue(Resource.error("", null))
        }

        return liveData
    }
}
