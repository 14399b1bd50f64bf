/*
 * Stores notifications, a notification counter and per-task calendar entries in a separate Realm
 * file, and offers blocking reads and writes on them. Each write method opens a Realm with the
 * shared configuration, runs one private Realm.Transaction through executeTransaction, and closes
 * the Realm through use. The read methods return live results or managed objects and leave their
 * Realm open. isSynced marks whether a row matches the server copy: local edits clear it, and a
 * full refresh replaces only rows where it is set.
 */
package com.solnotor.mywellness.v2.data.notifications.local

import com.solnotor.mywellness.data.repository.storage.CalendarStorage
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter
import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity
import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry
import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationModulesRealm
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmResults
import io.realm.Sort

class NotificationsStorage : CalendarStorage {

    /**
     * Every method opens its Realm with this one configuration, so all of them read and write the
     * same "notifications_realm" file.
     */
    private val realmConfig: RealmConfiguration

    init {
        realmConfig = RealmConfiguration.Builder().apply {
            // When the schema changes, the whole file is dropped instead of migrated, so local
            // edits that are not yet synced are lost too.
            deleteRealmIfMigrationNeeded()
            name("notifications_realm")
            modules(NotificationModulesRealm())
        }.build()
    }

    /**
     * The caller must already be inside a write transaction on this realm. Only synced entities
     * are removed, so local read or archive changes that the server has not seen yet stay in
     * place.
     */
    internal fun deleteAllSyncedNotificationsOp(realm: Realm) {
        with(realm.where(NotificationEntity::class.java)) {
            equalTo("isSynced", true)
            val entities = findAll()
            entities.deleteAllFromRealm()
        }
    }

    /**
     * Deletes every object of every class in this Realm, including the counter and calendar
     * entries. deleteAllNotificationsSync removes only NotificationEntity rows.
     */
    override fun clear() {
        Realm.getInstance(realmConfig).use { realm: Realm ->
            realm.executeTransaction(DeleteAllTransaction)
        }
    }

    /**
     * The Realm opened here is never closed. The returned copies are unmanaged, so they stay
     * usable after their source Realm is closed.
     */
    fun copyFromRealm(realmObjs: RealmResults<NotificationEntity>): List<NotificationEntity> {
        return Realm.getInstance(realmConfig).copyFromRealm(realmObjs)
    }

    fun deleteAllNotificationsSync() {
        Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction(DeleteAllNotificationsTransaction)
        }
    }

    fun deleteAllSyncedNotificationsSync() {
        Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction(DeleteSyncedNotificationsTransaction(realm, this))
        }
    }

    /**
     * A null eventId matches entries that were stored with timestamp 0, the same default that
     * setNotificationCalendar writes. If no entry matches, the !! inside the transaction throws,
     * and the transaction is cancelled and the exception rethrown.
     */
    fun deleteNotificationCalendar(taskId: String, eventId: Long?) {
        Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction(DeleteNotificationCalendarTransaction(taskId, eventId))
        }
    }

    fun deleteNotificationSync(ids: List<String>) {
        Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction(DeleteNotificationsByIdTransaction(realm, ids))
        }
    }

    /**
     * calendarId is compared with the count field, which setNotificationCalendar fills from its
     * count argument. The Realm stays open, so the returned object is still managed and live.
     */
    fun getNotificationCalendar(taskId: String, calendarId: Int): NotificationEntry? {
        val localRealm = Realm.getInstance(realmConfig)
        with(localRealm.where(NotificationEntry::class.java)) {
            equalTo("label", taskId)
            equalTo("count", calendarId)
            return findFirst()
        }
    }

    /**
     * Returns live results, newest date first, without archived rows. The Realm is not closed
     * because the results depend on it.
     */
    fun getNotifications(): RealmResults<NotificationEntity> {
        val localRealm = Realm.getInstance(realmConfig)
        with(localRealm.where(NotificationEntity::class.java)) {
            equalTo("isArchived", false)
            sort("date", Sort.DESCENDING)
            return findAll()
        }
    }

    /**
     * Archived rows are included here, so locally deleted notifications are still reported as
     * unsynced.
     */
    fun getUnsyncedNotificationsSync(): RealmResults<NotificationEntity> {
        val localRealm = Realm.getInstance(realmConfig)
        with(localRealm.where(NotificationEntity::class.java)) {
            equalTo("isSynced", false)
            sort("date", Sort.DESCENDING)
            return findAll()
        }
    }

    fun setNotificationAsDeleted(id: String, deleted: Boolean) {
        Realm.getInstance(realmConfig).use { realm ->
            val transaction = SetNotificationDeletedTransaction(realm, id, deleted)
            realm.executeTransaction(transaction)
        }
    }

    fun setNotificationAsReadSync(id: String) {
        Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction(SetNotificationReadTransaction(realm, id))
        }
    }

    fun setNotificationCalendar(taskId: String, timestamp: Long?, count: Int) {
        Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction(SetNotificationCalendarTransaction(taskId, count, timestamp))
        }
    }

    fun setNotificationCountSync(count: Int) {
        Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction(SetNotificationCountTransaction(realm, count))
        }
    }

    fun setNotificationsAsSyncedSync(ids: List<String>) {
        Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction(SetNotificationsSyncedTransaction(realm, ids))
        }
    }

    fun setNotificationsSync(list: List<Notification>?) {
        Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction(SetNotificationsTransaction(realm, this, list))
        }
    }

    private object DeleteAllTransaction : Realm.Transaction {

        override fun execute(realm: Realm) {
            realm.deleteAll()
        }

    }

    private object DeleteAllNotificationsTransaction : Realm.Transaction {

        override fun execute(realm: Realm) {
            val notifications = realm.where(NotificationEntity::class.java).findAll()
            notifications.deleteAllFromRealm()
        }

    }

    private class DeleteSyncedNotificationsTransaction(
            private val outerRealm: Realm,
            private val storage: NotificationsStorage
    ) : Realm.Transaction{
        /**
         * Ignores the realm parameter and works on outerRealm. During executeTransaction this is
         * the same instance, because the Realm passes itself in.
         */
        override fun execute(realm: Realm?) {
            storage.deleteAllSyncedNotificationsOp(outerRealm)
        }
    }

    private class DeleteNotificationCalendarTransaction(
            private val taskId: String,
            private val eventId: Long?
    ) : Realm.Transaction {

        override fun execute(realm: Realm?) {
            with(realm!!.where(NotificationEntry::class.java)) {
                equalTo("label", taskId)
                equalTo("timestamp", eventId ?: 0L)
                findFirst()!!.deleteFromRealm()
            }
        }

    }

    private class DeleteNotificationsByIdTransaction(
            private val outerRealm: Realm,
            private val ids: List<String>
    ) : Realm.Transaction {

        override fun execute(realm: Realm?) {
            with(outerRealm.where(NotificationEntity::class.java)) {
                `in`("id", ids.toTypedArray())
                findAll().deleteAllFromRealm()
            }
        }

    }

    private class SetNotificationDeletedTransaction(
            private val outerRealm: Realm,
            private val id: String,
            private val deleted: Boolean
    ) : Realm.Transaction {

        /**
         * Deleting an active notification archives it and marks it unsynced. Restoring an archived
         * one clears the archive flag and marks it synced again. A call that asks for the current
         * state, or an id that is not found, changes nothing.
         */
        override fun execute(realm: Realm?) {
            with(outerRealm.where(NotificationEntity::class.java)) {
                equalTo("id", id)
                val notification = findFirst()
                notification?.also {
                    if (deleted) {
                        if (!it.isArchived) {
                            it.isSynced = false
                            it.isArchived = true
                        }
                    } else if (it.isArchived) {
                        it.isSynced = true
                        it.isArchived = false
                    }
                }
            }
        }

    }

    private class SetNotificationReadTransaction(
            private val outerRealm: Realm,
            private val id: String
    ) : Realm.Transaction {

        /**
         * Only the first change from unread to read clears isSynced. A later call, or an unknown
         * id, leaves the row untouched.
         */
        override fun execute(realm: Realm?) {
            with(outerRealm.where(NotificationEntity::class.java)) {
                equalTo("id", id)
                val notification = findFirst()
                notification?.also {
                    if (!it.isRead) {
                        it.isRead = true
                        it.isSynced = false
                    }
                }
            }
        }

    }

    private class SetNotificationCalendarTransaction(
            private val taskId: String,
            private val count: Int,
            private val timestamp: Long?
    ) : Realm.Transaction {

        /**
         * Always inserts a new entry and never updates an existing one, with a null timestamp
         * stored as 0. Calling this twice for the same task and count gives two entries, and
         * getNotificationCalendar returns the first one.
         */
        override fun execute(realm: Realm?) {
            realm!!.copyToRealm(NotificationEntry().apply {
                label = taskId
                this.count = this@SetNotificationCalendarTransaction.count
                this.timestamp = this@SetNotificationCalendarTransaction.timestamp ?: 0
            })
        }

    }

    private class SetNotificationCountTransaction(
            private val outerRealm: Realm,
            private val count: Int
    ) : Realm.Transaction {

        override fun execute(realm: Realm?) {
            with(outerRealm.where(NotificationCounter::class.java)) {
                // Writes only when the stored value is different. For example, with 3 stored,
                // count 3 changes nothing and count 5 updates the row to 5. When no row matches, a
                // new counter is created with only counterValue set.
                equalTo("key", "default_counter")
                val notificationCounter = findFirst()
                if (notificationCounter == null) {
                    outerRealm.copyToRealm(NotificationCounter().apply { counterValue = count })
                } else if (count != notificationCounter.counterValue) {
                    notificationCounter.counterValue = count
                }
            }
        }

    }

    private class SetNotificationsSyncedTransaction(
            private val outerRealm: Realm,
            private val ids: List<String>
    ) : Realm.Transaction {

        override fun execute(realm: Realm?) {
            val query = outerRealm.where(NotificationEntity::class.java)
            with(query) {
                // Ids that match no row are ignored. The results are managed objects, so setting
                // the flag in the loop already changes the stored rows.
                `in`("id", ids.toTypedArray())
                val notifications = query.findAll()
                for (notification in notifications) {
                    notification.isSynced = true
                }
                outerRealm.copyToRealmOrUpdate(notifications)
            }
        }

    }

    private class SetNotificationsTransaction(
            private val outerRealm: Realm,
            private val storage: NotificationsStorage,
            private val list: List<Notification>?
    ) : Realm.Transaction {

        override fun execute(realm: Realm) {
            // Synced rows are removed first, and then every incoming item is inserted as synced.
            // For example, with A synced and B unsynced stored locally and a list of A' and C, A
            // is removed, B is kept, and A' and C are added. A null list only removes the synced
            // rows.
            storage.deleteAllSyncedNotificationsOp(outerRealm)
            if (list == null) {
                return
            }
            for (notification in list) {
                outerRealm.copyToRealm(NotificationEntity.fromNotification(notification, true))
            }
        }

    }

}
